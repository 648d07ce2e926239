/*
 * Home tab. It shows the index page through BackFragment, using its own layout that adds a search
 * box and button. The button sends the typed text to SearchActivity.
 */
package com.dalvonix.ChengduProperty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvonix.ChengduProperty.R;
import com.dalvonix.ChengduProperty.SearchActivity;
import com.dalvonix.ChengduProperty.other.Location;
import com.dalvonix.ChengduProperty.widget.BackFragment;

/**
 * 首页：搜索框和首页网页
 */
public class First_Fragment extends BackFragment {

    @Override
    protected String getUrl() {
        return Location.INDEX_URL;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.first_fragment;
    }

    /**
     * The base view is built first, so the web view is already loading when the search views are
     * found. The first_fragment layout must therefore hold et_search and bt_search, plus the base
     * class's wb_detil and tv_ts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final EditText search = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is clicked, not when the view is built. An
                // empty box still starts SearchActivity, with an empty title extra.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("title", search.getText().toString());
                startActivity(intent);
            }
        });
        return view;
    }
}
