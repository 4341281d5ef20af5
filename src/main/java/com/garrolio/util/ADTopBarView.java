/*
 * Binds the top_bar views found in an activity's layout, so it must be built after setContentView.
 * It tints the bar and the title with CommonUtil's colours when they are non-zero, and makes the
 * back button finish the activity.
 */
package com.garrolio.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolio.new_garrolio.R;

/**
 * The top bar of a screen (layout top_bar). Only the title shows until the screen shows the rest.
 */
public class ADTopBarView {

	public ImageButton btnBack;
	public TextView tvTitle;
	public ImageView iv_code;
	public ImageView iv_setting;
	public TextView tv_registration;

	public ADTopBarView(final Activity activity) {
		btnBack = (ImageButton) activity.findViewById(R.id.btnBack);
		tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
		iv_code = (ImageView) activity.findViewById(R.id.iv_code);
		iv_setting = (ImageView) activity.findViewById(R.id.iv_setting);
		tv_registration = (TextView) activity.findViewById(R.id.tv_registration);
		// 使用H5首页提供的顶部栏颜色
		if (CommonUtil.navBarBgColor != 0) {
			activity.findViewById(R.id.top_bar).setBackgroundColor(CommonUtil.navBarBgColor);
		}
		if (CommonUtil.navBarTitleTextColor != 0) {
			tvTitle.setTextColor(CommonUtil.navBarTitleTextColor);
		}
		// The listener is set even while btnBack is hidden; each screen makes the button visible
		// itself.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public void setTitleText(String title) {
		tvTitle.setText(title);
	}
}
