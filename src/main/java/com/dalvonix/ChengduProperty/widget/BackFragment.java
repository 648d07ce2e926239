/*
 * Base for the tab fragments: each subclass supplies a page address and may swap the layout.
 * onCreateView inflates that layout, wires the web view and starts loading. While the page loads,
 * a prompt text takes the page's place until progress reaches 100. A link the page tries to follow
 * is handed to SecondActivity as its "url" extra instead of being loaded here.
 */
package com.dalvonix.ChengduProperty.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvonix.ChengduProperty.R;
import com.dalvonix.ChengduProperty.SecondActivity;

/**
 * 标签页的基类：显示一个网页，点击的链接在SecondActivity中打开
 */
public abstract class BackFragment extends Fragment {
    /**
     * Both are set again on each onCreateView and are read later by the client callbacks below.
     */
    protected WebView myWebview;
    protected TextView textView;

    /**
     * @return 标签页的网页地址
     */
    protected abstract String getUrl();

    /**
     * An override must still hold views with ids wb_detil and tv_ts, because onCreateView looks
     * both up and uses them without null checks.
     */
    protected int getLayoutId() {
        return R.layout.back_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        myWebview = (WebView) view.findViewById(R.id.wb_detil);
        textView = (TextView) view.findViewById(R.id.tv_ts);
        myWebview.getSettings().setJavaScriptEnabled(true);//启动支持javasctipt
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 counts as done. Any lower value, 0 included, hides the page and
                // shows prompt_message.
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
        // Returning true stops this web view from loading the link. So the tab keeps its page, and
        // each followed link opens a new SecondActivity.
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(), SecondActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        // Loading starts only after both clients are set, so the first progress and link callbacks
        // already reach them.
        myWebview.loadUrl(getUrl());
        return view;
    }
}
