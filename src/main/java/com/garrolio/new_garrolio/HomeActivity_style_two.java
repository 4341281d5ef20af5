/*
 * Builds a second home screen with the same ad bar flow as HomeActivity_style_three, above a
 * two-column grid of navigation entries. The navigation thread keeps only entries with no child
 * list and appends them to first_menu_list. The adapter holds that same list from initUI onward,
 * and handler then refreshes it and dismisses the progress dialog. Tapping a cell passes that
 * entry's url and name to JumpToActivity.
 */
package com.garrolio.new_garrolio;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garrolio.navigationData.NavigationNetworkData;
import com.garrolio.navigationData.NavigationObject;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.JumpToActivity;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.viewflow.ADLoopPageData;
import com.garrolio.viewflow.ADViewFlowTopAdv;
import com.garrolio.webAdData.AdListObject;
import com.garrolio.webAdData.WebAdNetworkData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页界面HOME2
 * 
 */

public class HomeActivity_style_two extends Activity {
	private GridView gv_home;
	private Home_style_two_firstMenuAdapter adapter;
	private LinearLayout home_adv_bar;
	private ADViewFlowTopAdv loopView;
	/**
	 * Message codes the worker threads send to handler, one for each case in handleMessage.
	 */
	private final int RESULTSUCCESS = 0, RESULTFAIL = 1, ADVRESULTSUCCESS = 2, ADVRESULTFAIL = 3;
	private List<NavigationObject> result_list = new ArrayList<NavigationObject>();
	/**
	 * Filled on the navigation thread and read by the adapter and the click listener; it is the
	 * same list object given to the adapter.
	 */
	private List<NavigationObject> first_menu_list = new ArrayList<NavigationObject>();
	private List<AdListObject> list_adv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_style_two);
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
		ADTopBarView adtopBarView = new ADTopBarView(HomeActivity_style_two.this);
		adtopBarView.tvTitle.setVisibility(View.VISIBLE);
		adtopBarView.setTitleText("HOME2");
		home_adv_bar = (LinearLayout) this.findViewById(R.id.home_adv_bar);
		gv_home = (GridView) this.findViewById(R.id.gv_home_two);
		// The adapter gets first_menu_list itself, so entries added by initData appear once
		// notifyDataSetChanged runs.
		adapter = new Home_style_two_firstMenuAdapter(HomeActivity_style_two.this, first_menu_list);
		gv_home.setNumColumns(2);
		gv_home.setAdapter(adapter);
		gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes first_menu_list directly, which matches the list the adapter
				// shows.
				JumpToActivity.getInstance().jumpView(HomeActivity_style_two.this,
						first_menu_list.get(position).getUrl(), first_menu_list.get(position).getName());
			}
		});
	}

	/**
	 * 获取广告数据加载
	 **/
	private void loadAdvData() {
		new Thread() {
			public void run() {
				if (CheckNet.checkNetWorkInfo(HomeActivity_style_two.this)) {
					list_adv = new WebAdNetworkData().getAdListData();
					// An empty ad list hides the ad bar through ADVRESULTFAIL.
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
	 * 加载网络数据
	 * 
	 */
	private void initData() {
		ProgressDialogUtil.showProgress(HomeActivity_style_two.this,
				"\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0761\ufffd\ufffd\ufffd\ufffd\ufffd");
		new Thread() {
			public void run() {
				if (CheckNet.checkNetWorkInfo(HomeActivity_style_two.this)) {
					result_list = new NavigationNetworkData().getNavigationData();
					// An empty result goes to RESULTFAIL and a toast instead of an empty grid.
					if (result_list.size() != 0) {
						for (NavigationObject obj : result_list) {
							// Entries that have a child list are skipped; only those without one
							// become grid cells.
							if (obj.getList_Children_Object() == null) {
								first_menu_list.add(obj);
							}
						}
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
	 * Built as an activity field on the main thread, so messages are handled there and may update
	 * views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULTSUCCESS: {
				// setData passes the list the adapter already holds; notifyDataSetChanged redraws
				// the grid with the entries the thread added.
				adapter.setData(first_menu_list);
				adapter.notifyDataSetChanged();
				ProgressDialogUtil.dismiss();
			}
				break;
			case RESULTFAIL: {
				// For failures, msg.obj carries the toast text chosen by the sending thread.
				Toast.makeText(HomeActivity_style_two.this, msg.obj.toString(), 1000).show();
				ProgressDialogUtil.dismiss();
			}
				break;
			case ADVRESULTSUCCESS: {
				loopView = new ADViewFlowTopAdv(HomeActivity_style_two.this, 250);
				home_adv_bar.removeAllViews();
				home_adv_bar.addView(loopView.getPageView());
				if (list_adv.size() > 0) {
					System.out.println("advsList.size() >0");
					// The callback copies only each ad's title into new AdListObject instances and
					// shows the loop view once at least one exists.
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
					loopView.hide();
					home_adv_bar.setVisibility(View.GONE);
				}
			}
				break;
			case ADVRESULTFAIL:
				// Hides the ad area both when no ads come back and when there is no network.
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
}
