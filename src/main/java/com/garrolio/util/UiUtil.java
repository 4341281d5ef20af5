/*
 * Static helpers that read the current display height and width, in pixels, from a context's
 * resource display metrics.
 */
package com.garrolio.util;

import android.content.Context;

public class UiUtil {

	public static int getDisplayHight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
