/*
 * Launches one activity of the app under Robolectric and prints what it shows as an indented
 * outline. The screen system property chooses the activity: either the manifest's launcher or the
 * activity whose class name ends in that name. The main looper then runs for the wait period, so
 * results from background loads can reach the views. show walks the decor view depth first and
 * prints web addresses, non-empty text and adapter rows, and the latest toast is printed last.
 */
package com.garrolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrolio.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts one screen of the app in its host, Robolectric, and prints what it shows. Run it with
 * -Dtest=Start (see README): -Dscreen=Home_Activity (the default), launcher,
 * HomeActivity_style_one, HomeActivity_style_two or HomeActivity_style_three; -Dsite=the site's
 * address; -Dwait=milliseconds given to the background loads (3000).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		String screen = System.getProperty("screen", "Home_Activity");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String name = null;
		if ("launcher".equals(screen)) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Takes the first activity the package manager returns for the launcher intent; if
			// there is none, get(0) throws.
			name = pm.queryIntentActivities(main, 0).get(0).activityInfo.name;
		} else {
			for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
					PackageManager.GET_ACTIVITIES).activities) {
				// Matching on "." plus the name stops Home_Activity from matching a class such as
				// x.MyHome_Activity; if several classes match, the last one listed wins.
				if (info.name.endsWith("." + screen)) {
					name = info.name;
				}
			}
		}
		if (name == null) {
			throw new IllegalArgumentException("no such screen in the manifest: " + screen);
		}
		System.out.println("site: " + CommonUtil.HttpURL + "\nscreen: " + name);
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
		// The looper is idled every 50 ms until the wait ends, which is about 60 rounds for the
		// default 3000 ms, so posted callbacks keep running.
		long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		show(activity.getWindow().getDecorView(), "");
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void show(View view, String indent) {
		// A view that is hidden or gone is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof WebView) {
			System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "text: " + ((TextView) view).getText());
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + "list of " + list.getAdapter().getCount() + " rows:");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				show(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
