/*
 * Tests the password screen in two ways. First it checks the local rules that reject empty or
 * mismatched fields with a toast. Then it submits against the site from Wait.site(), first with a
 * wrong and then with a right old password. The uid saved in UserInfoSharedPreferences before the
 * screen starts decides whose password the submit changes.
 */
package com.garrolio.userView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garrolio.Wait;
import com.garrolio.new_garrolio.R;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.util.UserInfoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ModiflyPasswordActivityTest {

	@Test
	public void eachEmptyFieldAndAMismatchGiveTheirToast() {
		new UserInfoSharedPreferences(RuntimeEnvironment.getApplication()).saveUid("3");
		ModiflyPasswordActivity screen = Robolectric.setupActivity(ModiflyPasswordActivity.class);
		int[] fields = { R.id.edit_modify_old_pass, R.id.edit_modify_new_pass, R.id.edit_modify_re_new_pass };
		int[] toasts = { R.string.input_old_password, R.string.input_new_password,
				R.string.input_sure_new_password, R.string.sure_new_password_no_collocation };
		String[] values = { "old", "new", "other" };
		// Each pass clicks submit and expects the toast for the first field still empty, then
		// fills that field. On the fourth pass all fields are filled but "new" and "other" differ,
		// so the mismatch toast is expected. toasts has one more entry than fields, which is why
		// the fill is skipped on that last pass.
		for (int i = 0; i < toasts.length; i++) {
			screen.findViewById(R.id.btn_modify_pass).performClick();
			assertEquals(screen.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			if (i < fields.length) {
				((EditText) screen.findViewById(fields[i])).setText(values[i]);
			}
		}
	}

	private ModiflyPasswordActivity submit(String old, String password) throws Exception {
		// Uid 1 is the account whose old password is checked on the site.
		new UserInfoSharedPreferences(RuntimeEnvironment.getApplication()).saveUid("1");
		ModiflyPasswordActivity screen = Robolectric.setupActivity(ModiflyPasswordActivity.class);
		((EditText) screen.findViewById(R.id.edit_modify_old_pass)).setText(old);
		((EditText) screen.findViewById(R.id.edit_modify_new_pass)).setText(password);
		((EditText) screen.findViewById(R.id.edit_modify_re_new_pass)).setText(password);
		// Cleared so that the wait below sees only the toast from this submit, not one left by an
		// earlier screen.
		ShadowToast.reset();
		screen.findViewById(R.id.btn_modify_pass).performClick();
		// The result toast is waited for, not read at once.
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		return screen;
	}

	@Test
	public void aRightOldPasswordChangesItAndLogsOutAWrongOneFails() throws Exception {
		SiteServer site = Wait.site();
		ModiflyPasswordActivity screen = submit("wrong", "new");
		assertEquals(screen.getString(R.string.modifly_fail), ShadowToast.getTextOfLatestToast());
		screen = submit("123456", "new");
		assertEquals(screen.getString(R.string.modifly_suceess_re_login), ShadowToast.getTextOfLatestToast());
		// A successful change is expected to close the screen and set the saved uid to the empty
		// string, logging the user out.
		assertTrue(screen.isFinishing());
		assertEquals("", new UserInfoSharedPreferences(screen).getUid());
		// Confirms on the site itself that the new password now logs in.
		assertEquals(1, new UserNetworkData().loginData("demo", "new").getStatus());
		site.stop();
	}
}
