/*
 * Exercises Home_Activity's WebView shell: how its WebViewClient routes tapped links, its
 * fast-click guard, and the error screen for links it cannot check. It also covers saving the
 * site's settings, the top bar over checked pages, the nav colours set through the mycolor
 * JavaScript interface, and pressing back to exit. Each tap first clears FastClickTime's static
 * lastClickTime through Wait.slowClick, since otherwise the guard would drop taps that come soon
 * after earlier ones. Tests that need served pages start a site with Wait.site and stop it
 * themselves.
 */
package com.garrolio.new_garrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garrolio.Wait;
import com.garrolio.articleView.ArticleListViewActivity;
import com.garrolio.mapView.MapActivity;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.UserInfoSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private Home_Activity home;
	private WebView web;

	@Before
	public void start() {
		// Every test starts from this fixed loopback address; tests that need pages replace it
		// through Wait.site.
		CommonUtil.HttpURL = "http://127.0.0.1:9";
		home = Robolectric.setupActivity(Home_Activity.class);
		web = home.findViewById(R.id.webview_custom);
	}

	private Intent tap(String url) throws Exception {
		Wait.slowClick();
		// A true result means the client handled the link itself instead of letting the WebView
		// follow it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void loadsTheSiteAndRoutesLinks() throws Exception {
		assertEquals("http://127.0.0.1:9", shadowOf(web).getLastLoadedUrl());
		// A link to the site's home starts no activity; the client loads it in the same WebView
		// instead.
		assertEquals(null, tap("http://127.0.0.1:9/Front/Index/index"));
		assertEquals("http://127.0.0.1:9/Front/Index/index", shadowOf(web).getLastLoadedUrl());
		assertEquals(Intent.ACTION_VIEW, tap("tel:10086").getAction());
		// An article-index link opens the native list, with the path's key and value pairs passed
		// in a "map" bundle, here cid = 5.
		Intent list = tap("http://127.0.0.1:9/Front/Article/index/cid/5.html");
		assertEquals(ArticleListViewActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("5", list.getBundleExtra("map").getString("cid"));
		assertEquals(MapActivity.class.getName(),
				tap("http://map.baidu.com/?q=1").getComponent().getClassName());
	}

	@Test
	public void quickSecondAndThirdTapsAreIgnored() throws Exception {
		// Only the first tap has its guard cleared, so the next two fall inside the guard's window
		// and start nothing; the first tap's intent is already consumed, so null is expected.
		tap("tel:1");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:2");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:3");
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aLinkThatCannotBeCheckedOpensTheErrorScreen() throws Exception {
		// One link is a page that cannot be confirmed and the other holds a space; both end on
		// ErrorActivity, and since that result arrives later, the test waits for it.
		for (String link : new String[] { "http://127.0.0.1:9/other.html", "http://127.0.0.1:9/a b.html" }) {
			tap(link);
			Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
			assertEquals(link, ErrorActivity.class.getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void savesTheWebSettingsAndUsesTheDomainAtTheNextLaunch() throws Exception {
		SiteServer site = Wait.site();
		UserInfoSharedPreferences saved = new UserInfoSharedPreferences(home);
		// A second launch fetches the site's settings and saves the domain and the nav colour; the
		// wait ends once the domain is non-empty.
		Robolectric.setupActivity(Home_Activity.class);
		Wait.until(() -> !saved.getDomain().isEmpty());
		assertEquals(site.url(), saved.getDomain());
		assertEquals("#1e6fbf", saved.getNavColor());
		// HttpURL is pointed back at the fixed address, yet the next launch loads the saved
		// domain, so the saved domain takes precedence.
		CommonUtil.HttpURL = "http://127.0.0.1:9";
		home = Robolectric.setupActivity(Home_Activity.class);
		assertEquals(site.url(), shadowOf((WebView) home.findViewById(R.id.webview_custom)).getLastLoadedUrl());
		site.stop();
	}

	@Test
	public void aCheckedPageLoadsUnderTheTopBarAndAMissingOneOpensTheErrorScreen() throws Exception {
		SiteServer site = Wait.site();
		View top = home.findViewById(R.id.hh5_top);
		// A checked page on the site is loaded in place with the top bar shown, and back hides the
		// bar again.
		tap(site.url() + "/about.html");
		Wait.until(() -> top.getVisibility() == View.VISIBLE);
		assertEquals(site.url() + "/about.html", shadowOf(web).getLastLoadedUrl());
		home.findViewById(R.id.hh5_back).performClick();
		assertEquals(View.GONE, top.getVisibility());
		tap(site.url() + "/missing.html");
		Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(ErrorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		site.stop();
	}

	@Test
	public void colorsComeFromThePageThenTheSavedOnesThenTheResource() throws Exception {
		// The JavaScript interface is fetched from the WebView's shadow and its methods are called
		// by reflection, as a page's script would call them.
		Object mycolor = shadowOf(web).getJavascriptInterface("mycolor");
		Method nav = mycolor.getClass().getMethod("getNavBarColor", String.class);
		Method title = mycolor.getClass().getMethod("getNavBarTitleColor", String.class);
		// rgb(51, 102, 153) becomes 0xFF336699: 51, 102 and 153 are 0x33, 0x66 and 0x99, with full
		// alpha added.
		nav.invoke(mycolor, "rgb(51, 102, 153)");
		assertEquals(0xFF336699, CommonUtil.navBarBgColor);
		// While no colours are saved, a fully transparent colour falls back to the top_color
		// resource; after saving, a null nav colour uses the saved nav colour, and a "transparent"
		// title uses the saved title colour.
		nav.invoke(mycolor, "rgba(0, 0, 0, 0)");
		assertEquals(home.getResources().getColor(R.color.top_color), CommonUtil.navBarBgColor);
		new UserInfoSharedPreferences(home).saveNavFontColor("#112233", "#445566");
		nav.invoke(mycolor, (String) null);
		assertEquals(Color.parseColor("#445566"), CommonUtil.navBarBgColor);
		title.invoke(mycolor, "transparent");
		assertEquals(Color.parseColor("#112233"), CommonUtil.navBarTitleTextColor);
	}

	@Test
	public void backOnTheHomePageAsksThenExits() throws Exception {
		Wait.slowClick();
		// With the guard cleared, the first back press on the home page only shows the exit
		// prompt, and a second press right after it finishes the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
