package com.garrolio.userData;

public class UserDataObject {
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
}
