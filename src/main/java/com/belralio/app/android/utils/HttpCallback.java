package com.belralio.app.android.utils;

/**
 * Result of an HttpUtils request, delivered on the main thread: the response body on HTTP 200,
 * otherwise onFailure.
 */
public interface HttpCallback {
	void onSuccess(String response);

	void onFailure();
}
