/*
 * Checks DetailWebView's two steps on HTML. checkImg rewrites image sources under
 * ../Uploads/ueditor/ to an absolute image address and leaves other sources alone. loadData wraps
 * the fragment in a full page whose base URL is CommonUtil.HttpURL.
 */
package com.garrolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailWebViewTest {

	@Test
	public void checkImgMakesUeditorImagesAbsoluteAndLoadDataWrapsThePage() {
		DetailWebView web = new DetailWebView(RuntimeEnvironment.getApplication(), null);
		// Of the two images, only the ../Uploads/ueditor one is expected to become absolute; the
		// plain relative b.png stays as written.
		String html = web.checkImg("<p>Hi<img src=\"../Uploads/ueditor/image/20150504/a.jpg\"><img src=\"b.png\"></p>");
		assertTrue(html, html.contains("src=\"http://img.demo-server.example/Uploads/ueditor/image/20150504/a.jpg\""));
		assertTrue(html, html.contains("src=\"b.png\""));
		// Set before loadData, because the test expects the base URL passed by that call to match
		// this value.
		CommonUtil.HttpURL = "http://127.0.0.1:9";
		web.loadData("<p>Hi</p>");
		// Robolectric's ShadowWebView records the last loadDataWithBaseURL call, so its base URL
		// and data can be read back.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
		assertEquals("http://127.0.0.1:9", loaded.baseUrl);
		assertTrue(loaded.data, loaded.data.startsWith("<html><head>") && loaded.data.contains("<body width=600px><p>Hi</p>"));
	}
}
