/*
 * Loads the site's H5 home page into a WebView and routes each tapped link. Links to the home
 * index load in place, and mailto/geo/tel links go to the system. Any other link that
 * ylWebContent.getJumpType does not handle gets a background HEAD request, and its status decides
 * between loading the page with the top bar shown and opening ErrorActivity. At start a background
 * thread fetches site settings, and the main-thread handler stores the returned domain and nav
 * colours in usershare and CommonUtil for later launches. Page scripts report header colours back
 * through the "mycolor" bridge, and urlStr carries the last tapped link from
 * shouldOverrideUrlLoading to the handler.
 */
package com.garrolio.new_garrolio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garrolio.navigationData.NavigationNetworkData;
import com.garrolio.navigationData.WebSetObject;
import com.garrolio.util.ADH5WebView;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.JumpToActivity;
import com.garrolio.util.UserInfoSharedPreferences;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Hosts the H5 home page in a WebView. WebJump counts the in-app pages opened through the HEAD
 * check; the top bar shows when one opens and is hidden once that count drops back to 0.
 */
public class Home_Activity extends Activity {

	private ADH5WebView webView;
	private ImageView hh5_back;
	private RelativeLayout hh5_top;
	private WebSetObject result;
	/**
	 * Message what codes posted by initData; they must stay distinct from the literal 0 and 1
	 * posted by getRespStatus, or the handler's switch would have duplicate case labels.
	 */
	private final int RESULTSUCCESS = 2;
	private final int RESULTFAIL = 3;
	private JumpToActivity ylWebContent = JumpToActivity.getInstance();
	private int WebJump = 0;
	private UserInfoSharedPreferences usershare;
	/**
	 * URL loaded at startup; it is compared with the WebView's current URL (with '/' appended when
	 * that URL ends in one) to recognise the home page.
	 */
	private String urlString;
	private String appCacheDir = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework rejects the feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_home);
		usershare = new UserInfoSharedPreferences(this);
		// A domain saved by an earlier run replaces CommonUtil.HttpURL before urlString copies it,
		// so the domain fetched by initData this run only affects a later launch.
		if (!ADUtil.isNull(usershare.getDomain())) {
			CommonUtil.HttpURL = usershare.getDomain();
		}
		// Its result reaches handler only after onCreate returns, because handler runs on this
		// same main thread.
		initData();
		urlString = CommonUtil.HttpURL;
		hh5_top = (RelativeLayout) findViewById(R.id.hh5_top);
		hh5_back = (ImageView) findViewById(R.id.hh5_back);
		webView = (ADH5WebView) findViewById(R.id.webview_custom);
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Scripts reach this object as mycolor; onPageFinished feeds it CSS colour strings. Bridge
		// methods run on a WebView background thread, and these only write CommonUtil statics.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void getNavBarColor(String bgcolor) {
				int color = getColor(bgcolor);
				// 0 means getColor could not parse the string; real black is 0xFF000000 because
				// Color.rgb sets full alpha, so black never collides with 0. The fallback is the
				// saved nav colour, else the top_color resource.
				if (color == 0) {
					if (!ADUtil.isNull(usershare.getNavColor())) {
						CommonUtil.navBarBgColor = Color.parseColor(usershare
								.getNavColor());
					} else {
						CommonUtil.navBarBgColor = getResources().getColor(
								R.color.top_color);
					}
				} else {
					CommonUtil.navBarBgColor = color;
				}
			}

			@JavascriptInterface
			public void getNavBarTitleColor(String textcolor) {
				// Same fallback chain as getNavBarColor, using the saved font colour and then
				// white.
				int color = getColor(textcolor);
				if (color == 0) {
					if (!ADUtil.isNull(usershare.getFontColor())) {
						CommonUtil.navBarTitleTextColor = Color
								.parseColor(usershare.getFontColor());
					} else {
						CommonUtil.navBarTitleTextColor = getResources()
								.getColor(R.color.white);
					}
				} else {
					CommonUtil.navBarTitleTextColor = color;
				}
			}

		}, "mycolor");
		webView.init(this);
		// When online, pages are cached under appCacheDir in default cache mode; when offline,
		// cached content is preferred and the network is used only when no cached copy exists.
		if (CheckNet.checkNetWorkInfo(this)) {
			boolean hasSDCard = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			
			if (hasSDCard) { // 优先保存缓存至SD卡
				appCacheDir = Environment.getExternalStorageDirectory()
						+ "/yundu/H5cache";
				File tempfile = new File(appCacheDir);
				if (!tempfile.exists()) {
					tempfile.mkdirs();
				}
			} else {
				appCacheDir = getApplicationContext().getDir("H5cache", Context.MODE_PRIVATE).getPath();
			}
			
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置
																			// WebView
																			// 缓存模式
			webView.getSettings().setAppCachePath(appCacheDir); // //设置
																// WebView
																// 缓存存储的路径
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 10); // 设置
																		// WebView最大缓存空间为
																		// 10m
			webView.loadUrl(urlString);
		} else {
			webView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置
																		// WebView
																		// 缓存模式
			webView.loadUrl(urlString);
		}
		// Steps history back and decrements WebJump, hiding the bar at 0; unlike the Back key,
		// this path does not clamp the count at 0.
		hh5_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				WebJump--;
				webView.goBack();
				if (WebJump == 0)
					hh5_top.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fetches settings off the main thread and hands them over through the result field, which
	 * handler reads on the main thread; a status other than 1 posts no message at all.
	 */
	private void initData() {
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(Home_Activity.this)) {
					result = new NavigationNetworkData().getWebSetData();
					if (result.getStatus() == 1) {
						handler.obtainMessage(RESULTSUCCESS, "")
								.sendToTarget();
					}
				} else {
					handler.obtainMessage(RESULTFAIL,
							getResources().getString(R.string.no_network))
							.sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * shouldOverrideUrlLoading returns true for every URL, so the WebView never navigates on its
	 * own: each URL is loaded explicitly, sent to another app, handled by ylWebContent, or probed
	 * by getRespStatus.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Handler case 0 reads this once the HEAD status arrives and loads it.
			urlStr = url;
			// Home index links load at once, skipping the fast-click guard and the HEAD probe, and
			// leave WebJump unchanged.
			if (url.indexOf("/Front/Index/index") > -1) {
				webView.loadUrl(url);
			} else {
				// A tap rejected by isFastHomeClick is dropped, since true is still returned.
				if (!FastClickTime.isFastHomeClick()) {
					if (url.startsWith("mailto:") || url.startsWith("geo:")
							|| url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
					} else {
						// getJumpType returning true means it handled the URL; the HEAD probe runs
						// only otherwise.
						if (!ylWebContent.getJumpType(Home_Activity.this, url)) {
							// 判断响应码
							getRespStatus(url);
						}
					}
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 获取顶部栏背景色及字体颜色
			view.loadUrl("javascript:mycolor.getNavBarColor($(\".top\").css('background-color'))");
			view.loadUrl("javascript:mycolor.getNavBarTitleColor($('.hTitle').css('color'))");
			view.loadUrl("javascript:$('.header_user-modal').removeClass('is-visible')");
			view.loadUrl("javascript:$('.header_signin').removeClass('selected')");
			// Calls getNavBarColor a second time with the header element's colour, so that result,
			// or the fallback when it does not parse, replaces the value taken from '.top'.
			view.loadUrl("javascript:mycolor.getNavBarColor($('header').css('background-color'))");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			String data = "";
			// Empties the page body so the WebView's default error page is not shown.
			view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
		}
	}

	/**
	 * Back first steps history back, then checks for exit. Only when the WebView shows the home
	 * URL, or has no URL, can a quick second press exit; a slower press shows the exit_app toast.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 表示按返回键
			webView.goBack(); // 后退
			// Clamped so repeated Back presses on the home page cannot drive the count below 0.
			WebJump = Math.max(0, WebJump - 1);
			if (WebJump == 0) {
				hh5_top.setVisibility(View.GONE);
			}
			String baseurlString;
			if(!ADUtil.isNull(webView.getUrl())){
				// If urlString is U and the WebView shows U followed by '/', the comparison uses U
				// + '/', so both forms match the home page.
				boolean endsWithSlash = webView.getUrl().endsWith("/");
				if (endsWithSlash) {
					baseurlString = urlString + "/";
				} else {
					baseurlString = urlString;
				}
				if (webView.getUrl().equals(baseurlString)) {
					if (FastClickTime.isFastDoubleClick()) {
						MobclickAgent.onKillProcess(this);
						new ExitApplication(this);
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.exit_app),
								Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				if (FastClickTime.isFastDoubleClick()) {
					MobclickAgent.onKillProcess(this);
					new ExitApplication(this);
				} else {
					Toast.makeText(this,
							getResources().getString(R.string.exit_app),
							Toast.LENGTH_SHORT).show();
				}
			}

			return true; // 已处理
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the main thread, so it may touch views; initData and getRespStatus both post their
	 * results here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what codes: 0 means obj is the HEAD status code, 1 means the HEAD request threw
			// IOException or had a malformed link, 2 means settings loaded, 3 means no network.
			switch (msg.what) {
			case RESULTSUCCESS:
				// The domain and both nav colours are saved only when a domain is present;
				// is_article_comment is copied in every case.
				if (!ADUtil.isNull(result.getDomain())) {
					usershare.saveDomain(result.getDomain());
					usershare.saveNavFontColor(result.getApp_font_color(),
							result.getApp_nav_color());
					CommonUtil.HttpURL = result.getDomain();
				}
				CommonUtil.is_article_comment = result.getIs_article_comment();
				break;
			case 0:
				// Any status other than 404 counts as reachable, 500 included; WebJump rises and
				// the bar shows before the page loads.
				if (Integer.valueOf(msg.obj.toString()) != 404) {
					WebJump++;
					hh5_top.setVisibility(View.VISIBLE);
					boolean endsWithSlash = urlStr.endsWith("/");
					String baseurlString;
					if (endsWithSlash) {
						baseurlString = urlString + "/";
					} else {
						baseurlString = urlString;
					}
					// A tapped home URL steps history back instead of loading again, though
					// WebJump has already been raised.
					if (urlStr.equals(baseurlString)) {
						webView.goBack();
					} else {
						webView.loadUrl(urlStr);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(Home_Activity.this, ErrorActivity.class);
					startActivity(intent);

				}
				break;
			case RESULTFAIL:
				CommonUtil.getInstance().showToast(Home_Activity.this,
						msg.obj.toString());
				break;
			case 1:
				Intent intent = new Intent();
				intent.setClass(Home_Activity.this, ErrorActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	private String urlStr = "";

	/**
	 * Runs the HEAD request on a new thread so the main thread never blocks on the network; the
	 * status is boxed as Integer, and handler parses it back through toString and Integer.valueOf.
	 */
	private void getRespStatus(final String url) {// 判断响应码
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpHead request = new HttpHead(url);
					HttpClient client = new DefaultHttpClient();
					HttpResponse resp = client.execute(request);
					int status = resp.getStatusLine().getStatusCode();
					client.getConnectionManager().shutdown();
					handler.obtainMessage(0, status).sendToTarget();
				} catch (IOException | IllegalArgumentException e) {
					handler.obtainMessage(1).sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Strips "rgb(", ")" and spaces, splits on commas and parses the first three parts; "rgb(255,
	 * 128, 0)" gives Color.rgb(255, 128, 0) = 0xFFFF8000. Any exception leaves 0: null input,
	 * fewer than three parts, or "rgba(1, 2, 3, 0.5)", which keeps its "rgba(" prefix so "rgba(1"
	 * fails to parse.
	 */
	private int getColor(String bgcolor) {
		int color = 0;
		try {
			String[] bgcolors = bgcolor.replace("rgb(", "").replace(")", "")
					.replace(" ", "").split(",");
			int red = Integer.parseInt(bgcolors[0]);
			int green = Integer.parseInt(bgcolors[1]);
			int blue = Integer.parseInt(bgcolors[2]);
			color = Color.rgb(red, green, blue);
		} catch (Exception e) {
		}
		return color;
	}
}
