/*
 * Shows the signed-in user's profile from UserInfoSharedPreferences, with the real name and
 * birthday editable. Saving shows a progress dialog and, on a background thread, checks the
 * network and sends the whole profile to UserNetworkData.modiflyUserData. Only the two edited
 * values come from the form. The stored values change only when the reply's status is 1, so a
 * failed save leaves the old ones. Every outcome goes to the handler as a text, which closes the
 * dialog and toasts that text on the main thread.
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
import android.widget.TextView;

import com.garrolio.new_garrolio.R;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.UserInfoSharedPreferences;

/**
 * 个人信息: shows the stored user; the real name and birthday can be changed and saved to the site.
 */
public class PersonalInformationActivity extends Activity {

	private UserInfoSharedPreferences usershare;
	private EditText realname;
	private EditText birthday;
	/**
	 * Both codes are handled alike: the handler toasts msg.obj whichever code arrives.
	 */
	private final int RESULTSUCCESS = 0x0000;
	private final int RESULTFAIL = 0x0001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_information);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.personal_information));
		usershare = new UserInfoSharedPreferences(this);
		((TextView) findViewById(R.id.tv_info_username)).setText(usershare.getUserName());
		((TextView) findViewById(R.id.tv_info_phone)).setText(usershare.getPhone());
		((TextView) findViewById(R.id.tv_info_email)).setText(usershare.getEmail());
		realname = (EditText) findViewById(R.id.edit_info_realname);
		birthday = (EditText) findViewById(R.id.edit_info_birthday);
		realname.setText(usershare.getRealname());
		birthday.setText(usershare.getBirthday());
		findViewById(R.id.btn_info_save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read here on the main thread and passed in, so the save thread does
				// not read the EditTexts.
				save(realname.getText().toString(), birthday.getText().toString());
			}
		});
	}

	/** The stored ids (birthday, sex, province, city, zone) are numbers; anything else sends 0. */
	private int toInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void save(final String name, final String day) {
		ProgressDialogUtil.showProgress(this, getResources().getString(R.string.loading));
		new Thread() {
			@Override
			public void run() {
				if (CheckNet.checkNetWorkInfo(PersonalInformationActivity.this)) {
					// Each id goes through toInt, so a stored non-number goes out as 0. The typed
					// birthday is sent the same way: "19900101" goes out as 19900101 and
					// "1990-01-01" as 0, while the stored birthday keeps the typed text.
					int status = new UserNetworkData().modiflyUserData(toInt(usershare.getUid()), name, toInt(day),
							toInt(usershare.getSex()), toInt(usershare.getProvince()), toInt(usershare.getCity()),
							toInt(usershare.getZone()), usershare.getAddress(), usershare.getPhoto(), null).getStatus();
					// Preferences are written on the save thread before the message is posted, so
					// they are updated even if the screen closes before the toast shows.
					if (status == 1) {
						usershare.saveRealname(name);
						usershare.saveBirthday(day);
						handler.obtainMessage(RESULTSUCCESS, getResources().getString(R.string.save_success)).sendToTarget();
					} else {
						handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.save_fail)).sendToTarget();
					}
				} else {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Created with the activity on the main thread, so messages from the save thread run here. It
	 * dismisses the progress dialog first, then shows msg.obj, which save always sets to a String.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtil.dismiss();
			CommonUtil.getInstance().showToast(PersonalInformationActivity.this, msg.obj.toString());
		}
	};
}
