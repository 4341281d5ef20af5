/*
 * Holds a user's profile as returned by the login call. UserLoginActivity checks getStatus() == 1
 * and then stores every other field in UserInfoSharedPreferences, in this field order. Only status
 * has a setter; the other fields are strings that are only read here.
 */
package com.garrolio.userData;

public class UserDataObject {
	/**
	 * A value of 1 means the login succeeded; UserLoginActivity treats any other value as a
	 * failure.
	 */
	private int status;
	private String username;
	private String uid;
	private String birthday;
	private String sex;
	private String phone;
	private String photo;
	private String city;
	private String commissions;
	private String levelv;
	private String address;
	private String email;
	private String province;
	private String realname;
	private String zone;
	private String member_auth;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUsername() {
		return username;
	}

	public String getUid() {
		return uid;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSex() {
		return sex;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoto() {
		return photo;
	}

	public String getCity() {
		return city;
	}

	public String getCommissions() {
		return commissions;
	}

	public String getLevelv() {
		return levelv;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getProvince() {
		return province;
	}

	public String getRealname() {
		return realname;
	}

	public String getZone() {
		return zone;
	}

	public String getMember_auth() {
		return member_auth;
	}
}
