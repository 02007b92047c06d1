/*
 * Encodes account-level requests, such as login, registration, password changes and feedback, into
 * binary packets and sends each one through a Connection. Each packet begins with a two-byte
 * length covering the whole packet, then a two-byte command code, then its fields in a fixed
 * order. Most variable strings get a one-byte length prefix, while the feedback message gets two
 * bytes. Passwords, and optionally login secrets, go through HashUtil.hash before encoding.
 * Methods return without sending when the connection or a checked string is null.
 */
package com.belralio.app.android.packet;

import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.net.Connection;
import com.belralio.app.android.utils.ByteCodec;
import com.belralio.app.android.utils.HashUtil;

import java.io.UnsupportedEncodingException;

public class ProtocolSender {
	
	/**
	 * Same lazy single instance through a holder class as DeviceCommands; no state is kept between
	 * calls.
	 */
	private ProtocolSender() {}
	
	private static class ProtocolSenderHolder {
		private static ProtocolSender instance = new ProtocolSender();
	}
	
	public static ProtocolSender getInstance() {
		return ProtocolSenderHolder.instance;
	}
	
	public void sendLogin(Connection connection, int versionCode, String username, String pw, boolean isHashFlat) {
		if (connection == null || null == username || null == pw) {
			return;
		}
		
		byte[] head = null;
		byte[] verByte = ByteCodec.intToBytes(versionCode);
		byte[] usernameByte = username.getBytes();
		byte[] userLenByte = ByteCodec.intToByteArray(usernameByte.length);
		byte[] passwordByte = null;
		// With isHashFlat the bytes of the hash string are sent instead of the raw password, and
		// the length prefix follows whichever bytes were chosen.
		if (isHashFlat) {
			passwordByte = HashUtil.hash(pw).getBytes();
		} else {
			passwordByte = pw.getBytes();
		}
		byte[] passLenByte = ByteCodec.intToByteArray(passwordByte.length);
		// The 4 is the length-and-command header and each 1 is a string prefix. A four-byte
		// version, username ab and plain password xyz give 4+4+1+2+1+3 = 15.
		int len = (short) (verByte.length + 4 + 1 + usernameByte.length + 1 + passwordByte.length);
		short packetLen = (short) len;
		head = ByteCodec.shortToBytes(packetLen);
		
		byte[] commandByte = ByteCodec.shortToBytes((short) 3002);
		
		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, userLenByte);
		packet = ByteCodec.concatBytes(packet, usernameByte);
		packet = ByteCodec.concatBytes(packet, passLenByte);
		packet = ByteCodec.concatBytes(packet, passwordByte);
		

		LogUtil.d("quill", "sending login data len = " + packetLen);
		LogUtil.d("quill", "sending login data len = " + packet.length);
		
