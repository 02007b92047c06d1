/*
 * Adds two plain ints, status and p_error, to the fields of IoosResponse; either reads 0 until it
 * is set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wan_account_active.
 */
public class ActiveAccountResponse extends IoosResponse {

	private int status;
	private int p_error;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getP_error() {
		return p_error;
	}

	public void setP_error(int p_error) {
		this.p_error = p_error;
	}
}
