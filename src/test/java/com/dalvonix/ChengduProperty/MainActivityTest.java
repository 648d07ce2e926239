package com.dalvonix.ChengduProperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvonix.ChengduProperty.fragment.First_Fragment;
import com.dalvonix.ChengduProperty.other.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsOnTabOneWithDrawer() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalvonix.ChengduProperty");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                MainActivity.class, launch).setup().get();
        assertEquals("成都物业", ((TextView) activity.findViewById(R.id.tittle_text)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof First_Fragment);
        WebView page = (WebView) activity.findViewById(R.id.container).findViewById(R.id.wb_detil);
        assertEquals(Location.INDEX_URL, shadowOf(page).getLastLoadedUrl());
        assertTrue(activity.findViewById(R.id.l13) != null && activity.side_drawer != null);
    }
}
