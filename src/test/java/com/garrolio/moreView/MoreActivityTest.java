/*
 * Checks the personal centre's list rows and buttons. Each of the first four rows opens its own
 * screen when a uid is saved and the login screen when the uid is empty. The fifth row logs out,
 * and the login icon and the registration text open their own screens.
 */
package com.garrolio.moreView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.garrolio.addressView.AddresManageActivity;
import com.garrolio.new_garrolio.R;
import com.garrolio.orderView.OrderListActivity;
import com.garrolio.userView.ModiflyPasswordActivity;
import com.garrolio.userView.PersonalInformationActivity;
import com.garrolio.userView.RegistrtionActivity;
import com.garrolio.userView.UserLoginActivity;
import com.garrolio.util.UserInfoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	private String rowOpens(MoreActivity more, int position) {
		ListView rows = more.findViewById(R.id.lv_more);
		// performItemClick with a null view fires the list's item listener, with the position used
		// as both position and id.
		rows.performItemClick(null, position, position);
		// getNextStartedActivity consumes the intent, so the next call sees only what this click
		// started.
		return shadowOf(more).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rowsOpenTheirScreensForAUserAndLoginOtherwise() {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		UserInfoSharedPreferences user = new UserInfoSharedPreferences(more);
		Class<?>[] screens = { ModiflyPasswordActivity.class, PersonalInformationActivity.class,
				OrderListActivity.class, AddresManageActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The uid is reset before each click, which shows that the login check is made at
			// click time rather than when the screen was set up.
			user.saveUid("");
			assertEquals(UserLoginActivity.class.getName(), rowOpens(more, i));
			user.saveUid("7");
			assertEquals(screens[i].getName(), rowOpens(more, i));
		}
		((ListView) more.findViewById(R.id.lv_more)).performItemClick(null, 4, 4);
		// The click on row 4 logs out: the saved uid is emptied and the exit-success string is
		// shown as a toast.
		assertEquals("", user.getUid());
		assertEquals(more.getString(R.string.success_exit_login), ShadowToast.getTextOfLatestToast());
		more.findViewById(R.id.iv_login).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.tv_registration).performClick();
		assertEquals(RegistrtionActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
