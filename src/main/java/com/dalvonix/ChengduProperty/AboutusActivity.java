/*
 * Shows a fixed web page in a WebView under a title bar reading 关于我们, with JavaScript on. While
 * the page loads, a prompt text stands in for the WebView, and the WebView is shown once progress
 * reaches 100. Link taps are routed by scheme: tel: links go to the system through an Intent, http
 * and https links load in the same WebView, and links with any other scheme do nothing.
 */
package com.dalvonix.ChengduProperty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AboutusActivity extends BaseActivity {
    private ImageView detailImage;
    private TextView detailTitle, detailTime;
    private EditText detailCount;
    private Context mContext;
    private String title, count, path;
    private WebView myWebview;
    private TextView textView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.left_me;
    }

    @Override
    protected void beforeInitView() {
        // Uses the one-argument initTitle, so the left button gets the default image and closes
        // this activity when tapped, and the right button is hidden.
        initTitle("关于我们");
    }

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.tv_ts1);
        myWebview = (WebView) findViewById(R.id.wb_about);
        myWebview.loadUrl("http://mobile.estate.example/count_o.aspx");
        myWebview.setWebViewClient(new WebViewClient());
        myWebview.getSettings().setJavaScriptEnabled(true);//启动支持javasctipt
    }

    @Override
    protected void afterInitView() {
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. Any value below 100, such as 45, keeps the WebView
                // invisible and the prompt text visible, so the page appears only when fully
                // loaded.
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
        // Replaces the plain client set in initView. Returning true for every URL means the
        // WebView never navigates by itself and only the branches below act, so a link with
        // another scheme, such as mailto:, is dropped.
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // ACTION_VIEW with the tel: URI hands the number to whichever app handles it,
                    // such as a dialer, which shows the number rather than placing the call.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || (url.startsWith("https:"))) {
                    myWebview.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }
}
