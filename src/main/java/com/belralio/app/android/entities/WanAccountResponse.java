/*
 * Adds account and passwd strings to IoosResponse, stored and returned exactly as set, with no
 * masking or encoding.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wan_account.
 */
public class WanAccountResponse extends IoosResponse {

	private String account;
	private String passwd;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
