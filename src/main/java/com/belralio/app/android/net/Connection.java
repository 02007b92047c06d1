package com.belralio.app.android.net;

import com.alibaba.fastjson.util.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * TCP client for the cloud server. connect/setAddress only record the address; the socket is
 * opened by run(), which the caller starts on a new thread, and run() then reads frames until the
 * socket ends. A frame is a 2-byte big-endian length that counts the whole frame, its own 2 bytes
 * included, followed by the rest of the frame; each complete frame goes to the listener as it is.
 * send() writes on a single writer thread, so it may be called from the main thread.
 */
public class Connection implements Runnable {
	private static final String TAG = "Connection";

	private final ConnectionListener listener;
	/** TCP keep-alive on the socket: true for the long-lived keep-server connection. */
	private volatile boolean keepAlive;
	private String ip;
	private int port;

	private volatile Socket socket;
	private volatile OutputStream out;
	/** Set once the app ends the connection itself; the listener is then not told. */
	private volatile boolean closed;

	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Connection-writer");
			t.setDaemon(true);
			return t;
		}
	});

	public Connection(ConnectionListener listener, boolean keepAlive) {
		this.listener = listener;
		this.keepAlive = keepAlive;
	}

	/**
	 * Records the address; run() opens the socket.
	 */
	public void setAddress(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * Same as setAddress: the socket is opened by run() on the caller's new thread.
	 */
	public void connect(String ip, int port) {
		setAddress(ip, port);
	}

	/**
	 * Sets TCP keep-alive, on the open socket too. ProtocolSender clears it before the SMS-code
	 * request, whose connection is short-lived.
	 */
	public void setState(boolean keepAlive) {
		this.keepAlive = keepAlive;
		Socket s = socket;
		if (s != null) {
			try {
				s.setKeepAlive(keepAlive);
			} catch (IOException e) {
				LogUtil.d(TAG, "setKeepAlive failed: " + e);
			}
		}
	}

	@Override
	public void run() {
		Socket s = new Socket();
		synchronized (this) {
			if (closed) {
				return;
			}
			// Published before connecting, so close() can also end a connect in progress.
			socket = s;
		}
		try {
			LogUtil.d(TAG, "connecting to " + ip + ":" + port);
			s.connect(new InetSocketAddress(ip, port));
			s.setKeepAlive(keepAlive);
			out = s.getOutputStream();
			listener.onConnected();

			DataInputStream in = new DataInputStream(s.getInputStream());
			while (!closed) {
				int len = in.readUnsignedShort();
				// The command is read at offset 2, so a frame is at least 4 bytes.
				if (len < 4) {
					throw new IOException("bad frame length " + len);
				}
				byte[] frame = new byte[len];
				frame[0] = (byte) (len >> 8);
				frame[1] = (byte) len;
				in.readFully(frame, 2, len - 2);
				listener.onReceive(frame);
			}
		} catch (IOException e) {
			LogUtil.d(TAG, "connection to " + ip + ":" + port + " ended: " + e);
		}
		boolean lost;
		synchronized (this) {
			lost = !closed;
			closed = true;
		}
		closeQuietly(s);
		writer.shutdown();
		if (lost) {
			listener.onDisconnected();
		}
	}

	/**
	 * Writes one already framed packet. Packets sent before the socket is open are dropped.
	 */
	public void send(final byte[] packet) {
		if (closed) {
			LogUtil.d(TAG, "send on closed connection, dropped");
			return;
		}
		try {
			writer.execute(new Runnable() {
				@Override
				public void run() {
					OutputStream o = out;
					if (o == null || closed) {
						LogUtil.d(TAG, "not connected, packet dropped");
						return;
					}
					try {
						o.write(packet);
						o.flush();
					} catch (IOException e) {
						// Closing the socket ends the reader, which reports the loss.
						LogUtil.d(TAG, "send failed: " + e);
						closeQuietly(socket);
					}
				}
			});
		} catch (java.util.concurrent.RejectedExecutionException e) {
			LogUtil.d(TAG, "send after end, dropped");
		}
	}

	/**
	 * Ends the connection without telling the listener.
	 */
	public void close() {
		Socket s;
		synchronized (this) {
			closed = true;
			s = socket;
		}
		LogUtil.d(TAG, "close " + ip + ":" + port);
		writer.shutdown();
		closeQuietly(s);
	}

	/**
	 * Same as close(); the caller keeps the reference, so later sends are dropped.
	 */
	public void stop() {
		close();
	}

	/**
	 * Same as close(): nothing in the app resumes a connection.
	 */
	public void pause() {
		close();
	}

	private static void closeQuietly(Socket s) {
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
