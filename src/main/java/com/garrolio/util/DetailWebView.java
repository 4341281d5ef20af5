/*
 * Displays HTML detail content in a WebView that is transparent, non-zooming, single-column and
 * has JavaScript on. loadData hands a body fragment to the overridden loadDataWithBaseURL, so each
 * load is wrapped in an html page whose CSS stretches every image to full width. checkImg can be
 * run on the HTML first to rewrite relative image paths into absolute ones using Jsoup. After each
 * page finishes, the inner client injects a script that gives every img a click handler passing
 * its src to a JavaScript object named android.
 */
package com.garrolio.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint({ "InlinedApi", "NewApi" })
public class DetailWebView extends WebView {

	// Absolute image folder prefix; new_services_ip returns the same string, so a match on it is
	// replaced by an identical value.
	private final static String old_services_ip = "http://img.demo-server.example/Uploads/ueditor/image/20150504/";
	// Relative form of the same folder as it appears in src attributes; checkImg swaps it for the
	// absolute prefix.
	private final static String replace_services = "../Uploads/ueditor/image/20150504/";

	// Returns the absolute prefix that relative image paths are rewritten to.
	private static String new_services_ip() {
		return "http://img.demo-server.example/Uploads/ueditor/image/20150504/";
	}

	// Set only by the one-argument constructor; the other two constructors leave it null.
	private Context mContext;

	// Only this constructor runs initView; views built through the attribute constructors, as when
	// inflated from XML, keep default WebView settings and no custom client unless initView is
	// called on them.
	public DetailWebView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public DetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requests a redraw on each measure pass before the normal measurement runs.
		this.invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// Uses CommonUtil.HttpURL as the base so relative links and images in data resolve against it;
	// the call reaches the override below, which adds the html wrapper.
	public void loadData(String data) {
		loadDataWithBaseURL(CommonUtil.HttpURL, data, "text/html", "utf-8", null);
	}

	public String checkImg(String html) {
		Document doc = Jsoup.parse(html);

		// Only img elements that carry a src attribute are visited; others are ignored.
		Elements pngs = doc.select("img[src]");

		for (Element element : pngs) {
			String imgUrl = element.attr("src");
			// The trim applies only to this test; the replacements below work on the untrimmed
			// value.
			if (imgUrl.trim().startsWith("../")) {
				
				if (imgUrl.indexOf(old_services_ip) >= 0) {
					imgUrl = imgUrl.replace(old_services_ip, new_services_ip());
				} else if(imgUrl.indexOf(replace_services) >= 0){
					imgUrl = imgUrl.replace(replace_services,
								new_services_ip());
				}
				
				// Written back even when neither prefix matched, which leaves the value as it was.
				element.attr("src", imgUrl);

			}
		}

		return doc.toString();
	}

	/**
	 * 初始化WebView
	 */
	public void initView() {
		// Color 0 is fully transparent so the parent's background shows through;
		// setBackgroundColor installs a color drawable, so getBackground on the next line is not
		// null.
		this.setBackgroundColor(0);
		this.getBackground().setAlpha(0);
		WebSettings webSettings = getSettings();
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(false);
		webSettings.setDefaultFontSize(12);
		// JavaScript must be on for the image click script injected by addImageClickListener to
		// run.
		getSettings().setJavaScriptEnabled(true);
		// 关闭webview回弹效果
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// SINGLE_COLUMN reflows the content to fit the view's width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// setLayerType exists only from API 11, so software rendering is requested only on those
		// versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Installs the client whose onPageFinished injects the image click script; without it no
		// img gets a handler.
		this.setWebViewClient(new MyWebViewClient());
		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);

