/*
 * Routes in-app link strings to Android activities. getJumpType handles URLs that contain a
 * "/Front/" path. It reads the module and action segments and the key/value pairs from that path,
 * and its boolean result reports whether the link was recognised; map.baidu.com links also open
 * the map screen. jumpView sends links with http(s) or no slash to the external-link screen, and
 * reads other links in the form "Module/action?query". Callers reach the one shared instance
 * through getInstance, and the remaining methods open fixed screens directly.
 */
package com.garrolio.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garrolio.app.util.zxing.CaptureActivity;
import com.garrolio.articleView.ArticleListViewActivity;
import com.garrolio.articleView.Article_First_DetailViewActivity;
import com.garrolio.friendLinksView.FriendLinks_first_ListViewActivity;
import com.garrolio.mapView.MapActivity;
import com.garrolio.moreView.MoreActivity;
import com.garrolio.onepageView.OnePagesListViewActivity;
import com.garrolio.onepageView.OnepagesDeatailViewActivity;
import com.garrolio.outLinksView.OutLinksActivity;
import com.garrolio.productView.ProductDetailViewActivity;
import com.garrolio.productView.Product_FirstCategory_Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 跳页面对象
 * 
 *
 */

public class JumpToActivity
{
	/**
	 * Kinds of target page; both routing methods below match on the Module and Action strings
	 * rather than on these values.
	 */
	public static enum jType
	{
		/**
		 * 文章列表
		 */
		ArticleList,
		/**
		 * 文章详情
		 */
		ArticleDetail,
		/**
		 * 单页列表
		 */
		PageList,
		/**
		 * 单页详情
		 */
		PageDetail,
		/**
		 * 产品列表
		 */
		ProductList,
		/**
		 * 产品详情
		 */
		ProductDetail,

	}
	public static final class jP
	{
		/**
		 * 专题的栏目id
		 */
		public final static String mId = "column_id";
	}

	/**
	 * Second path-segment values: getJumpType compares against these constants, and jumpView
	 * compares against the same literal text.
	 */
	private static final class Action
	{
		/**
		 * 列表关键字
		 */
		public final static String List = "index";
		/**
		 * 详情关键字
		 */
		public final static String Detail = "view";
	}

	/**
	 * First path-segment values that pick the screen family; only getJumpType handles Member, and
	 * jumpView compares literal strings instead of these constants.
	 */
	private static final class Module
	{
		/**
		 * 文章对象
		 */
		public final static String Article = "Article";
		/**
		 * 单页对象
		 */
		public final static String Page = "Pages";
		/**
		 * 产品对象
		 */
		public final static String Product = "Product";
		/**
		 * 登陆
		 */
		public static final String Login = "Member";
		/**
		 * 友情链接
		 */
		public static final String Links = "Links";
		
		
	}
	
	/**
	 * Created when the class loads; the private constructor keeps it the only instance.
	 */
	private final static JumpToActivity single=new JumpToActivity();
	
	private JumpToActivity()
	{
		
	}
	
	public static JumpToActivity getInstance()
	{
		return single;
	}
	
	
	
	
	
