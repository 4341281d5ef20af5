/*
 * Shows the logged-in user's delivery addresses and lets them add one. The first load and the add
 * button both go through load, which does the network work on a new thread and posts the outcome
 * to handler. A RESULTFAIL message carries a string for a toast. A RESULTSUCCESS message carries
 * the fresh address list, which handler stores in list_address and renders as rows. The item click
 * looks up list_address by position, so it depends on handler replacing the list and the adapter
 * together.
 */
package com.garrolio.addressView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.garrolio.addressData.AddressNetworkData;
import com.garrolio.new_garrolio.R;
import com.garrolio.orderData.AddressObject;
import com.garrolio.userData.UserResultStatusObject;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.UserInfoSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理: lists the user's addresses and adds one; a tap returns the address id
 * ("address_id") to the screen that asked for it.
 */
public class AddresManageActivity extends Activity {

	/**
	 * Codes for messages from the worker thread; handler treats any code other than RESULTFAIL as
	 * a success that carries a List.
	 */
	private final int RESULTSUCCESS = 0x0000;
	private final int RESULTFAIL = 0x0001;
	private int uid;
	/**
	 * Starts empty; each success replaces it at the same time as the adapter, so a row's position
	 * indexes the same address.
	 */
	private List<AddressObject> list_address = new ArrayList<AddressObject>();
	private ListView lv_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_manage);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.address_manage));
		// parseInt throws NumberFormatException if the stored uid is not a number, so a logged-in
		// user is needed before this screen opens.
		uid = Integer.parseInt(new UserInfoSharedPreferences(this).getUid());
		lv_address = (ListView) findViewById(R.id.lv_address);
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("address_id", list_address.get(position).getId()));
				finish();
			}
		});
		findViewById(R.id.btn_address_add).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read on the main thread before the worker starts;
				// getText().toString() is never null, so a click always takes the add path, even
				// when the fields are empty.
				load(text(R.id.edit_address_name), text(R.id.edit_address_phone), text(R.id.edit_address_detail));
			}
		});
		// A null name means list only, with no add.
		load(null, null, null);
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}

	/**
	 * Adds the address when a name is given, then reloads the list.
	 */
	private void load(final String name, final String phone, final String address) {
		new Thread() {
			@Override
			public void run() {
				// The check runs on the worker thread; without a connection nothing is sent and
				// the no-network text goes to the toast.
				if (!CheckNet.checkNetWorkInfo(AddresManageActivity.this)) {
					handler.obtainMessage(RESULTFAIL, getResources().getString(R.string.no_network)).sendToTarget();
					return;
				}
				AddressNetworkData data = new AddressNetworkData();
				if (name != null) {
					UserResultStatusObject result = data.addAddressData(uid, name, phone, address);
					// Any status other than 1 counts as failure and skips the reload;
					// String.valueOf turns a null msg into "null" rather than throwing.
					if (result.getStatus() != 1) {
						handler.obtainMessage(RESULTFAIL, String.valueOf(result.getMsg())).sendToTarget();
						return;
					}
				}
				// After a successful add, the whole list is fetched again, so the new address
				// appears with the id the server gave it.
				handler.obtainMessage(RESULTSUCCESS, data.getAddressListData(uid)).sendToTarget();
			}
		}.start();
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == RESULTFAIL) {
				CommonUtil.getInstance().showToast(AddresManageActivity.this, msg.obj.toString());
				return;
			}
			// The cast holds because load only sends RESULTSUCCESS with the list from
			// getAddressListData.
			list_address = (List<AddressObject>) msg.obj;
			List<String> rows = new ArrayList<String>();
			for (AddressObject object : list_address) {
				// Each row shows name, two spaces and phone on the first line, and the address on
				// the second.
				rows.add(object.getName() + "  " + object.getPhone() + "\n" + object.getAddress());
			}
			lv_address.setAdapter(new ArrayAdapter<String>(AddresManageActivity.this, R.layout.list_item, R.id.tv_title, rows));
		}
	};
}
