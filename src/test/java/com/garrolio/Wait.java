package com.garrolio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrolio.new_garrolio.FastClickTime;

import java.util.concurrent.Callable;

/** Test helpers: runs the main looper until the screens' background threads have reported. */
public class Wait {

	public static void until(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends FastClickTime's window, so the next click counts as a slow one. */
	public static void slowClick() {
		while (!FastClickTime.isFastClick()) {
		}
	}
}
