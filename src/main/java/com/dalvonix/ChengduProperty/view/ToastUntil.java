/*
 * Static helper that shows a short toast with the given text in the given context.
 */
package com.dalvonix.ChengduProperty.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class ToastUntil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