		connection.send(packet);
	}
	
	public void sendOpenLogin(Connection connection, int versionCode, String openid, byte netType, boolean isHashFlat, int deviceID){
		if (connection == null || null == openid) {
			return;
		}

		byte[] head = null;
		byte[] verByte = ByteCodec.intToBytes(versionCode);
		byte[] openidByte = null;
		// openid is hashed under the same flag rule as the password in sendLogin.
		if (isHashFlat) {
			openidByte = HashUtil.hash(openid).getBytes();
		} else {
			openidByte = openid.getBytes();
		}
		byte[] openidLenByte = ByteCodec.intToByteArray(openidByte.length);
		byte[] netTypeByte = new byte[] { netType };
		byte[] deviceIdByte = ByteCodec.intToBytes(deviceID);

		// The fixed part is 4 version + 4 header + 1 prefix + 1 netType + 4 deviceID = 14, so a
		// 10-byte openid gives 24.
		int len = (short) (verByte.length + 4 + openidByte.length + 1 + netTypeByte.length + deviceIdByte.length);
		short packetLen = (short) len;
		head = ByteCodec.shortToBytes(packetLen);

		byte[] commandByte = ByteCodec.shortToBytes((short) 3011);

		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, openidLenByte);
		packet = ByteCodec.concatBytes(packet, openidByte);
		packet = ByteCodec.concatBytes(packet, netTypeByte);
		packet = ByteCodec.concatBytes(packet, deviceIdByte);

		LogUtil.d("quill", "sending openLogin data len = " + packet.length);

		connection.send(packet);
	}
	
	public void sendSmsCheck(Connection connection, int versionCode, byte districtType, String phoneNum) {
		if (connection == null || phoneNum == null) {
			return;
		}
		
		byte[] head = null;
		byte[] verByte = ByteCodec.intToBytes(versionCode);
		byte[] typeByte = new byte[] {(byte)districtType};
		byte[] phoneByte = phoneNum.getBytes();
		byte[] phoneLenByte = ByteCodec.intToByteArray(phoneNum.getBytes().length);
		// 10 = 4 header + 4 version + 1 district type + 1 phone length, and the type byte comes
		// before the length; an 11-byte phone number gives 21.
		int packetLen = (short)(phoneByte.length + 10);
		head = ByteCodec.shortToBytes((short)packetLen);
		byte[] commandByte = ByteCodec.shortToBytes((short) 3005);
		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, typeByte);
		packet = ByteCodec.concatBytes(packet, phoneLenByte);
		packet = ByteCodec.concatBytes(packet, phoneByte);
		
		LogUtil.d("quill", "sending sms check data len = " + packet.length);
		connection.setState(false);
		connection.send(packet);
	}
	
	public void sendRegister(Connection connection, int versionCode, String telNum, String pw, String checkCode, int bluetoothCode) {
		if (connection == null || null == telNum || null == checkCode) {
			return;
		}
		
		byte[] head = null;
		
		byte[] verByte = ByteCodec.intToBytes(versionCode);
								
		byte[] usernameByte = telNum.getBytes();
		byte[] userLenByte = ByteCodec.intToByteArray(usernameByte.length);
		
		byte[] passwordByte = HashUtil.hash(pw).getBytes();
		byte[] passLenByte = ByteCodec.intToByteArray(passwordByte.length);
		
		// checkCode must be a decimal number in int range; otherwise Integer.valueOf throws
		// NumberFormatException and nothing is sent.
		byte[] checkCodeByte = ByteCodec.intToBytes(Integer.valueOf(checkCode));
		
		// The final 4 + 4 are the check code and the bluetooth code, which follow the password in
		// that order.
		int len = (short) (verByte.length + 4 + 1 + usernameByte.length + 1 + passwordByte.length + 4 + 4);
		short packetLen = (short) len;
		head = ByteCodec.shortToBytes(packetLen);
		
		byte[] commandByte = ByteCodec.shortToBytes((short) 3006);
		byte[] bluetoothCodeByte = ByteCodec.intToBytes(bluetoothCode); 

		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, userLenByte);
		packet = ByteCodec.concatBytes(packet, usernameByte);
		packet = ByteCodec.concatBytes(packet, passLenByte);
		packet = ByteCodec.concatBytes(packet, passwordByte); 
		packet = ByteCodec.concatBytes(packet, checkCodeByte);
		packet = ByteCodec.concatBytes(packet, bluetoothCodeByte);

		LogUtil.d("quill", "sending regist data len = " + packet.length);
		
		connection.send(packet);

	}
	
	public void sendRetrievePassword(Connection connection, int versionCode, String telNum, String pw, String checkCode) {	
		if (connection == null || null == telNum || null == checkCode) {
			return;
		}
		LogUtil.d("quill", "sms_checkcode=***");
		byte[] head = null;
		byte[] verByte = ByteCodec.intToBytes(versionCode);

		byte[] usernameByte = telNum.getBytes();
		byte[] userLenByte = ByteCodec.intToByteArray(usernameByte.length);
		
		byte[] passwordByte = HashUtil.hash(pw).getBytes();
		byte[] passLenByte = ByteCodec.intToByteArray(passwordByte.length);
		
		// Same parsing rule as sendRegister: a non-numeric check code throws before sending.
		byte[] checkCodeByte = ByteCodec.intToBytes(Integer.valueOf(checkCode));
		
		// Same layout as sendRegister without the trailing bluetooth code, so the sum has one 4
		// fewer.
		int len = (short) (verByte.length + 4 + 1 + usernameByte.length + 1 + passwordByte.length + 4);
		short packetLen = (short) len;
		head = ByteCodec.shortToBytes(packetLen);
	
		byte[] commandByte = ByteCodec.shortToBytes((short) 3008);
		
		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, userLenByte);
		packet = ByteCodec.concatBytes(packet, usernameByte);
		packet = ByteCodec.concatBytes(packet, passLenByte);
		packet = ByteCodec.concatBytes(packet, passwordByte);
		packet = ByteCodec.concatBytes(packet, checkCodeByte);
		
		LogUtil.d("quill", "sending retrieve password data len = " + packet.length);
		connection.send(packet);
	}
	
	public void sendLoginKeepServer(Connection connection, int versionCode, String account, int keepServerID, String sessionID) {
		if (connection == null || null == account || null == sessionID) {
			return;
		}
		
		byte[] head = null;	
		byte[] verByte = ByteCodec.intToBytes(versionCode);
		byte[] keepServerIDByte = ByteCodec.intToBytes(keepServerID);
		byte[] SessionIDByte = sessionID.getBytes();
		byte[] SessionIDLenByte = ByteCodec.intToByteArray(SessionIDByte.length);
		byte[] usernameByte = account.getBytes();
		byte[] userLenByte = ByteCodec.intToByteArray(usernameByte.length);

		// The 8 is the 4-byte header plus keepServerID. The session id, with its prefix, comes
		// before the account, with its prefix.
		int len = (short) (verByte.length + 8 + 1 + SessionIDByte.length + 1 + usernameByte.length);
		short packetLen = (short) len;
		head = ByteCodec.shortToBytes(packetLen);
		
		byte[] commandByte = ByteCodec.shortToBytes((short) 3101);
		
		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, verByte);
		packet = ByteCodec.concatBytes(packet, keepServerIDByte);
		packet = ByteCodec.concatBytes(packet, SessionIDLenByte);
		packet = ByteCodec.concatBytes(packet, SessionIDByte);
		packet = ByteCodec.concatBytes(packet, userLenByte);
		packet = ByteCodec.concatBytes(packet, usernameByte);

		LogUtil.d("quill", "sending loginKeepServer data len = " + packet.length);
		
		connection.send(packet);
	}
	public void sendFeedback(Connection connection, int id, int type,
			String msg){

		// 1.判断连接
		if (connection == null || null == msg) {
			return;
		}

		// 2.协议头工作
		byte[] typeByte = ByteCodec.intToBytes(type);
		// 11 = 4 header + 4 type + 1 for id + 2 for the message length.
		byte[] idByte = ByteCodec.intToByteArray(id);
		byte[] msgByte = null;

		// 转码
		try {
			// The message is encoded as UTF-8, while the other strings here use the platform
			// default charset, and its length goes out as a two-byte short.
			msgByte = msg.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("quill", "can't encode = " + e);
			e.printStackTrace();
		}
		byte[] msgLenByte = ByteCodec.shortToBytes((short) msgByte.length);

		// A 5-byte message gives 16.
		short paketLen = (short) (msgByte.length + 11);
		byte[] head = ByteCodec.shortToBytes(paketLen);
		byte[] commandByte = ByteCodec
				.shortToBytes((short) 3113);

		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, typeByte);
		packet = ByteCodec.concatBytes(packet, idByte == null ? null : idByte);
		packet = ByteCodec.concatBytes(packet, msgLenByte);
		packet = ByteCodec.concatBytes(packet, msgByte);
		LogUtil.d("quill", "sending feedback data len = " + packet.length);
		connection.send(packet);
	}
	
	
	public void sendDetailedFeedback(Connection connection, int id, int type,
			String msg, String phone, String wx) {
		// 1.判断连接
		if (connection == null || null == msg) {
			return;
		}

		// 2.协议头工作
		byte[] typeByte = ByteCodec.intToBytes(type); // 类型
		byte[] idByte = ByteCodec.intToByteArray(id);
		byte[] msgByte = null;// 消息内容
		// phone and wx are not checked for null before getBytes is called on them.
		byte[] phoneByte = phone.getBytes();// 手机
		byte[] phoneLenByte = ByteCodec.intToByteArray(phoneByte.length);
		byte[] wxByte = wx.getBytes();// 微信
		byte[] wxLenByte = ByteCodec.intToByteArray(wxByte.length);
		// 转码
		try {
			msgByte = msg.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("quill", "can't encode = " + e);
			e.printStackTrace();
		}
		byte[] msgLenByte = ByteCodec.shortToBytes((short) msgByte.length);

		// This is sendFeedback's fixed 11 plus one-byte prefixes for phone and wx, which follow
		// the message. A 5-byte message, an 11-byte phone and an empty wx give 5+11+1+11+1 = 29.
		short paketLen = (short) (msgByte.length + 11 + 1 + phoneByte.length + 1 + wxByte.length);
		LogUtil.d("test","len:"+paketLen);
		byte[] head = ByteCodec.shortToBytes(paketLen); // 包长度
		byte[] commandByte = ByteCodec
				.shortToBytes((short) 3113); // 命令字

		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, typeByte);
		packet = ByteCodec.concatBytes(packet, idByte);
		packet = ByteCodec.concatBytes(packet, msgLenByte);
		packet = ByteCodec.concatBytes(packet, msgByte);
		LogUtil.d("test", "sending feedback data len ="+packet.length);
		packet = ByteCodec.concatBytes(packet, phoneLenByte);
		packet = ByteCodec.concatBytes(packet, phoneByte);
		packet = ByteCodec.concatBytes(packet, wxLenByte);
		packet = ByteCodec.concatBytes(packet, wxByte);

		LogUtil.d("test", "sending feedback data len = "+packet.length);
		
		connection.send(packet);
	}

	public void sendChangePassword(Connection connection, String oldPwd,
			String newPwd, int id) {

		// Only the connection is checked, and both passwords go through HashUtil.hash before
		// encoding.
		if (connection == null) {
			return;
		}

		byte[] idByte = ByteCodec.intToBytes(id);
		byte[] oldPwdByte = HashUtil.hash(oldPwd).getBytes();
		byte[] oldPwdLen = ByteCodec.intToByteArray(oldPwdByte.length);
		byte[] newPwdByte = HashUtil.hash(newPwd).getBytes();
		byte[] newPwdLen = ByteCodec.intToByteArray(newPwdByte.length);
		// 9 = 4 header + 4 id + 1 old-password prefix, and the extra 1 is the new-password prefix.
		short packetLen = (short) (oldPwdByte.length + 9 +1 + newPwdByte.length);

		byte[] head = ByteCodec.shortToBytes(packetLen);
		byte[] commandByte = ByteCodec
				.shortToBytes((short) 3115);
		byte[] packet = ByteCodec.concatBytes(head, commandByte);
		packet = ByteCodec.concatBytes(packet, idByte);
		packet = ByteCodec.concatBytes(packet, oldPwdLen);
		packet = ByteCodec.concatBytes(packet, oldPwdByte);
		packet = ByteCodec.concatBytes(packet, newPwdLen);
		packet = ByteCodec.concatBytes(packet, newPwdByte);

		LogUtil.d("quill", "sending changePassword data len = " + packet.length);

		connection.send(packet);
	}

}
