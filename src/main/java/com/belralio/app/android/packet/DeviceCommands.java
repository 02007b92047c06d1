/*
 * Builds binary command packets for device operations and hands each one to a Connection. Every
 * packet starts with a two-byte length, then a two-byte command code, then the method's fields in
 * a fixed order. The length counts the whole packet including those four header bytes, as the
 * fixed packets show: getShareUsers sends 2+2+4+4 = 12. Nothing is sent when the connection is
 * null, and bindDevice also does nothing for a null device.
 */
package com.belralio.app.android.packet;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.net.Connection;
import com.belralio.app.android.utils.ByteCodec;

public class DeviceCommands {
	
	/**
	 * The private constructor and the holder class give one shared instance, created lazily and
	 * thread-safely when getInstance first loads the holder; the class keeps no state.
	 */
	private DeviceCommands() {}
	
	private static class DeviceCommandsHolder {
		private static DeviceCommands instance = new DeviceCommands();
	}
	
	public static DeviceCommands getInstance() {
		return DeviceCommandsHolder.instance;
	}

	public void bindDevice(Connection connection, Device device, int token) {
		if (null != device) {
			byte [] tokenBytes = ByteCodec.intToBytes(token); 
			byte [] idBytes = ByteCodec.intToBytes(device.getId()); 
			
			String name = device.getName();
			if (name == null) {
				// A null name goes out as an empty string with a zero length prefix.
				name = "";
			}
			// getBytes uses the platform default charset, so the byte count, not the character
			// count, sets both the prefix and the total.
			byte [] nameBytes = name.getBytes();
			byte [] lenNameBytes = ByteCodec.intToByteArray(nameBytes.length);
			// The 13 is the two-byte length, the two-byte command, the token, the device id and a
			// one-byte name length; a three-byte name gives 16. The short cast keeps only the low
			// 16 bits.
			short paketLen = (short) (nameBytes.length + 13);
			LogUtil.d("quill", "total len = " + paketLen);
			byte [] head = ByteCodec.shortToBytes(paketLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3107));
			byte[] packet = ByteCodec.concatBytes(head, tokenBytes);
			// After the command code come the token, the device id, the name length and the name
			// bytes, in that order.
			packet = ByteCodec.concatBytes(packet, idBytes);
			packet = ByteCodec.concatBytes(packet, lenNameBytes);
			packet = ByteCodec.concatBytes(packet, nameBytes);
			
			LogUtil.d("quill", "sending bindDevice data len = " + packet.length);
			
			if (connection != null) {
				connection.send(packet);
			} else {
				LogUtil.d("bramble server == null");
			}
		}
	}
	/**
	 * 解除绑定
	 * @param connection
	 * @param devid
	 * @param authoriseid
	 */
	public void unbindDevice(Connection connection, int devid, int authoriseid) {
		if (connection != null) {
			// The first int written is authoriseid and the second is devid, whatever the local
			// names say; getInterception and checkAppStatus use the same order.
			byte[] devidBytes = ByteCodec.intToBytes(authoriseid);
			byte[] authBytes = ByteCodec.intToBytes(devid);
			// The 12 is the whole packet: two-byte length, two-byte command and two four-byte
			// ints.
			short packetLen = (short) 12;
			byte [] head = ByteCodec.shortToBytes(packetLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3109));
			byte[] packet = ByteCodec.concatBytes(head, devidBytes);
			packet = ByteCodec.concatBytes(packet, authBytes);
			
			LogUtil.d("quill", "sending unbindDevice data len = " + packet.length);
			
			connection.send(packet);
		}
	}
	/**
	 * 获取interception请求
	 * @param connection
	 * @param devid
	 * @param authoriseid
	 */
	public void getInterception(Connection connection, int devid, int authoriseid) {
		if (connection != null) {
			byte[] devidBytes = ByteCodec.intToBytes(authoriseid);
			byte[] authBytes = ByteCodec.intToBytes(devid);
			// Same 12-byte layout and field order as unbindDevice, with a different command code.
			short packetLen = (short) 12;
			byte [] head = ByteCodec.shortToBytes(packetLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3117));
			byte[] packet = ByteCodec.concatBytes(head, devidBytes);
			packet = ByteCodec.concatBytes(packet, authBytes);
			
			LogUtil.d("quill", "sending getInterception data len = " + packet.length);
			
			connection.send(packet);
		}
	}
	
	/**
	 * 重命名请求
	 * @param connection
	 * @param devid
	 * @param rename
	 * @param authoriseid
	 */
	public void renameDevice(Connection connection, int devid, String rename, int authoriseid) {
		if (connection != null) {
			// Field order is authoriseid, devid, the new name's length and its bytes; a null name
			// becomes empty.
			byte[] deviderBytes = ByteCodec.intToBytes(authoriseid);
			byte[] authBytes = ByteCodec.intToBytes(devid);
			if (rename == null) {
				rename = "";
			}
			byte[] lenStrBytes = rename.getBytes();
			byte[] renameBytes = ByteCodec.intToByteArray(lenStrBytes.length);
			// The 13 is the 12-byte fixed part plus a one-byte name length, so a four-byte name
			// gives 17.
			short packetLen = (short) (lenStrBytes.length + 13);
			LogUtil.d("quill", "total len = " + packetLen);
			byte [] head = ByteCodec.shortToBytes(packetLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3120));
			byte[] packet = ByteCodec.concatBytes(head, deviderBytes);
			packet = ByteCodec.concatBytes(packet, authBytes);
			packet = ByteCodec.concatBytes(packet, renameBytes);
			packet = ByteCodec.concatBytes(packet, lenStrBytes);
			
			LogUtil.d("quill", "sending reName data len = " + packet.length);
			
			connection.send(packet);
		}
	}
	/**
	 * 检测应用状态请求
	 * @param connection
	 * @param devID
	 * @param authorized_id
	 */
	public void checkAppStatus(Connection connection, int devID, int authorized_id) {
		if (connection != null) {
			byte[] devidBytes = ByteCodec.intToBytes(authorized_id);
			byte[] authBytes = ByteCodec.intToBytes(devID);
			// Same two-int 12-byte layout as unbindDevice.
			short packetLen = (short) 12;
			byte [] head = ByteCodec.shortToBytes(packetLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3124));
			byte[] packet = ByteCodec.concatBytes(head, devidBytes);
			packet = ByteCodec.concatBytes(packet, authBytes);
			
			LogUtil.d("quill", "sending checkAppStatus data len = " + packet.length);
			
			connection.send(packet);
		}
	}
	
	/**
	 * 发送用户信息
	 * @param connection
	 * @param userInfo
	 * @param authorized_id 
	 */
	public void sendUserInfo(Connection connection, String userInfo, int authorized_id){
		if(connection != null){
			// Only authorized_id comes before the info, so the fixed part is 2+2+4+1 = 9; a
			// 20-byte info string gives 29.
			byte[] devidBytes = ByteCodec.intToBytes(authorized_id);
			if(userInfo == null){
				userInfo = "";
			}
			byte[] infoBytes = userInfo.getBytes();
			byte[] infoLen = ByteCodec.intToByteArray(infoBytes.length);
			byte [] head = ByteCodec.shortToBytes((short)(infoBytes.length + 9));
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3122));
			byte[] packet = ByteCodec.concatBytes(head, devidBytes);
			packet = ByteCodec.concatBytes(packet, infoLen);
			packet = ByteCodec.concatBytes(packet, infoBytes);
			connection.send(packet);
		}
	}
	
	/**
	 * 消息推送设置
	 * @param connection
	 * @param flag
	 * @param authorized_id
	 */
	public void setMsgPushStatus(Connection connection, byte flag, int authorized_id){
		if(connection != null){
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			// The flag goes out as one raw byte with no length prefix, so the packet is 2+2+4+1 =
			// 9 bytes.
			byte[] flagByte =  new byte[] {flag};
			short packetLen = (short) 9;
			byte [] head = ByteCodec.shortToBytes((short) packetLen);
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3125));
			byte[] packet = ByteCodec.concatBytes(head, authorized_idByte);
			packet = ByteCodec.concatBytes(packet, flagByte);
			
			LogUtil.d("quill", "sending setMsgPushStatus data len = " + packet.length);
			connection.send(packet);
		} else {
			LogUtil.d("quill", "server == null ");
		}
	}
	
	/**
	 * 设置声音和震动提醒
	 * @param connection
	 * @param soundFlag 声音
	 * @param vibrationFlag 震动
	 * @param authorized_id
	 */
	public void setMsgSoundVibrationStatus(Connection connection, byte soundFlag, byte vibrationFlag, int authorized_id){
		if(connection != null){
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			byte[] soundFlagByte =  new byte[] {soundFlag};
			byte[] vibrationFlagByte =  new byte[] {vibrationFlag};
			// Two one-byte flags follow the id, sound before vibration, for 2+2+4+1+1 = 10 bytes.
			short packetLen = (short) 10;
			byte [] head = ByteCodec.shortToBytes((short) packetLen);
			
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3127));
			byte[] packet = ByteCodec.concatBytes(head, authorized_idByte);
			packet = ByteCodec.concatBytes(packet, soundFlagByte);
			packet = ByteCodec.concatBytes(packet, vibrationFlagByte);
			
			LogUtil.d("quill", "sending setMsgSoundVibrationStatus data len = " + packet.length);
			connection.send(packet);
		}
	}
	
	/**
	 * 发送push
	 * @param connection
	 * @param authorizedId
	 * @param token
	 * @param devId
	 */
	public void sendAppPushToken(Connection connection, int authorizedId, String token, int devId){
		if (connection != null) {
			byte[] devidByte = ByteCodec.intToBytes(devId);
			// The token length is written as one byte, so only the low 8 bits of its byte count
			// are kept. token must not be null, because getBytes is called on it without a check.
			byte[] tokenSizeByte = new byte[]{(byte) token.getBytes().length};
			byte[] tokenByte = token.getBytes();
			// 9 = 2+2+4+1, so a 64-byte token gives 73.
			short packetLen = (short) (tokenByte.length + 9);
			byte [] head = ByteCodec.shortToBytes((short) packetLen);
			
			head = ByteCodec.concatBytes(head , ByteCodec.shortToBytes((short) 3129));
			byte[] packet = ByteCodec.concatBytes(head, devidByte);
			packet = ByteCodec.concatBytes(packet, tokenSizeByte);
			packet = ByteCodec.concatBytes(packet, tokenByte);
			
			LogUtil.d("quill", "sending app push token len = " + packet.length);
			connection.send(packet);
		} else {
			LogUtil.d("quill", "server == null ");
		}
	}

	/**
	 * 添加分享用户
	 * @param conn
	 * @param devId
	 * @param authorized_id
	 * @param type
	 * @param account
	 */
	public void addShareUser(Connection conn, int devId, int authorized_id, byte type, String account) {
		if (conn != null) {
			byte[] devIdByte = ByteCodec.intToBytes(devId);
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			byte[] typeByte = new byte[]{type};
			byte[] accountBytes = account.getBytes();
			// The 4+1 plus 8 covers the header, both ints and the type byte. The account has no
			// length prefix and runs to the end of the packet, so a 10-byte account gives 23. A
			// null account throws before anything is sent.
			short len = (short) (devIdByte.length + typeByte.length + accountBytes.length + 8);
			byte[] head = ByteCodec.shortToBytes(len);
			byte[] order = ByteCodec.shortToBytes((short) 3131);
			byte[] packet = ByteCodec.concatBytes(head, order);
			packet = ByteCodec.concatBytes(packet, devIdByte);
			packet = ByteCodec.concatBytes(packet, authorized_idByte);
			packet = ByteCodec.concatBytes(packet, typeByte);
			packet = ByteCodec.concatBytes(packet, accountBytes);
			conn.send(packet);
		} else {
			LogUtil.d("quill", "server == null  add shareuser ");
		}
	}
	/**
	 * del 分享用户
	 * @param conn
	 * @param devId
	 * @param authorized_id
	 * @param type
	 * @param account
	 */
	public void deleteShareUser(Connection conn, int devId, int authorized_id, byte type, String account) {
		if (conn != null) {
			byte[] devIdByte = ByteCodec.intToBytes(devId);
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			byte[] typeByte = new byte[]{type};
			byte[] accountBytes = account.getBytes();
			// Same layout as addShareUser; only the command code differs.
			short len = (short) (devIdByte.length + typeByte.length + accountBytes.length + 8);
			byte[] head = ByteCodec.shortToBytes(len);
			byte[] order = ByteCodec.shortToBytes((short) 3133);
			byte[] packet = ByteCodec.concatBytes(head, order);
			packet = ByteCodec.concatBytes(packet, devIdByte);
			packet = ByteCodec.concatBytes(packet, authorized_idByte);
			packet = ByteCodec.concatBytes(packet, typeByte);
			packet = ByteCodec.concatBytes(packet, accountBytes);
			conn.send(packet);
		} else {
			LogUtil.d("quill", "server == null  del shareuser ");
		}
	}
	/**
	 * get分享用户
	 * @param conn
	 * @param devId
	 * @param authorized_id
	 */
	public void getShareUsers(Connection conn, int devId, int authorized_id) {
		if (conn != null) {
			byte[] devIdByte = ByteCodec.intToBytes(devId);
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			// Here devId comes before authorized_id, the reverse of the order unbindDevice writes.
			short len = (short) 12;
			byte[] head = ByteCodec.shortToBytes(len);
			byte[] order = ByteCodec.shortToBytes((short) 3135);
			byte[] packet = ByteCodec.concatBytes(head, order);
			packet = ByteCodec.concatBytes(packet, devIdByte);
			packet = ByteCodec.concatBytes(packet, authorized_idByte);
			conn.send(packet);
		} else {
			LogUtil.d("quill", "server == null  get shareuser ");
		}
	}
	
	/**
	 * get 主账号
	 * @param conn
	 * @param devId
	 * @param authorized_id
	 */
	public void getMainUser(Connection conn, int devId, int authorized_id) {
		if (conn != null) {
			byte[] devIdByte = ByteCodec.intToBytes(devId);
			byte[] authorized_idByte = ByteCodec.intToBytes(authorized_id);
			// Same 12-byte layout and field order as getShareUsers.
			short len = (short) 12;
			byte[] head = ByteCodec.shortToBytes(len);
			byte[] order = ByteCodec.shortToBytes((short) 3137);
			byte[] packet = ByteCodec.concatBytes(head, order);
			packet = ByteCodec.concatBytes(packet, devIdByte);
			packet = ByteCodec.concatBytes(packet, authorized_idByte);
			conn.send(packet);
		} else {
			LogUtil.d("quill", "server == null  get mainuser ");
		}
	}

}
