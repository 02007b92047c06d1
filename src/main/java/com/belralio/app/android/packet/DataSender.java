package com.belralio.app.android.packet;

import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.Connection;
import com.belralio.app.android.utils.ByteCodec;

import java.io.UnsupportedEncodingException;

/**
 * Builds the relay request that the cloud server passes to a bound router: command 3103 with the
 * sequence, the device id and the request string. The reply comes back as 3103 with the same
 * device id at offset 8 (MessageParser), so both directions share the layout
 * length, command, i32, i32 device id, 2-byte length, bytes.
 */
public class DataSender {

	private DataSender() {}

	private static class DataSenderHolder {
		private static DataSender instance = new DataSender();
	}

	public static DataSender getInstance() {
		return DataSenderHolder.instance;
	}

	/**
	 * message is the router request, e.g. "POST /protocol.csp?fname=...". It gets a 2-byte length
	 * prefix like the feedback text in ProtocolSender.
	 */
	public void sendPacket(Connection connection, int sequence, int deviceId, String message) {
		if (connection == null || message == null) {
			return;
		}

		byte[] seqByte = ByteCodec.intToBytes(sequence);
		byte[] devIdByte = ByteCodec.intToBytes(deviceId);
		byte[] msgByte = null;
		try {
			msgByte = message.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("quill", "can't encode = " + e);
			return;
		}
		byte[] msgLenByte = ByteCodec.shortToBytes((short) msgByte.length);

		// 14 = 2 length + 2 command + 4 sequence + 4 device id + 2 message length.
		short packetLen = (short) (msgByte.length + 14);
		byte[] head = ByteCodec.shortToBytes(packetLen);
		byte[] commandByte = ByteCodec.shortToBytes((short) 3103);

		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, seqByte);
		packet = ByteCodec.concatBytes(packet, devIdByte);
		packet = ByteCodec.concatBytes(packet, msgLenByte);
		packet = ByteCodec.concatBytes(packet, msgByte);

		LogUtil.d("quill", "sending transfer data len = " + packet.length);
		connection.send(packet);
	}
}
