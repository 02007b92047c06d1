package com.belralio.app.android.callbacks;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;

/**
 * Result callback (onSucceed/onFailure) that can also be registered with MainActivity as a
 * service listener.
 * <p>
 * As a ResultCallback, code 0 is a success with the data, any other code a failure with that code.
 * As a service listener, implementors name the service-ready method onServiceReady,
 * onServiceConnected or onServiceBound; each name hands on to the next, and a listener that only
 * implements the result methods takes the bound service as a success.
 */
public interface ServiceListener extends com.belralio.app.android.listeners.ServiceListener, ResultCallback {

	default void onSucceed(Object info) {
	}

	default void onFailure(int reason) {
	}

	@Override
	default void onResult(int code, Object data) {
		if (code == 0) {
			onSucceed(data);
		} else {
			onFailure(code);
		}
	}

	@Override
	default void onServiceReady(MainService service) {
		onServiceConnected(service);
	}

	default void onServiceConnected(MainService service) {
		onServiceBound(service);
	}

	default void onServiceBound(MainService service) {
		onSucceed(service);
	}
}
