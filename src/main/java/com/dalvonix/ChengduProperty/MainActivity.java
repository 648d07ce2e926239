/*
 * Hosts the app's main screen: five bottom tabs, each backed by its own fragment in one container,
 * plus a title bar and a sliding side menu. Each fragment is created the first time its tab is
 * chosen. After that it is only hidden and shown, so it keeps its state while other tabs are on
 * top. The field tag records the current tab for the back key, which closes an open side menu,
 * returns from any other tab to tab 1, and on tab 1 exits only on a second press within two
 * seconds. The right title button opens AboutusActivity.
 */
package com.dalvonix.ChengduProperty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonix.ChengduProperty.fragment.First_Fragment;
import com.dalvonix.ChengduProperty.fragment.More_Fragment;
import com.dalvonix.ChengduProperty.fragment.Release_Fragment;
import com.dalvonix.ChengduProperty.fragment.Show_Fragment;
import com.dalvonix.ChengduProperty.fragment.Speak_Fragment;
import com.dalvonix.ChengduProperty.view.BaseTools;
import com.dalvonix.ChengduProperty.view.DrawerView;
import com.dalvonix.ChengduProperty.view.ToastUntil;
import com.dalvonix.ChengduProperty.widget.BackFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MainActivity extends FragmentActivity {

    public ImageView title_left, title_right;
    private TextView title;
    private View lay1, lay2, lay3, lay4, lay5;
    private ImageView ximg1, ximg2, ximg3, ximg4, ximg5;
    private FragmentManager manager;
    /**
     * Each fragment field stays null until its tab is first chosen. cleanFragment and
     * selectFragment use null to tell whether that fragment has already been added.
     */
    private First_Fragment first_Fragment;
    private Show_Fragment show_fragment;
    private Speak_Fragment speak_fragment;
    private Release_Fragment release_fragment;
    private More_Fragment more_fragment;
    private int mScreenWidth = 0;
    private int mItemWidth = 0;
    // 创建侧边导航栏
    protected SlidingMenu side_drawer;
    //返回键的Fragment
    private BackFragment backFragment;
    //当前选中的标签页
    private int tag = 1;
    //记录退出键的时间
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // 得到屏幕的宽度
        mScreenWidth = BaseTools.getWindowsWidth(this);
        mItemWidth = mScreenWidth / 4;// 一个Item宽度为屏幕的1/4
        // The support manager must be set before selectFragment, which begins its transaction on
        // it.
        manager = getSupportFragmentManager();
        initView();

        // Tab 1 is selected before the side menu exists. The click handler and onKeyDown read
        // side_drawer, and they run only after onCreate has returned.
        selectFragment(1);

        initSlidingMenu();


    }

    /**
     * 创建侧边导航栏
     */
    private void initSlidingMenu() {
        // 创建抽屉的布局
        side_drawer = new DrawerView(MainActivity.this)
                .initSlidingMenu();
    }


    /**
     * All five tab views and both title buttons share clickListener, which dispatches on the view
     * id.
     */
    public void initView() {
        lay1 = findViewById(R.id.xm_1);
        lay2 = findViewById(R.id.xm_2);
        lay3 = findViewById(R.id.xm_3);
        lay4 = findViewById(R.id.xm_4);
        lay5 = findViewById(R.id.xm_5);
        title = (TextView) findViewById(R.id.tittle_text);
        ximg1 = (ImageView) findViewById(R.id.iv_1);
        ximg2 = (ImageView) findViewById(R.id.iv_2);
        ximg3 = (ImageView) findViewById(R.id.iv_3);
        ximg4 = (ImageView) findViewById(R.id.iv_4);
        ximg5 = (ImageView) findViewById(R.id.iv_5);
        title_left = (ImageView) findViewById(R.id.tittle_left);
        title_right = (ImageView) findViewById(R.id.tittle_right);
        ((TextView) findViewById(R.id.tittle_left_word)).setText("菜单");
        findViewById(R.id.tittle_right_word).setVisibility(View.VISIBLE);
        lay1.setOnClickListener(clickListener);
        lay2.setOnClickListener(clickListener);
        lay3.setOnClickListener(clickListener);
        lay4.setOnClickListener(clickListener);
        lay5.setOnClickListener(clickListener);
        title_left.setOnClickListener(clickListener);
        title_right.setOnClickListener(clickListener);
    }

    /**
     * Each tab case sets the title text, switches the fragment and updates tag together. The back
     * handling in onKeyDown relies on tag matching the tab that is shown.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.xm_1:
                    title.setText(R.string.app_name);
                    selectFragment(1);
                    tag = 1;
                    break;
                case R.id.xm_2:
                    title.setText("资讯信息");
                    selectFragment(2);
                    tag = 2;
                    break;
                case R.id.xm_3:
                    title.setText("商品列表");
                    selectFragment(3);
                    tag = 3;
                    break;
                case R.id.xm_4:
                    title.setText("招商加盟");
                    selectFragment(4);
                    tag = 4;
                    break;
                case R.id.xm_5:
                    title.setText("更多信息");
                    selectFragment(5);
                    tag = 5;
                    break;
                case R.id.tittle_left:
                    // The left title button opens the side menu when it is closed and closes it
                    // when it is open.
                    if (side_drawer.isMenuShowing()) {
                        side_drawer.showContent();
                    } else {
                        side_drawer.showMenu();
                    }
                    break;
                case R.id.tittle_right:
                    intent = new Intent(MainActivity.this, AboutusActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 切换Fragment
     *
     * @param index
     */
    private void selectFragment(int index) {
        // One transaction per switch: every existing fragment is hidden, then the chosen one is
        // added or shown, and a single commit applies both steps.
        FragmentTransaction transaction = manager.beginTransaction();
        cleanFragment(transaction);
        cleanOldimg();
        // The branches are separate ifs, but at most one can match. An index outside 1 to 5 leaves
        // every fragment hidden and every icon in its unselected image.
        if (index == 1) {
            ximg1.setImageResource(R.drawable.menu_02);
            // The first visit adds the fragment to the container. Later visits only show it,
            // keeping its views and state.
            if (first_Fragment == null) {
                first_Fragment = new First_Fragment();
                transaction.add(R.id.container, first_Fragment);
            } else {
                transaction.show(first_Fragment);
            }
        }
        if (index == 2) {
            ximg2.setImageResource(R.drawable.menu_03);
            if (show_fragment == null) {
                show_fragment = new Show_Fragment();
                transaction.add(R.id.container, show_fragment);
            } else {
                transaction.show(show_fragment);
            }
        }
        if (index == 3) {
            ximg3.setImageResource(R.drawable.b_menu_1);
            if (speak_fragment == null) {
                speak_fragment = new Speak_Fragment();
                transaction.add(R.id.container, speak_fragment);
            } else {
                transaction.show(speak_fragment);
            }
        }
        if (index == 4) {
            ximg4.setImageResource(R.drawable.menu_04);
            if (release_fragment == null) {
                release_fragment = new Release_Fragment();
                transaction.add(R.id.container, release_fragment);
            } else {
                transaction.show(release_fragment);
            }
        }
        if (index == 5) {
            ximg5.setImageResource(R.drawable.menu_05);
            if (more_fragment == null) {
                more_fragment = new More_Fragment();
                transaction.add(R.id.container, more_fragment);
            } else {
                transaction.show(more_fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 清理图片
     */
    private void cleanOldimg() {
        // Resets every tab icon to its unselected image so that selectFragment can then mark only
        // the chosen tab.
        ximg1.setImageResource(R.drawable.menu_2);
        ximg2.setImageResource(R.drawable.menu_3);
        ximg3.setImageResource(R.drawable.menu_01);
        ximg4.setImageResource(R.drawable.menu_4);
        ximg5.setImageResource(R.drawable.menu_5);
    }

    /**
     * 清理Fragment
     *
     * @param transaction
     */
    private void cleanFragment(FragmentTransaction transaction) {
        // A null fragment was never added, so only fragments that were added are hidden.
        if (first_Fragment != null) {
            transaction.hide(first_Fragment);
        }
        if (show_fragment != null) {
            transaction.hide(show_fragment);
        }
        if (speak_fragment != null) {
            transaction.hide(speak_fragment);
        }
        if (release_fragment != null) {
            transaction.hide(release_fragment);
        }
        if (more_fragment != null) {
            transaction.hide(more_fragment);
        }
    }


    /**
     * 退出双击应用机制
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true so that the back and menu cases report the key as consumed. Only other
        // keys take the default result.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // An open menu on either side takes the back press and closes without changing the
                // tab.
                if (side_drawer.isMenuShowing() || side_drawer.isSecondaryMenuShowing()) {
                    side_drawer.showContent();
                } else if (tag == 1) {
                    // Double-press exit. With mExitTime at 0, a press at 10000 ms differs by more
                    // than 2000, so the hint toast shows and mExitTime becomes 10000. A second
                    // press at 11500 differs by 1500 and finishes the activity, while a press at
                    // 12500 would show the hint again.
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        ToastUntil.show(MainActivity.this, getString(R.string.hint));
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                } else {
                    // From tabs 2 to 5, back returns to tab 1 with the app name as the title, the
                    // same result as tapping xm_1.
                    title.setText(R.string.app_name);
                    selectFragment(1);
                    tag = 1;
                }
                break;
            case KeyEvent.KEYCODE_MENU://menu键
                // The menu key is consumed with no action, because flag stays true.
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }
}
