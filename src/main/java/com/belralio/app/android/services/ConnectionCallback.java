/*
 * Listens to a socket connection to one host and port for MainService2. Received bytes go to the
 * service's configManager together with the service handler. A connect posts a message to that
 * handler, and a disconnect clears the in-setup flag in AppConfig.
 */
package com.belralio.app.android.services;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.net.ConnectionListener;

class ConnectionCallback implements ConnectionListener {
    final MainService2 service;
    private final String host;
    private final int port;

    ConnectionCallback(MainService2 service, String host, int port) {
        this.service = service;
        this.host = host;
        this.port = port;
    }

    @Override
    public void onReceive(byte[] data) {
		// The bytes are decoded with the platform default charset only for this log line.
		LogUtil.d(new String(data));
        service.configManager.parseMessage(service.handler, data);
    }

    @Override
    public void onDisconnected() {
    	Log.e("devlogip", "Connection with server lost ip = " + host);
		Log.e("devlogip", "Connection with server lost port = " + port);

    	AppConfig.getInstance().setInSetup(false);
    }

    @Override
    public void onConnected() {
		LogUtil.d("devlog","connected to " + host + " on port " + port);
		// Notify the service handler of the new connection
		Message message = new Message();
		message.what = 6;
		message.arg1 = port;
		message.obj = host;;
		service.handler.sendMessage(message);
    }
}
