package com.belralio.app.android.utils;

/**
 * Given to AppUtils.showLoadingWithCallback. onDone runs on the main thread when the loading
 * indicator times out before anyone hid it.
 */
public interface Callback {
	void onDone();
}
