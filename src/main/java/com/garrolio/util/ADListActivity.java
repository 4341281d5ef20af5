/*
 * Base for list screens. onCreate sets the top bar to the "title" argument and shows a progress
 * dialog. A background thread then checks the network and calls the subclass's loadData. The
 * handler turns the returned titles into ListView rows through an ArrayAdapter on the main thread;
 * with no network it toasts instead. A tap passes the row position to openItem, so subclasses keep
 * their items in the order of the titles.
 */
package com.garrolio.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrolio.new_garrolio.R;

import java.util.List;

/**
 * A list screen: its rows come from the site on a background thread, and a tap opens a row. Its
 * arguments are the intent's extras, or the "map" Bundle that JumpToActivity hands on.
 */
public abstract class ADListActivity extends Activity {
	private final int RESULTSUCCESS = 0;
	private final int RESULTFAIL = 1;
	private ListView lv_list;

	/**
	 * Runs on the background thread: loads the rows and returns their titles.
	 */
	protected abstract List<String> loadData();

	protected abstract void openItem(int position);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getArgument("title"));
		lv_list = (ListView) findViewById(R.id.lv_list);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openItem(position);
			}
		});
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.loading));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(ADListActivity.this)) {
					// loadData runs on this thread, so any subclass fields it sets are written
					// before the message is posted.
					handler.obtainMessage(RESULTSUCCESS, loadData()).sendToTarget();
				} else {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	protected String getArgument(String key) {
		String value = getIntent().getStringExtra(key);
		Bundle map = getIntent().getBundleExtra("map");
		// An intent extra wins, and the "map" Bundle is read only when the extra is missing. For
		// example, with no "cate_id" extra and map holding cate_id "5", the result is "5"; with
		// neither, the result is null.
		return value == null && map != null ? map.getString(key) : value;
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtil.dismiss();
			if (msg.what == RESULTFAIL) {
				CommonUtil.getInstance().showToast(ADListActivity.this, msg.obj.toString());
			} else {
				lv_list.setAdapter(new ArrayAdapter<String>(ADListActivity.this, R.layout.list_item, R.id.tv_title,
						(List<String>) msg.obj));
			}
		}
	};
}
