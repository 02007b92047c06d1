/*
 * On any reconnect result, whatever its code or data, restarts the service's keep-alive schedule.
 */
package com.belralio.app.android.services;

class ReconnectCallback implements ResultCallback {
    final MainService.ServiceHandler parentCallback;
    private final MainService service;

    ReconnectCallback(MainService.ServiceHandler handler, MainService service) {
        this.parentCallback = handler;
        this.service = service;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        service.scheduleKeepAlive();
    }
}