	/**
	 * Returns true when the link was recognised, including the Links detail case that opens
	 * nothing. Returns false for unmatched /Front/ routes and for every other link; urlString must
	 * be non-null.
	 */
	public boolean getJumpType(Context mContext ,String urlString) {
		boolean handled = true;
		if (urlString.lastIndexOf("/Front/") > -1)
		{
			// 如果是Front的话就弹出然后找到相应的号就行了
			String tempStrings ; 
			// Without ".html" the path runs to the end of the string, so any query text stays in
			// the last segment.
			if(urlString.contains(".html"))
			{
				// For ".../Front/Article/view/id/5.html" this yields "/Front/Article/view/id/5".
				tempStrings	= urlString.substring(urlString.indexOf("/Front/"), urlString.indexOf(".html"));
			}else
			{
				tempStrings	 = urlString.substring(urlString.indexOf("/Front/"), urlString.length());
			}
			
			// The leading slash makes the split ["", "Front", "Article", "view", "id", "5"], so
			// pairs start at index 2.
			String[] strs1 = tempStrings .split("/");
			Map<String, String> pram = new HashMap<String, String>();
			// Index 2 pairs the module with the action (Article→view) before the real pairs
			// (id→5), so the map and bundle also hold the module name as a key.
			for (int i = 2; i < strs1.length; i = i + 2)
			{
				pram.put(strs1[i], strs1[i + 1]);
			}
			// List screens receive every pair as a string through this bundle under the "map"
			// extra.
			Bundle bundle = new Bundle();
			Set<String> keySet = pram.keySet(); 
			for(Iterator<String> iter = keySet.iterator(); iter.hasNext();){ 
			   String key = iter.next(); 
				bundle.putString(key, pram.get(key));
			} 

			// Dropping the prefix leaves "Article/view/id/5", so strs[0] is the module and strs[1]
			// the action.
			String strings = tempStrings .replaceAll("/Front/", "");
			String[] strs = strings.split("/");
			if ((strs[0].equals(Module.Article) && strs[1].equals(Action.List)))
			{
				Intent intent = new Intent(mContext, ArticleListViewActivity.class);
				intent.putExtra("map", bundle);
				mContext.startActivity(intent);
			} else if (strs[0].equals(Module.Article) && strs[1].equals(Action.Detail))
			{
				// Article detail is the only route that passes id as an int; a non-numeric id
				// throws NumberFormatException, and a missing id throws NullPointerException.
				Intent intent = new Intent(mContext, Article_First_DetailViewActivity.class);
				// 设置参数
				intent.putExtra("id", Integer.parseInt(pram.get("id").toString()));
				mContext.startActivity(intent);
			} else if (strs[0].equals(Module.Page) && strs[1].equals(Action.List)) {
				// A Pages list link that carries an id opens that single page instead of the list,
				// the same as a Pages detail link.
				if(hasKey(pram,"id"))
				{
						Intent intent = new Intent(mContext, OnepagesDeatailViewActivity.class);
						intent.putExtra("id", pram.get("id").toString());
						mContext.startActivity(intent);
				}else
				{
					Intent intent = new Intent(mContext, OnePagesListViewActivity.class);
					intent.putExtra("map", bundle);
					mContext.startActivity(intent);
				}
				
			} else if (strs[0].equals(Module.Page) && strs[1].equals(Action.Detail)) {
				Intent intent = new Intent(mContext, OnepagesDeatailViewActivity.class);
				intent.putExtra("id", pram.get("id").toString());
				mContext.startActivity(intent);
			} else if (strs[0].equals(Module.Product) && strs[1].equals(Action.List)) 
			{
				Intent intent = new Intent(mContext, Product_FirstCategory_Activity.class);
				intent.putExtra("map", bundle);
				mContext.startActivity(intent);
			} else if (strs[0].equals(Module.Product) && strs[1].equals(Action.Detail)) {
				Intent intent = new Intent(mContext, ProductDetailViewActivity.class);
				intent.putExtra("id", pram.get("id").toString());
				mContext.startActivity(intent);
			} 
			else if (strs[0].equals(Module.Links) && strs[1].equals(Action.List)) 
			{
				Intent intent = new Intent(mContext, FriendLinks_first_ListViewActivity.class);
				intent.putExtra("map", bundle);
				mContext.startActivity(intent);
			} else if (strs[0].equals(Module.Links) && strs[1].equals(Action.Detail)) {
				// 友情链接详情不跳转，但视为已处理
			} 
			else if (strs[0].equals(Module.Login) && strs[1].equals(Action.List)) 
			{
				// Member/index opens the More screen without passing any parameters.
				Intent intent = new Intent(mContext, MoreActivity.class);
				mContext.startActivity(intent);
			} 
			else {
				// Any other module/action pair under /Front/ is left for the caller to handle.
				handled = false;
			}
		} else if (urlString.indexOf("map.baidu.com") != -1) {
			//打开地图
			Intent intent = new Intent(mContext, MapActivity.class);
			// The map screen receives the whole original URL.
			intent.putExtra("url", urlString);
			mContext.startActivity(intent);
		} 
		else {
			handled = false;
		}
		
		return handled;
	}
	
