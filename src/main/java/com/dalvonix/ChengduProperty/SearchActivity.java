/*
 * Shows search results in a WebView for a term passed as the title extra of the starting Intent,
 * under a title bar reading 查询结果. A prompt text replaces the WebView until loading reaches 100.
 * The back key steps through the WebView's history before it closes the screen.
 */
package com.dalvonix.ChengduProperty;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class SearchActivity extends BaseActivity {
    private WebView myWebview;
    private TextView textView;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.searchactivity;
    }

    @Override
    protected void beforeInitView() {
        // The extra holds the search term, not the title bar text. It must be read here because
        // initView builds the URL from it.
        title = getIntent().getExtras().getString("title");
        initTitle("查询结果");
    }

    @Override
    protected void initView() {
        myWebview = (WebView) findViewById(R.id.wb_detil);
        textView = (TextView) findViewById(R.id.tv_ts);
        // The term is appended to the query as it stands, with no encoding done here.
        myWebview.loadUrl("http://mobile.estate.example/search.aspx?name=" + title);
        myWebview.setWebViewClient(new WebViewClient());
        myWebview.getSettings().setJavaScriptEnabled(true);//启动支持javasctipt
    }

    @Override
    protected void afterInitView() {
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    textView.setVisibility(View.GONE);
                    myWebview.setVisibility(View.VISIBLE);
                } else {
                    myWebview.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.prompt_message));
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is no history left, the default back handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebview.canGoBack()) {
            myWebview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
