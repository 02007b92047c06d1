/*
 * A plain bean for the logged-in account: each setter stores its argument as given and each getter
 * returns it, with no checks or conversion.
 */
package com.belralio.app.android.entities;

/**
 * The logged-in account, kept between launches.
 */
public class Account {

	/**
	 * Held as a byte, so a caller of setLoginType must pass a value from -128 to 127; a new
	 * Account reads 0 until it is set.
	 */
	private byte loginType;
	private String phone;
	private String password;
	private String openId;
	private String name;
	private String imageUrl;
	/**
	 * False on a new Account until setLoginSucceeded(true) is called.
	 */
	private boolean loginSucceeded;

	public byte getLoginType() {
		return loginType;
	}

	public void setLoginType(byte loginType) {
		this.loginType = loginType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isLoginSucceeded() {
		return loginSucceeded;
	}

	public void setLoginSucceeded(boolean loginSucceeded) {
		this.loginSucceeded = loginSucceeded;
	}
}
