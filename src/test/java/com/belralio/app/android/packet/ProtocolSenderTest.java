/*
 * Checks the byte layout of the login frame that ProtocolSender writes. A loopback ServerSocket
 * acts as the peer, and a Connection connects to it and runs on its own thread. Once onConnected
 * fires, the test sends a login and reads the frame back field by field with DataInputStream,
 * which reads big-endian.
 */
package com.belralio.app.android.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belralio.app.android.net.Connection;
import com.belralio.app.android.net.ConnectionListener;
import com.belralio.app.android.utils.HashUtil;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frames the cloud jobs (3, 68) rest on: length, command and fields, big-endian, over the connection. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSenderTest {

	@Test
	public void loginFrameCarriesLengthCommandAndHashedPassword() throws Exception {
		// Port 0 takes any free port, and backlog 1 queues just this one connection; the socket is
		// bound to loopback only.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			final CountDownLatch connected = new CountDownLatch(1);
			Connection connection = new Connection(new ConnectionListener() {
				public void onConnected() {
					connected.countDown();
				}
				public void onDisconnected() {}
				public void onReceive(byte[] data) {}
			}, false);
			connection.connect("127.0.0.1", server.getLocalPort());
			new Thread(connection).start();
			try (Socket peer = server.accept()) {
				// Without a read timeout, a short or missing frame would block the test forever;
				// with it, a read fails after 5 seconds.
				peer.setSoTimeout(5000);
				// The login is sent only after onConnected has fired, so the frame goes out on an
				// open connection.
				assertTrue(connected.await(5, TimeUnit.SECONDS));
				ProtocolSender.getInstance().sendLogin(connection, 0x18AE1 ^ 77, "13800000000", "secret", true);
				DataInputStream in = new DataInputStream(peer.getInputStream());
				byte[] hash = HashUtil.hash("secret").getBytes();
				// The length counts its own header: 2+2 for the length and command shorts, 4 for
				// the id, one length byte plus 11 bytes for the phone, and one length byte plus
				// the hash bytes for the password. For a hash of h bytes that is 21+h.
				assertEquals(4 + 4 + 1 + 11 + 1 + hash.length, in.readShort());
				assertEquals(3002, in.readShort());
				assertEquals(0x18AE1 ^ 77, in.readInt());
				// Each string field is prefixed by one unsigned length byte, so a field holds at
				// most 255 bytes.
				byte[] user = new byte[in.readUnsignedByte()];
				in.readFully(user);
				assertEquals("13800000000", new String(user));
				byte[] pass = new byte[in.readUnsignedByte()];
				in.readFully(pass);
				// The password arrives as the bytes of HashUtil's hash of the typed text, not as
				// the plain text.
				assertArrayEquals(hash, pass);
			} finally {
				// The finally block closes the connection even when an assertion above fails.
				connection.close();
			}
		}
	}
}
