/*
 * Exercises UserNetworkData's register, log-in, profile, photo upload and password calls against
 * the site of the Wait.Site rule. Each call's status is checked, with 1 for success and 0 for
 * failure; later checks depend on the changes made by earlier calls.
 */
package com.garrolio.userData;

import static org.junit.Assert.assertEquals;

import com.garrolio.Wait;

import org.junit.Rule;
import org.junit.Test;

import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserNetworkDataTest {
	@Rule
	public Wait.Site site = new Wait.Site();
	private UserNetworkData users = new UserNetworkData();

	@Test
	public void registerThenLogIn() {
		// The same user name registering a second time is expected to fail, as is a password whose
		// confirmation differs.
		assertEquals(1, users.registerData("li", "pw", "pw", "139", "li@example.com").getStatus());
		assertEquals(0, users.registerData("li", "pw", "pw", "139", "li@example.com").getStatus());
		assertEquals(0, users.registerData("wang", "pw", "other", "", "").getStatus());
		UserDataObject user = users.loginData("li", "pw");
		assertEquals(1, user.getStatus());
		assertEquals("139", user.getPhone());
		assertEquals(0, users.loginData("li", "wrong").getStatus());
	}

	@Test
	public void changeTheUsersInformationPhotoAndPassword() {
		// The demo user's login supplies the member_auth that the upload call needs further down.
		UserDataObject user = users.loginData("demo", "123456");
		assertEquals(1, user.getStatus());
		assertEquals("张三", user.getRealname());
		assertEquals(1, users.modiflyUserData(1, "李四", 19911231, 2, 0, 0, 0, "新地址", null, null).getStatus());
		// User 99 is expected not to exist, so its save fails.
		assertEquals(0, users.modiflyUserData(99, "李四", 0, 0, 0, 0, 0, "", null, null).getStatus());
		Map<String, Object> img = new HashMap<String, Object>();
		img.put("name", "me.png");
		// The image bytes are sent as Base64 text.
		img.put("data", Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 }));
		List<Map<String, Object>> imgs = Collections.singletonList(img);
		assertEquals(1, users.uploadImgData(user.getMember_auth(), imgs).getStatus());
		assertEquals(0, users.uploadImgData("forged", imgs).getStatus());
		// The wrong old password is tried first, because after the right one succeeds only "new"
		// logs in.
		assertEquals(0, users.submitPasswordData("wrong", "new", 1).getStatus());
		assertEquals(1, users.submitPasswordData("123456", "new", 1).getStatus());
		user = users.loginData("demo", "new");
		assertEquals("李四", user.getRealname());
		// The birthday goes in as the number 19911231 and is expected back as text.
		assertEquals("19911231", user.getBirthday());
		// The photo path is expected to be built from uid 1 and the file name.
		assertEquals("/Uploads/member/1_me.png", user.getPhoto());
	}
}
