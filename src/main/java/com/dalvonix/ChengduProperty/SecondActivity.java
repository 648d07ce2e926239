/*
 * Opens the URL passed as the url extra of the starting Intent in a WebView under a title bar
 * showing the app name, and keeps every later link inside that WebView. Pull-to-refresh reloads
 * the page. The progress callback swaps the loading prompt for the page and stops the refresh
 * spinner when loading completes. All setup happens in initView, so afterInitView is empty. The
 * back key steps through the WebView's history only while a network is available; otherwise the
 * key falls through to the activity.
 */
package com.dalvonix.ChengduProperty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class SecondActivity extends BaseActivity {
    private WebView second_Web;
    private String url;
    private ImageView title_Left, title_Right;
    private View second_V;
    private SwipeRefreshLayout second_S;
    private TextView second_Tv;
    private Boolean isVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.scondactivity;
    }

    @Override
    protected void beforeInitView() {
        // The Intent must carry extras with a url string. It is read here so that initView can
        // load it.
        url = getIntent().getExtras().getString("url");
        initTitle(getString(R.string.app_name));
    }

    @Override
    protected void initView() {
        second_V = findViewById(R.id.scondactivity);
        second_S = (SwipeRefreshLayout) findViewById(R.id.swipe_scond);
        second_Tv = (TextView) findViewById(R.id.tv_second);
        second_S.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the prompt before reloading. The progress callback shows it again during
                // the new load.
                second_Tv.setVisibility(View.INVISIBLE);
                second_Web.reload();
            }
        });
        second_S.setColorSchemeColors(R.color.divider, R.color.item, R.color.colorPrimary, R.color.meun_text_selector);
        second_Web = (WebView) findViewById(R.id.wb_scond);
        second_Web.loadUrl(url);
        second_Web.setWebViewClient(new WebViewClient());
        second_Web.getSettings().setJavaScriptEnabled(true);//启动支持javasctipt
        second_Web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        second_Web.getSettings().setDomStorageEnabled(true);//LocalStorage的设置
        second_Web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        second_Web.requestFocus();
        // Progress below 100, such as 60, hides the page and shows the prompt text. Only 100
        // reveals the page and ends a pull-to-refresh.
        second_Web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    isVisible = true;
                    second_Tv.setVisibility(View.GONE);
                    second_Web.setVisibility(View.VISIBLE);
                    second_S.setRefreshing(false);
                } else {
                    second_Web.setVisibility(View.INVISIBLE);
                    second_Tv.setVisibility(View.VISIBLE);
                    isVisible = false;
                    second_Tv.setText(getString(R.string.prompt_message));
                    if (!second_S.isRefreshing() && isVisible)
                        second_S.setRefreshing(true);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Replaces the plain client set above. Every link, of any scheme, is loaded in this
        // WebView and true is returned, so no link is handed to another app.
        second_Web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                second_Web.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Back is handled by the WebView's own key listener, so it applies only while the WebView
        // has focus, which requestFocus above gives it.
        second_Web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // When offline, or when there is no history, returning false lets the key
                        // reach the activity, whose default back handling closes the screen.
                        if (isNetworkConnected(SecondActivity.this)) {
                            if (second_Web.canGoBack()) {
                                second_Web.goBack();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void afterInitView() {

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
}
