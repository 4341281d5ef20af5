/*
 * Personal-centre screen: a top bar with back, title and a registration link, a circular login
 * image, and a non-scrolling list filled by MoreAdapter. List taps are dispatched by row position.
 * Rows 0 to 3 open password change, personal information, the order list or address management
 * when UserInfoSharedPreferences holds a uid, and the login screen when it does not. Row 4 logs
 * out. The login image and the registration text share one click listener, which tells them apart
 * by comparing view identity.
 */
package com.garrolio.moreView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garrolio.addressView.AddresManageActivity;
import com.garrolio.new_garrolio.R;
import com.garrolio.orderView.OrderListActivity;
import com.garrolio.userView.ModiflyPasswordActivity;
import com.garrolio.userView.PersonalInformationActivity;
import com.garrolio.userView.RegistrtionActivity;
import com.garrolio.userView.UserLoginActivity;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CircularImage;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.NoScrollListView;
import com.garrolio.util.UserInfoSharedPreferences;

public class MoreActivity extends Activity {

	private ADTopBarView topBar ;
	private CircularImage iv_login;
	private NoScrollListView lv_more;
	private MoreAdapter adapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_more);
		initUI();
	}

	private void initUI(){
		topBar = new ADTopBarView(this) ;
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.tvTitle.setVisibility(View.VISIBLE);
		topBar.tv_registration.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.personal_center));
		iv_login = (CircularImage) findViewById(R.id.iv_login);
		lv_more = (NoScrollListView) findViewById(R.id.lv_more);
		adapter = new MoreAdapter(this) ;
		lv_more.setAdapter(adapter);
		iv_login.setOnClickListener(listener);
		topBar.tv_registration.setOnClickListener(listener);
		lv_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cases are tied to row positions, so they must match the order of the rows
				// MoreAdapter lays out, and a position with no case does nothing.
				switch (position) {
				case 0:
					// The uid is read from preferences on each tap, so a login or logout done
					// elsewhere takes effect on the next tap without refreshing this screen.
					if(ADUtil.isNull(new UserInfoSharedPreferences(MoreActivity.this).getUid())){
						Intent intent = new Intent(MoreActivity.this ,UserLoginActivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(MoreActivity.this ,ModiflyPasswordActivity.class);
						startActivity(intent);
					}
					break;
				case 1:
					if(ADUtil.isNull(new UserInfoSharedPreferences(MoreActivity.this).getUid())){
						Intent intent = new Intent(MoreActivity.this ,UserLoginActivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(MoreActivity.this ,PersonalInformationActivity.class);
						startActivity(intent);
					}
					break;
				case 2:
					if(ADUtil.isNull(new UserInfoSharedPreferences(MoreActivity.this).getUid())){
						Intent intent = new Intent(MoreActivity.this ,UserLoginActivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(MoreActivity.this ,OrderListActivity.class);
						startActivity(intent);
					}
					break;
				case 3:
					if(ADUtil.isNull(new UserInfoSharedPreferences(MoreActivity.this).getUid())){
						Intent intent = new Intent(MoreActivity.this ,UserLoginActivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(MoreActivity.this ,AddresManageActivity.class);
						// Only the address screen is started for a result, with request code 0.
						startActivityForResult(intent, 0);
					}
					break;
				case 4:
					if(ADUtil.isNull(new UserInfoSharedPreferences(MoreActivity.this).getUid())){
						// With no stored uid, the logout row only shows a toast and does not open
						// the login screen.
						CommonUtil.getInstance().showToast(MoreActivity.this , getResources().getString(R.string.no_login_user));
					}else{
						exitLogin();
					}
					break;
				}
			}
			
		});
	}
	/**
	 * 退出登陆账号
	 */
	private void exitLogin(){
		// Logout stores an empty string as the uid, and nothing else is cleared here.
		new UserInfoSharedPreferences(MoreActivity.this).saveUid("");
		CommonUtil.getInstance().showToast(MoreActivity.this , getResources().getString(R.string.success_exit_login));
	}
	/**
	 * This field is created before onCreate runs, but it reads iv_login and topBar only on a
	 * click, and initUI has assigned them by then.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v == iv_login){
				Intent intent = new Intent(MoreActivity.this ,UserLoginActivity.class);
				startActivity(intent);
			}else if(v == topBar.tv_registration){
				Intent intent = new Intent(MoreActivity.this ,RegistrtionActivity.class);
				startActivity(intent);
			}
		}
	};
}
