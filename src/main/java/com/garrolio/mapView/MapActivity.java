/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, inside an
 * ADH5WebView under a top bar with a cancel icon and an empty title. onCreate must call
 * setContentView before initUI, because initUI looks up its views in that layout. Link taps go
 * through the inner client: a few schemes are handed to other apps, and every other URL loads in
 * the same WebView.
 */
package com.garrolio.mapView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrolio.new_garrolio.R;
import com.garrolio.util.ADH5WebView;
import com.garrolio.util.ADTopBarView;

public class MapActivity extends Activity {

	private ADH5WebView webView ;
	private String urlStr ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_map);
		// Read once and only used by the loadUrl call at the end of initUI.
		urlStr = getIntent().getStringExtra("url");
		initUI() ;
	}
	@SuppressLint("SetJavaScriptEnabled") private void initUI(){
		ADTopBarView top = new ADTopBarView(this) ;
		top.btnBack.setVisibility(View.VISIBLE);
		top.btnBack.setImageResource(R.drawable.icon_cancel);
		top.tvTitle.setVisibility(View.VISIBLE); 
		top.setTitleText("") ;
		//加载需要显示的网页
		webView = (ADH5WebView) this.findViewById(R.id.webview_map);
		webView.getSettings().setJavaScriptEnabled(true); //支持js
		// The client is attached before the first loadUrl, so even the first page's links are
		// routed through it.
		webView.setWebViewClient(new MyWebViewClient());
		webView.init(this);
		webView.loadUrl(urlStr) ;	
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// These schemes are handed to another app through ACTION_VIEW, and true keeps the WebView
			// from loading them itself. If no app can take the link, the exception is swallowed and
			// the page stays as it is.
			if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("baidumap:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}catch (Exception e) {

				}
				return true;
			}
			// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
			view.loadUrl(url);
			// 返回true表示消耗掉这个事件
			return true ;
		}
		
		/**
		 * This and the two overrides below only call the default WebViewClient behaviour and add
		 * nothing to it.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
}
