/*
 * Carries the fields common to responses: an integer error code and three strings, fname, function
 * and opt, each with a plain getter and setter; MainResponse extends it.
 */
package com.belralio.app.android.entities;

/**
 * 基础消息类
 * 
 */
public class IoosResponse {

	private int error;
	private String fname;
	private String function;
	private String opt;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
	
	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

}
