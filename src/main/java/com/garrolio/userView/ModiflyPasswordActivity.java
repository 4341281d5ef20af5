/*
 * Screen for changing the logged-in user's password: it reads the user id from
 * UserInfoSharedPreferences at creation, validates the three password fields on a button tap, then
 * calls UserNetworkData.submitPasswordData on a background thread. The worker posts its outcome to
 * a Handler created on the activity's thread, which shows a toast, dismisses the progress dialog
 * and, on success, clears the stored id and closes the screen. The result field is written by the
 * worker thread before its message is sent.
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
import android.widget.ImageButton;

import com.garrolio.new_garrolio.R;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.userData.UserResultStatusObject;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.UserInfoSharedPreferences;

public class ModiflyPasswordActivity extends Activity{
	
	private EditText old_pass;//旧密码
	private EditText new_pass;//新密码
	private EditText re_new_pass;//确认新密码
	private ImageButton submit;//提交按钮
	
	private int uid;//用户ID
	
	/**
	 * Message codes for handler: RESULTSUCCESS is sent when the server returns status 1,
	 * RESULTFAIL for any other status and for no network.
	 */
	private final int RESULTSUCCESS = 0x0000;//请求成功后更新值
	private final int RESULTFAIL = 0x0001;//请求失败后更新值
	private UserResultStatusObject result;//修改密码请求返回状态
	
	private CommonUtil commonutil = CommonUtil.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modiflypassword);
		
		// The stored uid must be a numeric string; Integer.parseInt throws NumberFormatException
		// otherwise, for example after a successful change has saved an empty string.
		uid = Integer.parseInt(new UserInfoSharedPreferences(this).getUid());
		
		initUI();
	}
	
	/**
	 * 初始化所有控件
	 */
	private void initUI(){
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.tvTitle.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.modifly_password));
		
		old_pass = (EditText) findViewById(R.id.edit_modify_old_pass);
		new_pass = (EditText) findViewById(R.id.edit_modify_new_pass);
		re_new_pass = (EditText) findViewById(R.id.edit_modify_re_new_pass);
		submit = (ImageButton) findViewById(R.id.btn_modify_pass);
		
		//给提交按钮设置监听器
		submit.setOnClickListener(listener);
	}
	
	/**
	 * 提交按钮监听器 
	 */
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in order and stop at the first failure, so only one toast shows per tap;
			// the new and confirmation fields must match exactly, including case and spaces.
			if(ADUtil.isNull(old_pass.getText().toString())){
				commonutil.showToast(ModiflyPasswordActivity.this, getResources().getString(R.string.input_old_password));
			}else if(ADUtil.isNull(new_pass.getText().toString())){
				commonutil.showToast(ModiflyPasswordActivity.this, getResources().getString(R.string.input_new_password));
			}else if(ADUtil.isNull(re_new_pass.getText().toString())){
				commonutil.showToast(ModiflyPasswordActivity.this, getResources().getString(R.string.input_sure_new_password));
			}else if(!new_pass.getText().toString().equals(re_new_pass.getText().toString())){
				commonutil.showToast(ModiflyPasswordActivity.this, getResources().getString(R.string.sure_new_password_no_collocation));
			}else{
				submit();
			}
		}
	};
	
	/**
	 * 提交请求
	 */
	private void submit(){
		// The dialog is shown before the thread starts and is dismissed only in handleMessage, so
		// each branch of run sends exactly one message.
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.modifling_waiting));
		new Thread(){
			@Override
			public void run() {
				// With no connection the server is not contacted and the no-network text is sent
				// as a failure.
				if(CheckNet.checkNetWorkInfo(ModiflyPasswordActivity.this)){
					result = new UserNetworkData().submitPasswordData(old_pass.getText().toString(), new_pass.getText().toString(), uid);
					// Only status 1 counts as success; any other status takes the generic failure
					// branch.
					if(result.getStatus() == 1){
						handler.obtainMessage(RESULTSUCCESS, getResources().getString(R.string.modifly_suceess_re_login)).sendToTarget();
					}else{
						handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.modifly_fail)).sendToTarget();
					}
				}else{
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			};
		}.start();	
	}
	
	/**
	 * 消息处理
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULTSUCCESS:
				// After a successful change the stored uid is overwritten with an empty string
				// before the toast is shown and the screen is closed.
				new UserInfoSharedPreferences(ModiflyPasswordActivity.this).saveUid("");
				commonutil.showToast(ModiflyPasswordActivity.this, msg.obj.toString());
				ProgressDialogUtil.dismiss();
				ModiflyPasswordActivity.this.finish();
				break;
			case RESULTFAIL:
				commonutil.showToast(ModiflyPasswordActivity.this, msg.obj.toString());
				ProgressDialogUtil.dismiss();
				break;
			}
		};
	};
}
