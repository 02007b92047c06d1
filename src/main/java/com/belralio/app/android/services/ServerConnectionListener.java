/*
 * Bridges events from one socket connection, identified by ip and port, into MainService. Received
 * bytes go to configManager.parseMessage with the service handler, a lost connection becomes a
 * "connection_lost" local broadcast, and a successful connect posts message 6 to the handler.
 */
package com.belralio.app.android.services;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.ConnectionListener;

class ServerConnectionListener implements ConnectionListener {
    final MainService service;
    private final String ip;
    private final int port;

    ServerConnectionListener(MainService service, String ip, int port) {
        this.service = service;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Called when new data received.
     */
    @Override
    public void onReceive(byte[] data) {
        // The bytes are decoded with the platform default charset for logging only, and
        // parseMessage still gets the raw array.
        LogUtil.d(new String(data));
        service.configManager.parseMessage(service.handler, data);
    }

    /**
     * Called when connection with the server is lost.
     */
    @Override
    public void onDisconnected() {
        Log.e("svclog", "Connection with server lost ip = " + ip);
        Log.e("svclog", "Connection with server lost port = " + port);
        service.localBroadcast.sendBroadcast(new Intent("connection_lost"));
    }

    /**
     * Called when connected to the server.
     */
    @Override
    public void onConnected() {
        LogUtil.d("svclog", "connected to " + ip + " on port " + port);
        // Posting through the handler runs the connect handling on the handler's looper thread
        // instead of the socket callback's thread. The port is carried in arg1 and the ip in obj.
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = port;
        msg.obj = ip;
        service.handler.sendMessage(msg);
    }
}
