package com.belralio.app.android.entities;

/**
 * An app type of the model list: code and name.
 */
public class Model {

	private int c;
	private String n;

	public int getC() {
		return c;
	}

	public void setC(int c) {
		this.c = c;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}
}
