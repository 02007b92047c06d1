package com.belralio.app.android.services;

import com.belralio.app.android.callbacks.ServiceListener;

/**
 * Hands a reply on to a ServiceListener: code 0 goes to onSucceed with the reply as it came, any
 * other code to onFailure with that code.
 */
public class ServiceListenerCallback implements ResultCallback {
    private final ServiceListener listener;

    public ServiceListenerCallback(ServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object o) {
        if (code == 0) {
            listener.onSucceed(o);
        } else {
            listener.onFailure(code);
        }
    }
}
