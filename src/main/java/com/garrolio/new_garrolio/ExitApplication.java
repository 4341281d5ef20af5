package com.garrolio.new_garrolio;

import android.app.Activity;

/**
 * 退出程序: closes every screen of the app's task.
 */
public class ExitApplication {

	public ExitApplication(Activity activity) {
		activity.finishAffinity();
	}
}
