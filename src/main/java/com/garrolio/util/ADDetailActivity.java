package com.garrolio.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garrolio.new_garrolio.R;

/**
 * A detail screen: its title and HTML come from the site on a background thread, and the HTML is
 * shown through DetailWebView (checkImg, then loadData).
 */
public abstract class ADDetailActivity extends Activity {
	protected final int RESULTSUCCESS = 0;
	protected final int RESULTMSG = 1;
	protected ADTopBarView topBar;
	protected DetailWebView webView;

	/**
	 * Runs on the background thread: returns the title and the HTML, or null when there is none.
	 */
	protected abstract String[] loadData();

	/**
	 * Called once the content shows.
	 */
	protected void onDataShown() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail);
		topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText("");
		webView = (DetailWebView) findViewById(R.id.webview_detail);
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.loading));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(ADDetailActivity.this)) {
					String[] data = loadData();
					if (data != null) {
						handler.obtainMessage(RESULTSUCCESS, data).sendToTarget();
					} else {
						handler.obtainMessage(RESULTMSG, getResources().getString(R.string.load_fail)).sendToTarget();
					}
				} else {
					handler.obtainMessage(RESULTMSG, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtil.dismiss();
			if (msg.what == RESULTMSG) {
				CommonUtil.getInstance().showToast(ADDetailActivity.this, msg.obj.toString());
			} else {
				String[] data = (String[]) msg.obj;
				topBar.setTitleText(data[0]);
				webView.loadData(webView.checkImg(data[1]));
				onDataShown();
			}
		}
	};
}
