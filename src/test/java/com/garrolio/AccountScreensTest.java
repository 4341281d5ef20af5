/*
 * Drives the account screens end to end: login, registration, personal information, the order list
 * and the address book. They run against a SiteServer that the Wait.Site rule starts for each test
 * and points the app at. fill types values into EditTexts, presses a button, and waits until the
 * screen finishes or shows a toast, which is how each request's outcome is read. Login state is
 * checked through UserInfoSharedPreferences, and some tests seed it directly with saveUid instead
 * of logging in.
 */
package com.garrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolio.addressView.AddresManageActivity;
import com.garrolio.cartData.CartNetworkData;
import com.garrolio.moreView.MoreActivity;
import com.garrolio.new_garrolio.R;
import com.garrolio.orderData.OrderNetworkData;
import com.garrolio.orderView.OrderListActivity;
import com.garrolio.userData.UserNetworkData;
import com.garrolio.userView.PersonalInformationActivity;
import com.garrolio.userView.RegistrtionActivity;
import com.garrolio.userView.UserLoginActivity;
import com.garrolio.util.UserInfoSharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	@Rule
	public Wait.Site site = new Wait.Site();
	/**
	 * Reads the same preferences the screens write, so the assertions see what a login or a save
	 * stored.
	 */
	private UserInfoSharedPreferences user = new UserInfoSharedPreferences(RuntimeEnvironment.getApplication());

	/** Fills a screen's fields in order and presses its button, then waits for the answer. */
	private <T extends Activity> T fill(T screen, int button, Object... fields) throws Exception {
		// fields alternates a view id and its text, so (idA, "x", idB, "y") fills two fields; the
		// count of fields must be even.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// Clearing old toasts first stops a toast left by an earlier action from ending the wait
		// at once.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		// Wait.until gives up after ten seconds, so a screen that never reacts comes back
		// unfinished instead of hanging the test.
		Wait.until(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return screen;
	}

	private UserLoginActivity login(String name, String password) throws Exception {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		// Login is reached from the personal centre's login icon, and the intent that this click
		// started is replayed into UserLoginActivity.
		more.findViewById(R.id.iv_login).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		return fill(Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get(), R.id.btn_login,
				R.id.edit_login_username, name, R.id.edit_login_password, password);
	}

	@Test
	public void logInFromThePersonalCentre() throws Exception {
		login("demo", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertTrue(!login("demo", "bad").isFinishing());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login leaves the saved uid empty; the right password then finishes the screen
		// and stores the uid, the real name and member_auth.
		assertEquals("", user.getUid());
		assertTrue(login("demo", "123456").isFinishing());
		assertEquals("1", user.getUid());
		assertEquals("张三", user.getRealname());
		assertTrue(user.getMember_auth().startsWith("auth1"));
	}

	@Test
	public void registerThenLogIn() throws Exception {
		// Registration fills matching password and confirm fields; success finishes the screen,
		// and the new account can log in at once, with its phone saved on login.
		RegistrtionActivity register = fill(Robolectric.setupActivity(RegistrtionActivity.class), R.id.btn_register,
				R.id.edit_register_username, "li", R.id.edit_register_password, "pw", R.id.edit_register_confirm, "pw",
				R.id.edit_register_phone, "139", R.id.edit_register_email, "li@example.com");
		assertTrue(register.isFinishing());
		assertTrue(login("li", "pw").isFinishing());
		assertEquals("139", user.getPhone());
	}

	@Test
	public void personalInformationShowsAndSavesTheUser() throws Exception {
		login("demo", "123456");
		PersonalInformationActivity info = Robolectric.setupActivity(PersonalInformationActivity.class);
		assertEquals("demo", ((TextView) info.findViewById(R.id.tv_info_username)).getText().toString());
		assertEquals("19900101", ((TextView) info.findViewById(R.id.edit_info_birthday)).getText().toString());
		fill(info, R.id.btn_info_save, R.id.edit_info_realname, "李四", R.id.edit_info_birthday, "19911231");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("李四", user.getRealname());
		assertEquals("19911231", user.getBirthday());
		// A fresh login through UserNetworkData shows that the save reached the site and not only
		// the local preferences.
		assertEquals("李四", new UserNetworkData().loginData("demo", "123456").getRealname());
	}

	private ListView list(Activity screen, int id) throws Exception {
		ListView list = screen.findViewById(id);
		// The wait ends once the rows have an adapter or the order screen's empty-state text is
		// visible.
		Wait.until(() -> list.getAdapter() != null || screen.findViewById(R.id.tv_order_empty).getVisibility() == View.VISIBLE);
		return list;
	}

	@Test
	public void myOrdersListsTheUsersOrdersOrSaysThereAreNone() throws Exception {
		// Saving uid 1 counts as a logged-in user without going through the login screen.
		user.saveUid("1");
		OrderListActivity orders = Robolectric.setupActivity(OrderListActivity.class);
		// User 1 starts with no orders, so only the empty-state text is expected at first.
		list(orders, R.id.lv_order);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.tv_order_empty).getVisibility());
		CartNetworkData carts = new CartNetworkData();
		// A cart row is added at 20.0 each, two of them, and then ordered by its cart row id, so
		// the listed total reads ￥40.0, which is 2 × 20.0.
		carts.addCartData(1, 2, 20f, "", 2, 1);
		int row = carts.getCartData(1).getList_Carts_Object().get(0).getList_Carts_carts_Object().get(0).getId();
		new OrderNetworkData().getSaveOrderData(String.valueOf(row), 1, "", 1);
		ListView rows = list(Robolectric.setupActivity(OrderListActivity.class), R.id.lv_order);
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(rows.getAdapter().getItem(0).toString().endsWith("￥40.0"));
	}

	@Test
	public void addressesListAddAndReturnTheTappedId() throws Exception {
		user.saveUid("1");
		AddresManageActivity screen = Robolectric.setupActivity(AddresManageActivity.class);
		assertEquals(1, list(screen, R.id.lv_address).getAdapter().getCount());
		// Only the name is filled, so the add is refused with the missing-fields toast and no row
		// is added.
		fill(screen, R.id.btn_address_add, R.id.edit_address_name, "王五");
		assertEquals("请填写收货人、电话和地址", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_address_phone)).setText("137");
		((EditText) screen.findViewById(R.id.edit_address_detail)).setText("广州");
		// This click is made directly rather than through fill, so the earlier toast stays;
		// instead, the wait watches for the row count to reach 2.
		screen.findViewById(R.id.btn_address_add).performClick();
		ListView rows = screen.findViewById(R.id.lv_address);
		Wait.until(() -> rows.getAdapter().getCount() == 2);
		assertEquals("王五  137\n广州", rows.getAdapter().getItem(1));
		// Tapping a row hands it back to the caller: the screen sets RESULT_OK with an address_id
		// extra, at least 100 for the new row.
		shadowOf(rows).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().getIntExtra("address_id", 0) >= 100);
	}
}
