/*
 * Static helper that fills a DisplayMetrics from the activity's default display and returns its
 * width in pixels, not in density-independent units.
 */
package com.dalvonix.ChengduProperty.view;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕工具
 */
public class BaseTools {

	/**
	 * 得到屏幕的宽度（像素）
	 */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
