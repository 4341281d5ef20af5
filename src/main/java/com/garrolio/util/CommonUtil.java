package com.garrolio.util;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

	/**
	 * 网站地址: the site's address, set with the "site" system property.
	 */
	public static String HttpURL = System.getProperty("site", "http://127.0.0.1:8080");
	/**
	 * 顶部栏背景色及字体颜色, 0 until the H5 home reports them.
	 */
	public static int navBarBgColor;
	public static int navBarTitleTextColor;
	public static int is_article_comment;

	private static final CommonUtil single = new CommonUtil();

	public static CommonUtil getInstance() {
		return single;
	}

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A relative image path becomes absolute on HttpURL; an absolute one stays.
	 */
	public String getImageUrlString(String path) {
		if (ADUtil.isNull(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return HttpURL + (path.startsWith("/") ? "" : "/") + path;
	}

	/**
	 * "Module/action?k=v&k2=v2" gives k, k2 and "title".
	 */
	public Map<String, String> setPass_argument(String url, String title) {
		Map<String, String> map = new HashMap<String, String>();
		int start = url.indexOf("?");
		if (start > -1) {
			for (String pair : url.substring(start + 1).split("&")) {
				int eq = pair.indexOf("=");
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		map.put("title", title);
		return map;
	}
}
