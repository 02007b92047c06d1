package com.belralio.app.android.net;

/**
 * Receives the events of one Connection. All three are called on the connection's own thread, so
 * implementors hand them to a Handler.
 */
public interface ConnectionListener {

	/**
	 * One complete frame, including its 2-byte length and 2-byte command.
	 */
	void onReceive(byte[] data);

	/**
	 * The connection could not be opened or was lost. Not called after close(), stop() or pause().
	 */
	void onDisconnected();

	/**
	 * The socket is open and frames can be sent.
	 */
	void onConnected();
}
