package com.garrolio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrolio.new_garrolio.FastClickTime;
import com.garrolio.util.CommonUtil;

import site.SiteServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import java.util.concurrent.Callable;

/** Test helpers: the site stand-in, and the main looper run until background threads report. */
public class Wait {

	/** Starts the site stand-in on a free loopback port and points the app at it. */
	public static SiteServer site() throws IOException {
		SiteServer server = new SiteServer(0, new File("stubs"));
		CommonUtil.HttpURL = server.url();
		return server;
	}

	/** The site stand-in for each test of a class: started before it, stopped after it. */
	public static class Site extends ExternalResource {
		public SiteServer server;

		@Override
		protected void before() throws IOException {
			server = site();
		}

		@Override
		protected void after() {
			server.stop();
		}
	}

	public static void until(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends FastClickTime's window, so the next click counts as a slow one. */
	public static void slowClick() throws ReflectiveOperationException {
		Field last = FastClickTime.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}
}
