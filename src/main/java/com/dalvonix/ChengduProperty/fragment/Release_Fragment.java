/*
 * Tab whose page is LIST_O_URL with the text 招商加盟 appended, loaded by BackFragment.
 */
package com.dalvonix.ChengduProperty.fragment;

import com.dalvonix.ChengduProperty.other.Location;
import com.dalvonix.ChengduProperty.widget.BackFragment;

/**
 * 招商加盟
 */
public class Release_Fragment extends BackFragment {

    @Override
    protected String getUrl() {
        return Location.LIST_O_URL + "招商加盟";
    }
}
