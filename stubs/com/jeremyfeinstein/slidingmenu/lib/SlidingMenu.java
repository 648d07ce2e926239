package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry here serves; written from this app's callers
 * (DrawerView, MainActivity) with only the members they call. The activity's content moves into this
 * frame and the menu layout lies over it from the left, leaving the behind offset uncovered; showMenu
 * and showContent open and close it. Left menu only; it draws no shadow or fade and takes no swipes.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;

	public static final int TOUCHMODE_MARGIN = 0;

	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private View menu;

	private int behindOffset;

	private OnOpenedListener openedListener;

	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Only LEFT is drawn: there is no secondary menu. */
	public void setMode(int mode) {
	}

	/** No swipes: the menu opens through showMenu. */
	public void setTouchModeAbove(int mode) {
	}

	/** No shadow is drawn. */
	public void setShadowWidthRes(int resId) {
	}

	/** No shadow is drawn. */
	public void setShadowDrawable(int resId) {
	}

	/** No fade is drawn. */
	public void setFadeDegree(float degree) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** Moves the activity's content into this frame, which takes its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View above = content.getChildAt(0);
		content.removeView(above);
		addView(above);
		content.addView(this);
	}

	public void setMenu(int res) {
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = behindOffset;
		menu.setVisibility(GONE);
		addView(menu, params);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void showMenu() {
		// Opens at once and calls onOpened synchronously, unlike SlidingMenu, which slides the
		// menu in and calls it when the slide ends.
		menu.setVisibility(VISIBLE);
		if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	public void showContent() {
		menu.setVisibility(GONE);
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return false;
	}
}
