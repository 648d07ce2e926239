/*
 * Tab that loads LIST_NOTIME_URL as is, with nothing appended, through BackFragment.
 */
package com.dalvonix.ChengduProperty.fragment;

import com.dalvonix.ChengduProperty.other.Location;
import com.dalvonix.ChengduProperty.widget.BackFragment;

/**
 * 商品列表
 */
public class Speak_Fragment extends BackFragment {

    @Override
    protected String getUrl() {
        return Location.LIST_NOTIME_URL;
    }
}
