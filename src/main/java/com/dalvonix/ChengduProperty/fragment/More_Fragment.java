/*
 * Tab that shows CONTENT_URL in BackFragment's web view, using the base layout.
 */
package com.dalvonix.ChengduProperty.fragment;

import com.dalvonix.ChengduProperty.other.Location;
import com.dalvonix.ChengduProperty.widget.BackFragment;

/**
 * 更多信息
 */
public class More_Fragment extends BackFragment {

    @Override
    protected String getUrl() {
        return Location.CONTENT_URL;
    }
}
