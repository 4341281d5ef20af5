/*
 * Keeps at most one progress dialog in a static field. Showing a new one dismisses the old one,
 * and dismiss does nothing when none is showing.
 */
package com.garrolio.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

	private static ProgressDialog dialog;

	public static void showProgress(Context context, String message) {
		dismiss();
		dialog = ProgressDialog.show(context, null, message);
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
