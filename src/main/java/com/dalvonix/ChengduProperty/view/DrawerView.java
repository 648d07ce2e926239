/*
 * Builds a left-side SlidingMenu, attaches it to a host FragmentActivity, and handles taps on the
 * menu's rows. initSlidingMenu must run first: it creates the menu, sets its layout, then caches
 * the row views and registers this object as their click listener. A tap on the first row closes
 * the menu back to the content. The other rows open DetilActivity or AboutusActivity, passing the
 * row's trimmed label text as the "title" extra.
 */
package com.dalvonix.ChengduProperty.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvonix.ChengduProperty.AboutusActivity;
import com.dalvonix.ChengduProperty.DetilActivity;
import com.dalvonix.ChengduProperty.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 左边侧滑框
 */

public class DrawerView extends Activity implements View.OnClickListener{

	/**
	 * Host screen, used as the context for the SlidingMenu and the Intents and to start the next
	 * screens; it is set once in the constructor.
	 */
	private final FragmentActivity activity;


	/**
	 * Row labels; the text of each is read at click time and passed on as the title, so a row's
	 * label decides the title of the screen it opens.
	 */
	private TextView tv1,tv2,tv3,tv4,tv9,tv10,tv11,tv12,tv13,tv14;

	private TextView menu2_1,menu2_2,menu2_3,menu2_4,menu2_5,menu2_6;

	private ImageView iv1,iv2,iv3,iv4,iv9,iv10,iv11,iv12,iv13,iv14;

	private View l1,l2,l3,l4,l9,l10,l11,l12,l13,l14;

	private View l21,l22,l23,l24,l25,l26;

	private View linear;

	private TextView night_mode_text;

	private ProgressBar progressBar;

	private ListView listView;

	private Context mContext;


	//左侧抽屉
	SlidingMenu localSlidingMenu;


	/**
	 * Only stores the host; no views exist until initSlidingMenu is called.
	 */
	public DrawerView(FragmentActivity activity) {

		this.activity = activity;
	}


	/**
	 * Creates and configures the menu and returns it so the caller can control it. onClick uses
	 * the stored menu, so the rows only respond after this has run.
	 */
	public SlidingMenu initSlidingMenu() {

		localSlidingMenu = new SlidingMenu(activity);
		//滑动模式   LEFT_RIGHT-左右都有侧边栏           LEFT-左侧栏
		localSlidingMenu.setMode(SlidingMenu.LEFT);
		//用来设置当SlidingMenu打开时的触摸模式，有三种模式对应三个常量
		localSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		//设置阴影的宽度
		localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		//阴影与SlidingMenu相邻的侧边设置阴影图
		localSlidingMenu.setShadowDrawable(R.drawable.shadow);
		//设置显示部分的宽度
		localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		//设置淡入淡出程度
		localSlidingMenu.setFadeDegree(0.35f);
		//附加到Activity，CONTENT模式下菜单在内容之下
		localSlidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		//设置Menu的布局文件
		localSlidingMenu.setMenu(R.layout.menu_left);

		// The open and close callbacks are empty, so opening or closing the menu has no side
		// effects here.
		localSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
			}
		});

		localSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
			}
		});

		// Runs after setMenu because the row lookups search the menu_left layout that setMenu
		// installs.
		initData();

		return localSlidingMenu;

	}


	/**
	 * Looks up views by id inside the menu. Any id missing from menu_left yields null, and the
	 * setOnClickListener calls below would then throw.
	 */
	private void initData() {

		tv1 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon1);
		tv2 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon2);
		tv3 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon3);
		tv4 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon4);





		tv9 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon9);
		tv10 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon10);
		tv11 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon11);
		tv12 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon12);
		tv13 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon13);
		tv14 = (TextView) localSlidingMenu.findViewById(R.id.tv_icon14);



		iv1 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon1);
		iv2 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon2);
		iv3 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon3);
		iv4 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon4);




		iv9 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon9);
		iv10 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon10);
		iv11 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon11);
		iv12 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon12);
		iv13 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon13);
		iv14 = (ImageView) localSlidingMenu.findViewById(R.id.iv_icon14);



		l1 = localSlidingMenu.findViewById(R.id.l1);
		l2 =localSlidingMenu.findViewById(R.id.l2);
		l3 = localSlidingMenu.findViewById(R.id.l3);
		l4 = localSlidingMenu.findViewById(R.id.l4);




		l9 = localSlidingMenu.findViewById(R.id.l9);
		l10 = localSlidingMenu.findViewById(R.id.l10);
		l11 = localSlidingMenu.findViewById(R.id.l11);
		l12 = localSlidingMenu.findViewById(R.id.l12);
		l13 = localSlidingMenu.findViewById(R.id.l13);
		l14 = localSlidingMenu.findViewById(R.id.l14);



		// All rows share this single listener, so every tap goes through the id switch in onClick.
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);




		l9.setOnClickListener(this);
		l10.setOnClickListener(this);
		l11.setOnClickListener(this);
		l12.setOnClickListener(this);
		l13.setOnClickListener(this);
		l14.setOnClickListener(this);




	}



	/**
	 * Picks the target by the tapped row's id. For example, if tv3 shows " Sales " and row l3 is
	 * tapped, DetilActivity starts with title "Sales".
	 */
	@Override
	public void onClick(View view) {

		// Assigned only in the branches that start a screen; the l1 and default branches leave it
		// null.
		Intent intent = null;
		switch (view.getId()) {
			case R.id.l1://首页
				localSlidingMenu.showContent();
				break;
			case R.id.l2:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv2.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l3:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv3.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l4:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv4.getText().toString().trim());
				activity.startActivity(intent);
				break;

			case R.id.l9:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv9.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l10:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv10.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l11:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv11.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l12:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv12.getText().toString().trim());
				activity.startActivity(intent);
				break;



			// This row alone opens AboutusActivity instead of DetilActivity, but still passes its
			// label as the title.
			case R.id.l13://关于我们
				intent = new Intent(activity, AboutusActivity.class);
				intent.putExtra("title",tv13.getText().toString().trim());
				activity.startActivity(intent);
				break;
			case R.id.l14:
				intent = new Intent(activity, DetilActivity.class);
				intent.putExtra("title",tv14.getText().toString().trim());
				activity.startActivity(intent);
				break;


			// Ids without a case do nothing.
			default:
				break;

		}
	}



}
