/*
 * Starts MapActivity with a url extra and checks that it loads that address into its WebView. It
 * also checks that its WebViewClient claims a link with a non-http scheme and hands it to the
 * system as an ACTION_VIEW intent.
 */
package com.garrolio.mapView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garrolio.new_garrolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Test
	public void loadsItsUrlAndHandsAppLinksToTheSystem() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class,
				new Intent().putExtra("url", "http://map.baidu.com/?l=1")).setup().get();
		WebView web = map.findViewById(R.id.webview_map);
		assertEquals("http://map.baidu.com/?l=1", shadowOf(web).getLastLoadedUrl());
		// A true result from shouldOverrideUrlLoading means the WebView does not load that link
		// itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "baidumap://map/direction"));
		Intent intent = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("baidumap://map/direction", intent.getDataString());
	}
}
