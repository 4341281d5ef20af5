/*
 * Shows the error layout under a top bar that has a visible back button and an empty title.
 */
package com.garrolio.new_garrolio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garrolio.util.ADTopBarView;

/**
 * Says that the page could not be opened.
 */
public class ErrorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_error);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText("");
	}
}
