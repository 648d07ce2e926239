/*
 * Robolectric tests for screens reached from MainActivity's drawer and title bar. DetilActivity
 * picks a page from its title extra, reloads on pull, and steps back through its history. Without
 * a network, DetilActivity shows an error instead of loading, and SecondActivity's key listener
 * declines back. AboutusActivity hands tel: links to another activity and follows web links
 * itself. The shared helpers come from MainActivityTest.
 */
package com.dalvonix.ChengduProperty;

import static com.dalvonix.ChengduProperty.MainActivityTest.assertLoading;
import static com.dalvonix.ChengduProperty.MainActivityTest.back;
import static com.dalvonix.ChengduProperty.MainActivityTest.launch;
import static com.dalvonix.ChengduProperty.MainActivityTest.next;
import static com.dalvonix.ChengduProperty.MainActivityTest.pageBack;
import static com.dalvonix.ChengduProperty.MainActivityTest.pull;
import static com.dalvonix.ChengduProperty.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Builds DetilActivity directly from an intent carrying the title extra, the same extra the
     * drawer rows send, without going through MainActivity.
     */
    private static DetilActivity detil(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetilActivity.class);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(DetilActivity.class, intent).setup().get();
    }

    @Test
    public void detilLoadsItsTitlesPageReloadsOnPullAndGoesBackInItsHistory() throws Exception {
        // Each title maps to its own address form. For example, 物业服务 goes to list_o.aspx with the
        // name appended, 展示 goes to content.aspx with nothing appended, and 通知公告 goes to list.aspx
        // with the name appended.
        String[][] pages = {
                {"物业服务", "http://mobile.estate.example/list_o.aspx?name=物业服务"},
                {"展示", "http://mobile.estate.example/content.aspx"},
                {"通知公告", "http://mobile.estate.example/list.aspx?name=通知公告"}};
        for (String[] page : pages) {
            DetilActivity activity = detil(page[0]);
            assertEquals(page[0], title(activity));
            assertEquals(page[1], ((WebView) activity.findViewById(R.id.wb_detil)).getUrl());
        }

        DetilActivity activity = detil("物业活动");
        WebView web = (WebView) activity.findViewById(R.id.wb_detil);
        // The prompt and web view ids here match the tab fragments', so the same loading check
        // applies.
        assertLoading(activity.getWindow().getDecorView(), R.id.wb_detil, R.id.tv_ts);
        pull(activity.findViewById(R.id.detil_swipe));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        shadowOf(web).pushEntryToHistory("http://mobile.estate.example/list_o.aspx?name=物业活动");
        shadowOf(web).pushEntryToHistory("http://mobile.estate.example/content.aspx?id=3");
        // The first back goes back in the page history instead of closing. The second, now at the
        // first entry, finishes the activity.
        back(activity);
        assertEquals("http://mobile.estate.example/list_o.aspx?name=物业活动", web.getUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());

        activity = detil("展示");
        // On this screen, the left title button closes it.
        activity.findViewById(R.id.tittle_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkDetilShowsTheErrorAndThePageLeavesBackToTheScreen() throws Exception {
        // The active network is cleared before the activity is built, so its creation sees no
        // connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        DetilActivity activity = detil("资讯信息");
        WebView web = (WebView) activity.findViewById(R.id.wb_detil);
        // No URL was loaded at all, and the web view is GONE rather than just hidden.
        assertNull(web.getUrl());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(activity.getString(R.string.error_connect_network),
                ((TextView) activity.findViewById(R.id.tv_ts)).getText().toString());

        // SecondActivity is built with the network still absent. Its key listener then declines
        // back, returning false without calling goBack, even with two history entries.
        Intent intent = new Intent(activity, SecondActivity.class);
        intent.putExtra("url", "http://property-app.example/content.aspx?id=7");
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        WebView page = (WebView) second.findViewById(R.id.wb_scond);
        shadowOf(page).pushEntryToHistory("http://property-app.example/content.aspx?id=7");
        shadowOf(page).pushEntryToHistory("http://property-app.example/content.aspx?id=8");
        assertFalse(pageBack(page));
        assertEquals(0, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void aboutUsLoadsItsPageDialsTelLinksAndFollowsWebLinks() {
        MainActivity main = launch();
        // The right title button opens AboutusActivity, the same screen as drawer row l13.
        main.findViewById(R.id.tittle_right).performClick();
        AboutusActivity about = next(main, AboutusActivity.class);
        WebView web = (WebView) about.findViewById(R.id.wb_about);
        assertEquals("关于我们", title(about));
        assertEquals("http://mobile.estate.example/count_o.aspx", web.getUrl());
        assertLoading(about.getWindow().getDecorView(), R.id.wb_about, R.id.tv_ts1);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link is claimed and passed on as an ACTION_VIEW intent with the same URI, and the
        // page stays unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:02888886666"));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:02888886666"), dial.getData());
        assertEquals("http://mobile.estate.example/count_o.aspx", web.getUrl());

        // Other links are claimed too, but they load in the same web view and start no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mobile.estate.example/list.aspx?name=1"));
        assertEquals("https://mobile.estate.example/list.aspx?name=1", web.getUrl());
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
