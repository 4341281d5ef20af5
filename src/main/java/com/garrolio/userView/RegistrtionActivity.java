/*
 * Registers an account from five text fields, in the order of the ids array. The register method
 * shows a progress dialog and, on a background thread, checks the network. It then passes all five
 * texts unchecked to UserNetworkData.registerData, so any checking is the site's. The reply's msg
 * is toasted either way, and a status of 1 also finishes the screen.
 */
package com.garrolio.userView;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.garrolio.new_garrolio.R;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.userData.UserResultStatusObject;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.ProgressDialogUtil;

/**
 * 用户注册: the site checks the fields; its answer is shown, and a new account closes the screen.
 */
public class RegistrtionActivity extends Activity {

	private EditText[] fields;
	private final int RESULTSUCCESS = 0x0000;
	private final int RESULTFAIL = 0x0001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.registration));
		// This order fixes the indexes that text(i) uses: 0 username, 1 password, 2 confirm, 3
		// phone, 4 email.
		int[] ids = { R.id.edit_register_username, R.id.edit_register_password, R.id.edit_register_confirm,
				R.id.edit_register_phone, R.id.edit_register_email };
		fields = new EditText[ids.length];
		for (int i = 0; i < ids.length; i++) {
			fields[i] = (EditText) findViewById(ids[i]);
		}
		findViewById(R.id.btn_register).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	/**
	 * Reads field i's current text; it is called from the background thread in register.
	 */
	private String text(int i) {
		return fields[i].getText().toString();
	}

	private void register() {
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.loading));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(RegistrtionActivity.this)) {
					UserResultStatusObject result = new UserNetworkData().registerData(text(0), text(1), text(2), text(3), text(4));
					// String.valueOf turns a null msg into the text "null", so the handler's
					// toString never meets null.
					handler.obtainMessage(result.getStatus() == 1 ? RESULTSUCCESS : RESULTFAIL, String.valueOf(result.getMsg()))
							.sendToTarget();
				} else {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Dismisses the progress dialog and toasts the message for both outcomes. Only RESULTSUCCESS
	 * closes the screen, so after a failure the fields keep what was typed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtil.dismiss();
			CommonUtil.getInstance().showToast(RegistrtionActivity.this, msg.obj.toString());
			if (msg.what == RESULTSUCCESS) {
				RegistrtionActivity.this.finish();
			}
		}
	};
}
