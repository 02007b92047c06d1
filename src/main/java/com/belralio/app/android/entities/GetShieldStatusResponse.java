/*
 * Adds one int, security, to whatever IoosResponse holds, read and written through a plain getter
 * and setter.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/rule_table_security.
 */
public class GetShieldStatusResponse extends IoosResponse {

	private int security;

	public int getSecurity() {
		return security;
	}

	public void setSecurity(int security) {
		this.security = security;
	}
}
