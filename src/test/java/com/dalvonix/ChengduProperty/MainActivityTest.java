/*
 * Robolectric tests that drive the app from its launcher entry: MainActivity's five tabs, its side
 * drawer, the back key, search, and links that open SecondActivity. Static helpers at the top
 * build activities, read titles and loaded URLs, press back, and call listeners that Robolectric
 * does not reach by itself; WebScreensTest imports them too. A new screen is started the way
 * Android would start it: the helper takes the intent the last action queued and builds the named
 * activity from it. Each step therefore checks both the intent's target and the screen it yields.
 */
package com.dalvonix.ChengduProperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonix.ChengduProperty.fragment.First_Fragment;
import com.dalvonix.ChengduProperty.other.Location;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resolves the package's launcher intent and checks that it names MainActivity, so the
     * manifest's launcher entry is tested as well. setup then runs the activity through its
     * lifecycle until it is visible.
     */
    static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalvonix.ChengduProperty");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Starts the activity that the last click asked for, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes and removes the oldest queued start intent. If the click started nothing, this is
        // null and the test fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Each tested screen's layout includes a title view under this same id, so one helper serves
     * all of them.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tittle_text)).getText().toString();
    }

    /**
     * Returns the last URL the shadow recorded as loaded into the web view with that id, or null
     * if nothing was loaded.
     */
    static String url(View screen, int webId) {
        return shadowOf((WebView) screen.findViewById(webId)).getLastLoadedUrl();
    }

    static void back(Activity activity) {
        // A full down and up pair is sent, so handlers on either onKeyDown or onBackPressed see
        // it. Idling the main looper afterwards lets posted work, such as fragment transactions,
        // run before the next assertion.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull on a SwipeRefreshLayout: its listener, as the layout calls it when the pull ends
     * (Robolectric does not end the spinner's view animation that calls it on a device).
     */
    static void pull(View swipe) throws Exception {
        // The field is private in the support library, so renaming it there breaks this lookup
        // with NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * The back key as SecondActivity's page gets it: Robolectric's WebView has no engine to take focus
     * and hand keys on to its OnKeyListener, so the listener that the activity set is called as a device's would.
     */
    static boolean pageBack(WebView web) throws Exception {
        // Goes through View's private listener holder to reach the OnKeyListener set on the web
        // view. If the activity set no listener, this throws instead of returning false.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(web);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        // The listener's own result is returned: true means it consumed the key, for example by
        // going back in the page history.
        return ((View.OnKeyListener) key.get(listeners)).onKey(web, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Progress below 100 shows prompt_message instead of the page; 100 shows the page. */
    static void assertLoading(View screen, int webId, int promptId) {
        WebView web = (WebView) screen.findViewById(webId);
        TextView prompt = (TextView) screen.findViewById(promptId);
        // Calls the installed chrome client directly, first with 40 and then with 100, to cover
        // both branches of its progress check.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(screen.getContext().getString(R.string.prompt_message), prompt.getText().toString());
        // At exactly 100 the prompt becomes GONE, not INVISIBLE, so it takes no space.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void launcherStartsOnTabOneWithDrawer() {
        MainActivity activity = launch();
        assertEquals("成都物业", title(activity));
        // The fragment in container at start is the home tab, and setup has already passed
        // INDEX_URL to its web view.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof First_Fragment);
        assertEquals(Location.INDEX_URL, url(shown.getView(), R.id.wb_detil));
        assertLoading(shown.getView(), R.id.wb_detil, R.id.tv_ts);
        // The drawer starts closed, but its layout is already inflated, so its row l13 can be
        // found.
        assertFalse(activity.side_drawer.isMenuShowing());
        assertTrue(activity.side_drawer.findViewById(R.id.l13) != null);
        assertEquals("菜单", ((TextView) activity.findViewById(R.id.tittle_left_word)).getText().toString());
        assertTrue(activity.findViewById(R.id.tittle_right_word).isShown());
    }

    @Test
    public void tabsSetTitlePageAndIcon() {
        MainActivity activity = launch();
        // The arrays are parallel by tab index: title, page, tab view, icon view, and the icon's
        // selected and unselected drawables.
        String[] titles = {"成都物业", "资讯信息", "商品列表", "招商加盟", "更多信息"};
        String[] urls = {Location.INDEX_URL, Location.LIST_URL + "资讯信息", Location.LIST_NOTIME_URL,
                Location.LIST_O_URL + "招商加盟", Location.CONTENT_URL};
        int[] tabs = {R.id.xm_1, R.id.xm_2, R.id.xm_3, R.id.xm_4, R.id.xm_5};
        int[] icons = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        int[] on = {R.drawable.menu_02, R.drawable.menu_03, R.drawable.b_menu_1, R.drawable.menu_04, R.drawable.menu_05};
        int[] off = {R.drawable.menu_2, R.drawable.menu_3, R.drawable.menu_01, R.drawable.menu_4, R.drawable.menu_5};
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        View[] shown = new View[5];
        // Two rounds: the first records the view each tab shows, and the second checks that
        // clicking again shows the very same view, so tab views are kept rather than rebuilt.
        for (int round = 0; round < 2; round++) {
            // Clicking from tab 5 down to tab 1 makes every click a change of tab. Even the first
            // click of each round leaves the tab that was showing.
            for (int i = 4; i >= 0; i--) {
                activity.findViewById(tabs[i]).performClick();
                // Idling lets the fragment change that the click queued run before it is checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(titles[i], title(activity));
                // Exactly one child of the container may be visible; any other tab views there
                // must be hidden.
                int visible = 0;
                for (int c = 0; c < container.getChildCount(); c++) {
                    if (container.getChildAt(c).getVisibility() == View.VISIBLE) {
                        visible++;
                        // In round two, the visible view must be the one recorded for this tab in
                        // round one.
                        if (round == 1) {
                            assertSame(shown[i], container.getChildAt(c));
                        }
                        shown[i] = container.getChildAt(c);
                    }
                }
                assertEquals(1, visible);
                assertEquals(urls[i], url(shown[i], R.id.wb_detil));
                for (int j = 0; j < 5; j++) {
                    ImageView icon = (ImageView) activity.findViewById(icons[j]);
                    // Only the clicked tab's icon uses its selected drawable. For example, after
                    // clicking xm_3 (i = 2), iv_3 shows b_menu_1, iv_1 shows menu_2 and iv_5 shows
                    // menu_5.
                    assertEquals(i == j ? on[j] : off[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
                }
            }
        }
    }

    @Test
    public void drawerOpensClosesAndItsRowsOpenScreens() {
        MainActivity activity = launch();
        View left = activity.findViewById(R.id.tittle_left);
        // The left title button toggles the drawer: the first click opens it and the second closes
        // it.
        left.performClick();
        assertTrue(activity.side_drawer.isMenuShowing());
        left.performClick();
        assertFalse(activity.side_drawer.isMenuShowing());
        // Reopen the drawer; row l1 must then only close it and start no activity.
        left.performClick();
        activity.side_drawer.findViewById(R.id.l1).performClick();
        assertFalse(activity.side_drawer.isMenuShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Rows and texts are parallel. Each of these rows starts DetilActivity with its text as
        // the title extra. Popping each intent means every row's intent is read fresh.
        int[] rows = {R.id.l2, R.id.l3, R.id.l4, R.id.l9, R.id.l10, R.id.l11, R.id.l12, R.id.l14};
        String[] texts = {"精品案列", "物业服务", "招商加盟", "物业活动", "展示", "资讯信息", "通知公告", "便民服务"};
        for (int i = 0; i < rows.length; i++) {
            activity.side_drawer.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetilActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(texts[i], intent.getStringExtra("title"));
        }
        // Row l13 opens AboutusActivity instead, which is built here so its title can be checked.
        activity.side_drawer.findViewById(R.id.l13).performClick();
        assertEquals("关于我们", title(next(activity, AboutusActivity.class)));
    }

    @Test
    public void backKeyHintsOnTabOneClosesDrawerReturnsToTabOneAndExitsWithinTwoSeconds() {
        MainActivity activity = launch();
        // The first back on tab 1 only shows the hint toast and keeps the activity open.
        back(activity);
        assertEquals(activity.getString(R.string.hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // From tab 3 with the drawer open, one back closes the drawer and stays on tab 3; the next
        // back returns to tab 1 instead of exiting.
        activity.findViewById(R.id.xm_3).performClick();
        activity.findViewById(R.id.tittle_left).performClick();
        back(activity);
        assertFalse(activity.side_drawer.isMenuShowing());
        assertEquals("商品列表", title(activity));
        back(activity);
        assertEquals("成都物业", title(activity));
        // Tab 1's search box being shown confirms that the home tab's view is back in the
        // container.
        assertTrue(activity.findViewById(R.id.container).findViewById(R.id.et_search).isShown());
        // The toast count is still one: the backs that closed the drawer and returned to tab 1
        // showed no hint.
        assertEquals(1, ShadowToast.shownToastCount());

        // The test's clock does not advance, so this back comes within two seconds of the hint and
        // finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchOpensResultsForTheTypedText() {
        MainActivity activity = launch();
        View tab = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ((EditText) tab.findViewById(R.id.et_search)).setText("停车");
        tab.findViewById(R.id.bt_search).performClick();

        SearchActivity search = next(activity, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        assertEquals("查询结果", title(search));
        // The query is appended to the address as typed, without URL encoding.
        assertEquals("http://mobile.estate.example/search.aspx?name=停车", url(screen, R.id.wb_detil));
        assertLoading(screen, R.id.wb_detil, R.id.tv_ts);

        WebView web = (WebView) search.findViewById(R.id.wb_detil);
        // With two history entries, the first back calls goBack once and leaves the screen open.
        // Back at the first entry, the second back finishes it.
        shadowOf(web).pushEntryToHistory("http://mobile.estate.example/search.aspx?name=停车");
        shadowOf(web).pushEntryToHistory("http://mobile.estate.example/content.aspx");
        back(search);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(search.isFinishing());
        back(search);
        assertTrue(search.isFinishing());
    }

    @Test
    public void linkInATabPageOpensSecondActivity() throws Exception {
        MainActivity activity = launch();
        WebView tabWeb = (WebView) activity.findViewById(R.id.container).findViewById(R.id.wb_detil);
        String link = "http://property-app.example/content.aspx?id=7";
        // The tab's client claims the link, and the tab's own last loaded address stays INDEX_URL.
        assertTrue(shadowOf(tabWeb).getWebViewClient().shouldOverrideUrlLoading(tabWeb, link));
        assertEquals(Location.INDEX_URL, shadowOf(tabWeb).getLastLoadedUrl());

        SecondActivity second = next(activity, SecondActivity.class);
        View screen = second.getWindow().getDecorView();
        WebView web = (WebView) second.findViewById(R.id.wb_scond);
        // The title bar shows the app's name, not anything taken from the opened link.
        assertEquals("成都物业", title(second));
        assertEquals(link, url(screen, R.id.wb_scond));
        assertLoading(screen, R.id.wb_scond, R.id.tv_second);

        String inner = "http://property-app.example/content.aspx?id=8";
        // Inside SecondActivity, a link is claimed too but loads in its own web view instead of
        // opening another screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, inner));
        assertEquals(inner, web.getUrl());

        // One pull reloads the current page exactly once.
        pull(second.findViewById(R.id.swipe_scond));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // With two entries, the page's key listener goes back and consumes the key. At the first
        // entry it returns false, so the activity's own back handling finishes it.
        shadowOf(web).pushEntryToHistory(link);
        shadowOf(web).pushEntryToHistory(inner);
        assertTrue(pageBack(web));
        assertEquals(link, web.getUrl());
        assertFalse(pageBack(web));
        back(second);
        assertTrue(second.isFinishing());
    }
}
