/*
 * Reports whether the device has a connected active network. A missing ConnectivityManager or no
 * active network both give false. The screens here call it on their background thread before a
 * site call.
 */
package com.garrolio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNet {

	/**
	 * 判断是否有可用的网络连接
	 */
	public static boolean checkNetWorkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
