/*
 * Signs a user in. The click handler uses ADUtil.isNull to reject an empty username or password,
 * including the text "null", with a toast; otherwise login runs. Login shows a progress dialog
 * and, on a background thread, checks the network and calls UserNetworkData.loginData. The reply
 * is kept in the result field. On status 1 the handler, on the main thread, stores the profile and
 * finishes the screen. Any other status, or no network, toasts a failure text instead.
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
import com.garrolio.userData.UserDataObject;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.UserInfoSharedPreferences;

/**
 * 用户登录: a right password stores the user and closes the screen.
 */
public class UserLoginActivity extends Activity {

	private EditText username;
	private EditText password;
	private final int RESULTSUCCESS = 0x0000;
	private final int RESULTFAIL = 0x0001;
	/**
	 * Written by the login thread before it posts RESULTSUCCESS, and read only by the handler for
	 * that message.
	 */
	private UserDataObject result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.login));
		username = (EditText) findViewById(R.id.edit_login_username);
		password = (EditText) findViewById(R.id.edit_login_password);
		findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The username is checked first, so with both fields empty only the username
				// prompt shows.
				if (ADUtil.isNull(username.getText().toString())) {
					CommonUtil.getInstance().showToast(UserLoginActivity.this, getResources().getString(R.string.input_username));
				} else if (ADUtil.isNull(password.getText().toString())) {
					CommonUtil.getInstance().showToast(UserLoginActivity.this, getResources().getString(R.string.input_password));
				} else {
					login();
				}
			}
		});
	}

	private void login() {
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.logining));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(UserLoginActivity.this)) {
					result = new UserNetworkData().loginData(username.getText().toString(), password.getText().toString());
					if (result.getStatus() == 1) {
						// The empty text is never shown, because the success branch does not
						// toast.
						handler.obtainMessage(RESULTSUCCESS, "").sendToTarget();
					} else {
						handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.login_fail)).sendToTarget();
					}
				} else {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtil.dismiss();
			switch (msg.what) {
			case RESULTSUCCESS:
				// Every profile field but status is stored, in the field order of UserDataObject,
				// before the screen finishes.
				new UserInfoSharedPreferences(UserLoginActivity.this).saveUserInfo(result.getUsername(), result.getUid(),
						result.getBirthday(), result.getSex(), result.getPhone(), result.getPhoto(), result.getCity(),
						result.getCommissions(), result.getLevelv(), result.getAddress(), result.getEmail(),
						result.getProvince(), result.getRealname(), result.getZone(), result.getMember_auth());
				UserLoginActivity.this.finish();
				break;
			case RESULTFAIL:
				CommonUtil.getInstance().showToast(UserLoginActivity.this, msg.obj.toString());
				break;
			}
		}
	};
}
