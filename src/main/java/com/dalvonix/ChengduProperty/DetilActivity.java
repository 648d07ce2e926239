/*
 * Shows a list or content page chosen by the title passed in the starting Intent, inside a WebView
 * that the user can pull down to reload. The title both labels the title bar and selects the URL,
 * so beforeInitView must run before initView reads it. When no network is active, an error text
 * replaces the WebView and no page is requested. A progress callback switches between a loading
 * prompt and the page, and the back key steps through the WebView's history before it leaves the
 * screen.
 */
package com.dalvonix.ChengduProperty;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class DetilActivity extends BaseActivity {
    private WebView myWebview;
    private TextView textView;
    private String title;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Boolean isVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.web_detil_activity;
    }

    @Override
    protected void beforeInitView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // The starting Intent must carry extras with a title string. A null title would fail at
        // the first equals check in initView.
        title = getIntent().getExtras().getString("title");
        initTitle(title);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.detil_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the prompt text before reloading. The progress callback shows it again
                // while the new load runs.
                textView.setVisibility(View.INVISIBLE);
                myWebview.reload();
            }
        });
        swipeRefreshLayout.setColorSchemeColors(R.color.divider, R.color.item, R.color.colorPrimary, R.color.meun_text_selector);
        myWebview = (WebView) findViewById(R.id.wb_detil);
        textView = (TextView) findViewById(R.id.tv_ts);
        // Checked once, at creation. The WebView settings below are applied only when a page is
        // requested.
        if (isNetworkConnected(this)) {
            // Four fixed titles use list_o.aspx, the title 展示 uses content.aspx with no query, and
            // any other title goes to list.aspx. For example, 物业服务 loads list_o.aspx?name=物业服务.
            // The title is appended to the query string as it stands.
            if (title.equals("精品案列") || title.equals("物业服务") || title.equals("招商加盟") || title.equals("物业活动")) {
                myWebview.loadUrl("http://mobile.estate.example/list_o.aspx?name=" + title);
            } else if (title.equals("展示")) {
                myWebview.loadUrl("http://mobile.estate.example/content.aspx");
            } else {
                myWebview.loadUrl("http://mobile.estate.example/list.aspx?name=" + title);
            }
            myWebview.setWebViewClient(new WebViewClient());
            myWebview.getSettings().setJavaScriptEnabled(true);
            // LOAD_DEFAULT uses a cached response while it is still valid. DOM storage lets pages
            // use localStorage.
            myWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            myWebview.getSettings().setDomStorageEnabled(true);
            myWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            myWebview.requestFocus();
        } else {
            myWebview.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.error_connect_network));
        }

    }

    @Override
    protected void afterInitView() {
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is shown and the pull-to-refresh spinner stops, so a manual
                // refresh ends when its reload finishes.
                if (newProgress == 100) {
                    isVisible = true;
                    textView.setVisibility(View.GONE);
                    myWebview.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    isVisible = false;
                    myWebview.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.prompt_message));
                    if (!swipeRefreshLayout.isRefreshing() && isVisible)
                        swipeRefreshLayout.setRefreshing(true);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    //检测网络
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // reports whether that network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 显示的有页面回退的事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the pages opened inside the WebView. When there is no history
        // left, the default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebview.canGoBack()) {
            myWebview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