		this.setWebChromeClient(new WebChromeClient());
	}

	// Passes every callback on to the base client and adds two things: JavaScript is switched on
	// at page start and finish, and once a page finishes the image click script is injected.
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);

			// Injection waits until the page has loaded, because the script only finds img
			// elements already in the DOM; images added later get no handler.
			DetailWebView.this.addImageClickListener();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	// 注入js函数监听
	public void addImageClickListener() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		this.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function() " + "     { "
				+ "         window.android.toshow(this.src); " + "     }" + "  }"
				+ "})()");
	}

	// Every load through this view, loadData included, is wrapped: a head with CSS forcing each
	// img to full width, then data inserted as-is inside body.
	@Override
	public void loadDataWithBaseURL(String baseUrl, String data,
			String mimeType, String encoding, String failUrl) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head>");
		sb.append("\n");
		// The CSS rule overrides width attributes in the content, so an img tagged width=500 still
		// fills the view's width.
		sb.append("<style type=\"text/css\"> img {width:100%;} </style>");
		sb.append("\n");
		sb.append("</head>");
		sb.append("\n");
		sb.append("<body width=600px>");
		sb.append(data);
		sb.append("</div>");
		sb.append("</body>");
		sb.append("</html>");
		super.loadDataWithBaseURL(baseUrl, sb.toString(), mimeType, encoding,
				failUrl);
	}

	public class JavascriptInterface {
		private Context	context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		public void openImage(String img) {// 点击的接口
		}
	}

	public static class ImageShower {
		static WindowManager manager;

		public static void show(Context context, String uri) {
		}

		/**
		 * Fetches the window manager lazily from the application context, so the cached static
		 * field does not hold an activity; once set, it is shared by all instances.
		 */
		WindowManager getManager(Context context) {
			if (manager == null) {
				manager = (WindowManager) context.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE);
			}
			return manager;
		}
	}

	// Returns a fixed HTML fragment of styled paragraphs, images and links, usable as sample input
	// for loadData or checkImg.
	private String testString() {
		String testString = "<p "
				+ "style=\"line-height: 25px; margin: 12px 0px; font-family: 宋体; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">冰爽的水晶，甜美的果冻是不是听起来就觉得清爽！这个夏天水钻高跟凉鞋登上了年度最受欢迎的时尚舞台：海洋蓝，骚气黄，高贵黑，如同炫风一样冲击着整个夏天的MM们，连郭妹妹都show出了那1万7的镶钻鞋，如果你也想成为镜头前的时尚宠儿，那接下来的三款鞋子，是必不可少的哦！</span>"
				+ "</p>"
				+ "<p "
				+ "style=\"line-height: 25px; margin: 12px 0px; font-family: 宋体; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">关键词：凉鞋\u3000水钻 高贵</span>"
				+ "</p>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<div " + "style=\"margin: 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">"
				+ "<img "
				+ "style=\"border: 1px solid #000000; margin: 4px;\" "
				+ "src=\"http://i7.hexunimg.cn/2013-06-19/155304399.jpg\" "
				+ "border=\"1\" alt=\"明亮清爽水钻凉鞋\" width=\"500\" height=\"172\" />"
				+ "</span>"
				+ "</div>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<span style=\"font-size: small;\">明亮清爽水钻凉鞋</span>"
				+ "</div>"
				+ "<p "
				+ "style=\"line-height: 25px; margin: 12px 0px; font-family: 宋体; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">超高跟加超高防水台，实际上只有7公分高跟鞋，配上闪闪的水钻，绝对是街上最抢眼的，适合穿上他出入各种高档场合，听说某两位明星就是穿这双鞋在同一个场合撞鞋的哦！</span>"
				+ "</p>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">"
				+ "<img "
				+ "style=\"border: 1px solid #000000; margin: 4px;\" "
				+ "src=\"http://i9.hexunimg.cn/2013-06-19/155304400.jpg\" "
				+ "border=\"1\" alt=\"高贵黑单扣鱼嘴鞋\" align=\"middle\" />"
				+ "</span>"
				+ "</div>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<span style=\"font-size: small;\">高贵黑单扣鱼嘴鞋</span>"
				+ "</div>"
				+ "<p "
				+ "style=\"line-height: 25px; margin: 12px 0px; font-family: 宋体; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">办公室里女王的至尊宠爱，捍卫一姐的地位，不仅仅只是外表的美丽，你更需要一种气质，让人无法直视的气质，它来自于高贵！</span>"
				+ "</p>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">"
				+ "<img "
				+ "style=\"border: 1px solid #000000; margin: 4px;\" "
				+ "src=\"http://i2.hexunimg.cn/2013-06-19/155304402.jpg\" "
				+ "border=\"1\" alt=\"海洋蓝魅影鱼嘴鞋\" align=\"middle\" />"
				+ "</span>"
				+ "</div>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<span style=\"font-size: small;\">海洋蓝魅影鱼嘴鞋</span>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<p " + "style=\"margin: 12px 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">夜场专用，无法抗拒的珠光钻影，让人心碎神迷，在魅惑的光影中摇曳不能自已,昨晚在铜锣湾开业的 FvipClup "
				+ "来自"
				+ "</span>"
				+ "<a "
				+ "style=\"color: #485a90;\" "
				+ "href=\"http://news.hexun.com/france/index.html\" "
				+ "target=\"_blank\">"
				+ "<span style=\"font-size: small;\">法国</span>"
				+ "</a>"
				+ "<span style=\"font-size: small;\">的模特就是穿着这双魅影震撼全场！</span>"
				+ "</p>"
				+ "<p "
				+ "style=\"margin: 12px 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">以上女鞋均由香港璐薇（NOV）奢侈品提供，详情请上"
				+ "</span>"
				+ "<a "
				+ "style=\"color: #485a90;\" "
				+ "href=\"http://gongsi.hexun.com/fc_331.shtml\" target=\"_blank\">"
				+ "<span style=\"font-size: small;\">天猫</span>"
				+ "</a>"
				+ "<span style=\"font-size: small;\">搜索璐薇！"
				+ "</span>"
				+ "</p>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<div " + "style=\"margin: 0px; padding: 0px;\">"
				+ "<span style=\"font-size: small;\">"
				+ "<img "
				+ "style=\"border: 1px solid #000000; margin: 4px;\" "
				+ "src=\"http://i8.hexunimg.cn/2013-06-19/155304404.jpg\" "
				+ "border=\"1\" alt=\"微信扫一扫\" align=\"middle\" />"
				+ "</span>"
				+ "</div>"
				+ "</div>"
				+ "<div "
				+ "style=\"margin: 0px; padding: 0px; font-family: 宋体; font-size: 14px; line-height: 25px;\">"
				+ "<span style=\"font-size: small;\">微信扫一扫</span>"
				+ "</div>\";";
		return testString;
	}
}
