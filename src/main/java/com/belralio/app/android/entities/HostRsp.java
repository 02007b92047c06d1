package com.belralio.app.android.entities;

/**
 * The {@code host} of net/host_app act=host: a terminal with its rules.
 */
public class HostRsp extends Terminal {

	private int ls;
	private int[] lm;
	private LimitTime lt;

	public int getLs() {
		return ls;
	}

	public void setLs(int ls) {
		this.ls = ls;
	}

	public int[] getLm() {
		return lm;
	}

	public void setLm(int[] lm) {
		this.lm = lm;
	}

	public LimitTime getLt() {
		return lt;
	}

	public void setLt(LimitTime lt) {
		this.lt = lt;
	}
}
