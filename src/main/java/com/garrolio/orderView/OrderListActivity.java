/*
 * Loads the logged-in user's orders once, on creation. A worker thread checks the network, fetches
 * with status 0, stores the list in list_order and then posts RESULTSUCCESS or RESULTFAIL to
 * handler. Handler first closes the progress dialog that was shown before the thread started. It
 * then shows a toast, an empty notice, or one row per order. list_order is written on the worker
 * and read on the main thread only after the message arrives.
 */
package com.garrolio.orderView;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrolio.new_garrolio.R;
import com.garrolio.orderData.OrderListStoreObject;
import com.garrolio.orderData.OrderNetworkData;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.UserInfoSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the user's orders (all statuses), or a message when there are none.
 */
public class OrderListActivity extends Activity {

	private final int RESULTSUCCESS = 0x0000;
	private final int RESULTFAIL = 0x0001;
	private List<OrderListStoreObject> list_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_list);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.my_orders));
		// parseInt throws if no numeric uid is stored, before any dialog or thread is started.
		final int uid = Integer.parseInt(new UserInfoSharedPreferences(this).getUid());
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.loading));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(OrderListActivity.this)) {
					// The list travels in list_order rather than in msg.obj, so the message only
					// carries an empty string.
					list_order = new OrderNetworkData().getOrderListData(uid, 0).getList_orderproduct();
					handler.obtainMessage(RESULTSUCCESS, "").sendToTarget();
				} else {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed first, so the dialog closes on every outcome.
			ProgressDialogUtil.dismiss();
			if (msg.what == RESULTFAIL) {
				CommonUtil.getInstance().showToast(OrderListActivity.this, msg.obj.toString());
			} else if (list_order == null || list_order.isEmpty()) {
				// Null and empty lists both show the empty notice.
				findViewById(R.id.tv_order_empty).setVisibility(View.VISIBLE);
			} else {
				List<String> rows = new ArrayList<String>();
				for (OrderListStoreObject order : list_order) {
					// A row is the order number, two spaces, then ￥ and the total string, for
					// example "A001  ￥25.00".
					rows.add(order.getOrder_no() + "  ￥" + order.getTotal());
				}
				((ListView) findViewById(R.id.lv_order)).setAdapter(new ArrayAdapter<String>(OrderListActivity.this,
						R.layout.list_item, R.id.tv_title, rows));
			}
		}
	};
}
