/*
 * Builds a home screen with a strip of ad banners above a four-column staggered grid of navigation
 * entries, and opens a screen chosen from the tapped entry's url. onCreate starts two background
 * threads, one for ads and one for navigation entries. Each thread reports back only by posting a
 * message code to handler. handler runs on the main thread, where it sizes the grid, gives the
 * fetched list to the adapter, or fills or hides the ad bar. Taps on a grid cell go through
 * jumpView.
 */
package com.garrolio.new_garrolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolio.articleView.ArticleListViewActivity;
import com.garrolio.friendLinksView.FriendLinks_first_ListViewActivity;
import com.garrolio.navigationData.NavigationNetworkData;
import com.garrolio.navigationData.NavigationObject;
import com.garrolio.onepageView.OnePagesListViewActivity;
import com.garrolio.outLinksView.OutLinksActivity;
import com.garrolio.productView.ProductListViewActivity;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.StaggeredGridView;
import com.garrolio.viewflow.ADLoopPageData;
import com.garrolio.viewflow.ADViewFlowTopAdv;
import com.garrolio.webAdData.AdListObject;
import com.garrolio.webAdData.WebAdNetworkData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity_style_three extends Activity {
	private LinearLayout home_adv_bar;
	private ADViewFlowTopAdv loopView;
	private StaggeredGridView mSGV;
	private SGVAdapter mAdapter;
	/**
	 * Message codes the worker threads send to handler; each one matches a case in handleMessage.
	 */
	private final int RESULTSUCCESS = 0, RESULTFAIL = 1, ADVRESULTSUCCESS = 2, ADVRESULTFAIL = 3;
	/**
	 * The navigation thread replaces this with a new list, and the adapter only reads that list
	 * after RESULTSUCCESS calls setData.
	 */
	private List<NavigationObject> result_list = new ArrayList<NavigationObject>();
	private List<NavigationObject> first_menu_list = new ArrayList<NavigationObject>();
	/**
	 * Set by the ad thread and read by handler and the loop view's data callback; it stays null
	 * until the ad fetch returns.
	 */
	private List<AdListObject> list_adv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_style_three);
		// Both fetches start before initUI looks up the views. Their results arrive as messages
		// that the main thread handles only after onCreate returns, so the views are set by then.
		loadAdvData();// 加载广告数据
		initData();// 加载网络数据
		initUI();// 加载界面
	}

	/**
	 * 加载界面
	 * 
	 */
	private void initUI() {
		// 设置顶部标题
		ADTopBarView adtopBarView = new ADTopBarView(HomeActivity_style_three.this);
		adtopBarView.tvTitle.setVisibility(View.VISIBLE);
		adtopBarView.setTitleText("HOME3");
		home_adv_bar = (LinearLayout) this.findViewById(R.id.home_adv_bar);
		mSGV = (StaggeredGridView) this.findViewById(R.id.gv_home_three);
		// The adapter starts with the empty list from the field initializer, so the grid stays
		// empty until the navigation result is handled.
		mAdapter = new SGVAdapter(HomeActivity_style_three.this, result_list);
		// With four columns, a span of 2 fills half a row and a span of 1 fills a quarter.
		mSGV.setColumnCount(4);
		mSGV.setAdapter(mAdapter);
	}

	/**
	 * 加载网络数据
	 * 
	 */
	private void initData() {
		// The dialog stays up until handler gets RESULTSUCCESS or RESULTFAIL; both cases dismiss
		// it.
		ProgressDialogUtil.showProgress(HomeActivity_style_three.this,
				"\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0761\ufffd\ufffd\ufffd\ufffd\ufffd");
		new Thread() {
			public void run() {
				if (CheckNet.checkNetWorkInfo(HomeActivity_style_three.this)) {
					result_list = new NavigationNetworkData().getNavigationData();
					// An empty list counts as a failure and is shown as a toast instead of an
					// empty grid.
					if (result_list.size() != 0) {
						handler.obtainMessage(RESULTSUCCESS, "").sendToTarget();
					} else {
						handler.obtainMessage(RESULTFAIL, "\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd").sendToTarget();
					}
				} else {
					handler.obtainMessage(RESULTFAIL, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd").sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * 获取广告数据加载
	 **/
	private void loadAdvData() {
		new Thread() {
			public void run() {
				if (CheckNet.checkNetWorkInfo(HomeActivity_style_three.this)) {
					list_adv = new WebAdNetworkData().getAdListData();
					if (list_adv.size() > 0) {
						handler.obtainMessage(ADVRESULTSUCCESS, "").sendToTarget();
					} else {
						handler.obtainMessage(ADVRESULTFAIL, "").sendToTarget();
					}
				} else {
					// With no network the ad bar is hidden; the toast comes from initData.
					handler.obtainMessage(ADVRESULTFAIL, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd").sendToTarget();
				}

			}
		}.start();
	}

	/**
	 * Built as an activity field on the main thread, so its messages are handled on the main
	 * looper and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULTSUCCESS: {
				// Grid height in pixels from the size of the list shown: up to 5 gives 800, 6 to 10
				// gives 1400, and more gives 2800.
				if(result_list.size() <= 5){
					mSGV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,800));
				}else if(result_list.size() > 5 && result_list.size()<=10){
					mSGV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1400));
				}else{
					mSGV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,2800));
				}
				// Needed because result_list now points at the list from the fetch, not the one
				// passed to the adapter's constructor.
				mAdapter.setData(result_list);
				mAdapter.notifyDataSetChanged();
				ProgressDialogUtil.dismiss();
			}
				break;
			case RESULTFAIL: {
				// For failures, msg.obj carries the toast text chosen by the sending thread.
				Toast.makeText(HomeActivity_style_three.this, msg.obj.toString(), 1000).show();
				ProgressDialogUtil.dismiss();
			}
				break;
			case ADVRESULTSUCCESS: {
				// Each ad success builds a new loop view that replaces whatever home_adv_bar held
				// before.
				loopView = new ADViewFlowTopAdv(HomeActivity_style_three.this, 250);
				home_adv_bar.removeAllViews();
				home_adv_bar.addView(loopView.getPageView());
				if (list_adv.size() > 0) {
					System.out.println("advsList.size() >0");
					// The callback copies only each ad's title into new AdListObject instances,
					// and shows the loop view once at least one copy exists.
					loopView.setDataAndShow(new ADLoopPageData() {
						@Override
						public List<AdListObject> loopPageData() {
							List<AdListObject> advertisings = new ArrayList<AdListObject>();
							for (AdListObject object : list_adv) {
								AdListObject advertising = new AdListObject();
								advertising.setTitle(object.getTitle());
								advertisings.add(advertising);
							}

							if (advertisings.size() > 0) {
								loopView.show();
							}
							return advertisings;
						}
					});
					loopView.setSelectInterface(new selectAdvOnClick());
				} else {
					// Reached only if list_adv is empty here, because the ad thread posts
					// ADVRESULTSUCCESS only for a non-empty list.
					loopView.hide();
					home_adv_bar.setVisibility(View.GONE);
				}
			}
				break;
			case ADVRESULTFAIL:
				// Hides the whole ad area, both when the fetch returns no ads and when there is no
				// network.
				home_adv_bar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Tap handler for the ad pages; its callback is empty, so tapping an ad opens nothing.
	 */
	class selectAdvOnClick implements ADViewFlowTopAdv.selectLoopViewItemInterface {
		@Override
		public void selectLoopViewItemOnClick(AdListObject object) {
		}
	}

	/**
	 * Feeds the staggered grid: each cell's layout and width come from its position, and a tap
	 * calls jumpView with that entry's url.
	 */
	private final class SGVAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		Random r = new Random();
		private List<NavigationObject> first_menu;

		public SGVAdapter(Context ctx, List<NavigationObject> first_menu) {
			mInflater = LayoutInflater.from(ctx);
			this.first_menu = first_menu;
		}

		private void setData(List<NavigationObject> first_menu) {
			this.first_menu = first_menu;
		}

		@Override
		public int getCount() {
			return first_menu.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// getCount returns the size of first_menu, which keeps position within the list.
			final NavigationObject obj = first_menu.get(position);
			View v;
			StaggeredGridView.LayoutParams lp;
			// The pattern repeats every ten positions. 0 and 9 use the header layout, 3, 4, 7 and
			// 8 the small one with span 1, 5 the large one, and 1, 2 and 6 the plain item; every
			// cell except the small ones spans 2. For example, position 13 gives 3, a small cell
			// one column wide.
			switch (position % 10) {
			case 0:
			case 9:
				v = mInflater.inflate(R.layout.element_header, parent, false);
				TextView title = (TextView) v.findViewById(R.id.tv_title);
				title.setText(obj.getName());
				// The inflated view's params are wrapped in the StaggeredGridView type so a span
				// can be set on them.
				lp = new StaggeredGridView.LayoutParams(v.getLayoutParams());
				lp.span = 2;
				break;
			case 3:
			case 4:
			case 7:
			case 8:
				v = mInflater.inflate(R.layout.element_item_small, parent, false);
				TextView title_small = (TextView) v.findViewById(R.id.tv_title);
				title_small.setText(obj.getName());
				lp = new StaggeredGridView.LayoutParams(v.getLayoutParams());
				lp.span = 1;
				break;
			case 5:
				v = mInflater.inflate(R.layout.element_item_large, parent, false);
				TextView title_large = (TextView) v.findViewById(R.id.tv_title);
				title_large.setText(obj.getName());
				lp = new StaggeredGridView.LayoutParams(v.getLayoutParams());
				lp.span = 2;
				break;
			default:
				v = mInflater.inflate(R.layout.element_item, parent, false);
				TextView title_item = (TextView) v.findViewById(R.id.tv_title);
				title_item.setText(obj.getName());
				lp = new StaggeredGridView.LayoutParams(v.getLayoutParams());
				lp.span = 2;
				break;
			}

			v.setLayoutParams(lp);
			// obj is final, so each listener keeps the entry for its own position.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					jumpView(obj.getUrl());
				}
			});
			return v;
		}
	}
	/**
	 * 点击跳转
	 * */
	private void jumpView(String url) {
		// A url with no "/", or a web address, is treated as an outside link and opened as is.
		if (url.indexOf("/") == -1 || url.indexOf("http://") > -1 || url.indexOf("https://") > -1) {
			Intent intent = new Intent(HomeActivity_style_three.this, OutLinksActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} else if (url.indexOf("?") > -1) {
			// Expects "Top/index?column=id". For example, "Product/index?column_id=12" gives top
			// "Product", index "index", column "column_id" and id "12". A url with no "?" opens
			// nothing; the "?" must be followed by "=", otherwise substring throws
			// StringIndexOutOfBoundsException.
			int start = url.indexOf("/");
			int start_one = url.indexOf("?");
			int start_two = url.lastIndexOf("=");
			String top = url.substring(0, start);
			String index = url.substring(start + 1, start_one);
			String column = url.substring(start_one + 1, start_two);
			String id = url.substring(start_two + 1);
			// A top value or index and column pair not matched below opens nothing.
			if (top.equals("Links")) {
				if (index.equals("index") && column.equals("cate_id")) {
					Intent intent = new Intent(HomeActivity_style_three.this, FriendLinks_first_ListViewActivity.class);
					intent.putExtra("cate_id", id);
					startActivity(intent);
				}
			} else if (top.equals("Product")) {
				if (index.equals("index") && column.equals("column_id")) {
					Intent intent = new Intent(HomeActivity_style_three.this, ProductListViewActivity.class);
					intent.putExtra("column_id", id);
					startActivity(intent);
				}
			} else if (top.equals("Pages")) {
				if (index.equals("index") && column.equals("column_id")) {
					Intent intent = new Intent(HomeActivity_style_three.this, OnePagesListViewActivity.class);
					intent.putExtra("column_id", id);
					startActivity(intent);
				}
			} else if (top.equals("Article")) {
				if (index.equals("index") && column.equals("column_id")) {
					Intent intent = new Intent(HomeActivity_style_three.this, ArticleListViewActivity.class);
					intent.putExtra("column_id", id);
					startActivity(intent);
				}
			}
		}

	}
}