	/**
	 * Returns nothing, and links whose module or action it does not know open no screen. title
	 * goes to the external-link screen as an extra and is also handed to CommonUtil when
	 * parameters are read; url must be non-null.
	 */
	public void jumpView(Context mContext,String url , String title) {
		//如果是http开头的话就是外链
		if(url.indexOf("http://")>-1 || url.indexOf("https://")>-1)
		{
			// The scheme is matched anywhere in the string, not only at the start.
			Intent intent = new Intent(mContext, OutLinksActivity.class);
			intent.putExtra("url",url);
			intent.putExtra("title", title);
			mContext.startActivity(intent);
		}
		else 
		{
			// A link with no slash is also handed to the external-link screen.
			if(url.indexOf("/")==-1)
			{
				Intent intent = new Intent(mContext, OutLinksActivity.class);
				intent.putExtra("url",url);
				intent.putExtra("title", title);
				mContext.startActivity(intent);
			}else
				{
					Log.e("","Url==="+url);
					// The action is the text between the first "/" and the first "?", or the end
					// of a url with no "?".
					int first_xiegang=	url.indexOf("/");
					// For "Pages/index?id=7", first_xiegang is 5 and first_wenhao is 11, which
					// gives top "Pages" and index "index".
					int first_wenhao=	url.indexOf("?") > -1 ? url.indexOf("?") : url.length();
					// 找到模块的对象的字符串
					String top = url.substring(0,first_xiegang);
					// 找到是列表还是详情
					String index = url.substring(( first_xiegang+1 ),first_wenhao);
					// 获取URL里面的参数序列
					Map<String,String> map=CommonUtil.getInstance().setPass_argument(url, title);
					// Copies the parsed parameters into a Bundle so list screens get them under
					// "map".
					Bundle bundle=new Bundle();
					Set<String> keySet = map.keySet(); 
					for(Iterator<String> iter = keySet.iterator(); iter.hasNext();){ 
					   String key = iter.next(); 
						bundle.putString(key, map.get(key));
					} 
					// Only the index action is routed for each module; any other action or module
					// opens no screen.
					if(top.equals("Links"))
					{
						if(index.equals("index"))
						{
							Intent intent = new Intent(mContext,FriendLinks_first_ListViewActivity.class);
							intent.putExtra("map",bundle);
							mContext.startActivity(intent);
						}
					}else if(top.equals("Product"))
					{
						if(index.equals("index"))
						{
							Intent intent = new Intent(mContext,Product_FirstCategory_Activity.class);
							intent.putExtra("map",bundle);
							mContext.startActivity(intent);
						}
					}
					else if(top.equals("Pages"))
					{
						if(index.equals("index"))
						{
							
							// With an id, Pages/index opens the single page, matching the Pages
							// rule in getJumpType.
							if(hasKey(map,"id"))
							{
									Intent intent = new Intent(mContext, OnepagesDeatailViewActivity.class);
									intent.putExtra("id",  (map.get("id")).toString());
									mContext.startActivity(intent);
							}else
							{
								Intent intent = new Intent(mContext, OnePagesListViewActivity.class);
								intent.putExtra("map", bundle);
								mContext.startActivity(intent);
							}
							
						}
					}
					else if(top.equals("Article"))
					{
						if(index.equals("index"))
						{
							Intent intent = new Intent(mContext,ArticleListViewActivity.class);
							intent.putExtra("map",bundle);
							mContext.startActivity(intent);
						}
					}
					
					
				}
			}
				
	}

	/**
	 * 进入扫描二维码模块
	 * @param mContext
	 */
	public void jump_Code(Context mContext)
	{
		Intent intent = new Intent(mContext, CaptureActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * 跳到更多模块
	 * @param mContext
	 */
	public void jump_More(Context mContext)
	{
		Intent intent = new Intent(mContext, MoreActivity.class);
		mContext.startActivity(intent);
	}
	/**
	 * 跳产品
	 * @param mContext
	 * @param id
	 */
	public void jump_ProductDetail(Context mContext,String id)
	{
		Intent intent = new Intent(mContext, ProductDetailViewActivity.class);
		intent.putExtra("id", id);
		mContext.startActivity(intent);
	}
	
	private boolean hasKey(Map<String, String> map, String keysName)
	{
		if(map!=null)
		{
			Iterator<String> keys=  map.keySet().iterator();
			while(keys.hasNext())
			{
				String key= keys.next();
				if(keysName.equals(key))
				{
					return true;
				}
			}
		}
		return false;
	}
}
