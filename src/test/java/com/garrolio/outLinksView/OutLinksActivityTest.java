/*
 * Checks under Robolectric that OutLinksActivity, started with "url" and "title" extras, loads
 * that URL in its WebView and shows the title in its tvTitle view.
 */
package com.garrolio.outLinksView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrolio.new_garrolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutLinksActivityTest {

	@Test
	public void loadsItsUrlUnderItsTitle() {
		OutLinksActivity screen = Robolectric.buildActivity(OutLinksActivity.class,
				new Intent().putExtra("url", "http://other.example/").putExtra("title", "Other")).setup().get();
		// Robolectric's shadow WebView only records the URL passed to it, so this checks what the
		// screen asked to load without fetching any page.
		assertEquals("http://other.example/", shadowOf((WebView) screen.findViewById(R.id.webview_outlinks)).getLastLoadedUrl());
		assertEquals("Other", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
	}
}
