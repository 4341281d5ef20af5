/*
 * A WebView for H5 pages. init turns on JavaScript and DOM storage and sets a plain
 * WebChromeClient, so it has to run before loading a page that needs these.
 */
package com.garrolio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ADH5WebView extends WebView {

	public ADH5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init(Activity activity) {
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setWebChromeClient(new WebChromeClient());
	}
}
