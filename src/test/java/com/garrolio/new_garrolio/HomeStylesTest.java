package com.garrolio.new_garrolio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.ProgressDialog;

import com.garrolio.Wait;
import com.garrolio.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeStylesTest {

	@Test
	public void withNoSiteEachStyleEndsItsProgressWithTheFailureToast() throws Exception {
		CommonUtil.HttpURL = "http://127.0.0.1:9";
		for (Class<? extends Activity> style : new Class[] { HomeActivity_style_one.class,
				HomeActivity_style_two.class, HomeActivity_style_three.class }) {
			ShadowToast.reset();
			Robolectric.setupActivity(style);
			ProgressDialog progress = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
			Wait.until(() -> !progress.isShowing());
			assertFalse(style.getName(), progress.isShowing());
			assertNotNull(style.getName(), ShadowToast.getTextOfLatestToast());
		}
	}
}
