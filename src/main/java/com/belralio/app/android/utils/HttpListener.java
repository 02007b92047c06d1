package com.belralio.app.android.utils;

/**
 * Result of HttpUtils.get, delivered on the main thread. onFail gets a short description of the
 * error.
 */
public interface HttpListener {
	void onSuccess(String response);

	void onFail(String error);
}
