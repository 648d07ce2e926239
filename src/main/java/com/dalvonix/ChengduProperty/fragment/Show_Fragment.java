/*
 * Tab whose page is LIST_URL with the text 资讯信息 appended, loaded by BackFragment.
 */
package com.dalvonix.ChengduProperty.fragment;

import com.dalvonix.ChengduProperty.other.Location;
import com.dalvonix.ChengduProperty.widget.BackFragment;

/**
 * 资讯信息
 */
public class Show_Fragment extends BackFragment {

    @Override
    protected String getUrl() {
        return Location.LIST_URL + "资讯信息";
    }
}
