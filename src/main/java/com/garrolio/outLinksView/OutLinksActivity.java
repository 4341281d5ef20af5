/*
 * Opens the "url" extra in an ADH5WebView below a top bar titled with the "title" extra.
 */
package com.garrolio.outLinksView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;

import com.garrolio.new_garrolio.R;
import com.garrolio.util.ADH5WebView;
import com.garrolio.util.ADTopBarView;

/**
 * Shows an outside link ("url" extra) under its "title".
 */
public class OutLinksActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_outlinks);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getIntent().getStringExtra("title"));
		ADH5WebView webView = (ADH5WebView) findViewById(R.id.webview_outlinks);
		// A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.init(this);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
