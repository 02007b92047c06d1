/*
 * Decodes binary server packets and turns each one into an android.os.Message posted to the
 * caller's Handler. The command id in bytes 2-3 selects a case, and each case reads fixed offsets
 * through ByteCodec and checks variable-length sections with inBounds. The message's what code
 * separates success from error, and ids, error codes, lists or JSON text ride in arg1 and obj. A
 * few cases also write shared AppConfig state, and some commands post nothing.
 */
package com.belralio.app.android.protocol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.Interception;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.utils.ByteCodec;
import com.belralio.app.android.utils.GzipUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no state, so one shared instance can parse packets for any caller; the private
 * constructor leaves getInstance as the only source.
 */
public class MessageParser {
    private MessageParser() {
    }

    public static MessageParser getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Dispatches on the command id, and the handler gets each result on its own Looper thread
     * through sendMessage. Ids not listed fall to the default branch and are ignored, and bytes 0
     * and 1 are never read.
     */
    public void parseMessage(Handler handler, byte[] bytes) {
        // 取命令字过程：第3个和第4个字节组成一个short数值
        short commandId = ByteCodec.readShort(bytes, 2);
        switch (commandId) {
            case 1000:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_KEY");
                int userId = ByteCodec.readInt(bytes, 4);
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = userId;
                handler.sendMessage(msg);
                break;
            // 3003 and 3012 share one layout: a short error at 4 and, only when it is 0, a user id
            // at 6. Success posts what 2 with the id; any error posts what 9 with the error
            // widened to int.
            case 3003:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_LOGIN");
                short error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                if (error == 0) {
                    userId = ByteCodec.readInt(bytes, 6);
                    LogUtil.d("ender", "user_id = " + userId);
                    msg.what = 2;
                    msg.arg1 = userId;
                } else {
                    msg.what = 9;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3012:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_OPENLOGIN");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                if (error == 0) {
                    userId = ByteCodec.readInt(bytes, 6);
                    LogUtil.d("ender", "user_id = " + userId);
                    msg.what = 2;
                    msg.arg1 = userId;
                } else {
                    msg.what = 9;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3004:
                LogUtil.d("enderip", "parseMsg COMMAND_NTF_APP_REDIRECT");
                // Redirect packet: an int address at 4 (turned into text by ipToString), a short
                // port at 8 and an int check at 10, all packed into a KeepServer sent as obj of
                // what 300. Being a signed short, a port value above 32767 would be held as
                // negative.
                int ip = ByteCodec.readInt(bytes, 4);
                String ip_str = ByteCodec.ipToString(ip, true);
                short port = ByteCodec.readShort(bytes, 8);

                LogUtil.d("port===", "port==" + port);
                int check_ = ByteCodec.readInt(bytes, 10);
                LogUtil.d("enderip", "COMMAND_NTF_APP_REDIRECT");
                LogUtil.d("enderip", "ip = " + ip);
                LogUtil.d("enderip", "ip_str = " + ip_str);
                LogUtil.d("enderip", "port = " + port);
                LogUtil.d("enderip", "check = " + check_);
                KeepServer keepServer = new KeepServer(ip_str, port, check_);
                msg = new Message();
                msg.what = 300;
                msg.obj = keepServer;
                handler.sendMessage(msg);
                break;
            // 3007 and 3009 always put the error in arg1 and pick what 4 or 10, and 5 or 11
            // respectively, by whether the error is 0.
            case 3007:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_REGIST");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.arg1 = error;
                if (error == 0) {
                    msg.what = 4;
                } else {
                    msg.what = 10;
                    LogUtil.d("ender", "regist error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3010:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_MOBILE_CHECK");
                error = ByteCodec.readShort(bytes, 4);
                // obtainMessage reuses a pooled Message and puts what 12 and the error in arg1.
                handler.sendMessage(handler.obtainMessage(12, error, 0));
                break;
            case 3009:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PASSWORD");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.arg1 = error;
                if (error == 0) {
                    msg.what = 5;
                } else {
                    msg.what = 11;
                    LogUtil.d("ender", "retrieve error = " + error);
                }
                handler.sendMessage(msg);
                break;

            case 3108:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_BIND");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                // Success posts what 8 with the bound device id from bytes 6-9; failure posts what
                // 16 with the error, and the id bytes are not read.
                if (error == 0) {
                    int deviceId = ByteCodec.readInt(bytes, 6);
                    LogUtil.d("ender", "device_id = " + deviceId);

                    msg.what = 8;
                    msg.arg1 = deviceId;
                } else {
                    msg.what = 16;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                LogUtil.d("ender", "handler send bindmsg");
                handler.sendMessage(msg);
                break;
            case 3110:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_RELEASE");
                error = ByteCodec.readShort(bytes, 4);
                // The device id is read even when the error is non-zero, but it reaches the
                // message only on success (what 17); failure sends what 18 with the error.
                int deviceId = ByteCodec.readInt(bytes, 6);
                LogUtil.d("ender", "device id = " + deviceId + " is unbinded.");
                msg = new Message();
                if (error == 0) {
                    msg.what = 17;
                    msg.arg1 = deviceId;
                } else {
                    msg.what = 18;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3102:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_KEEP");
                error = ByteCodec.readShort(bytes, 4);
                if (error == 0) {
                    // The fixed part after the error is a 4-byte check at 6 and a device count at
                    // 10, so five bytes from offset 6 must exist; otherwise nothing is posted.
                    if (!inBounds(bytes, 6, 5)) {
                        break;
                    }
                    int check = ByteCodec.readInt(bytes, 6);
                    byte deviceNumber = bytes[10];
                    LogUtil.d("ender", "keep check = " + check);
                    LogUtil.d("ender", "device_num = " + deviceNumber);

                    List<Device> devices = new ArrayList<>();

                    int position = 0;
                    // position is the current entry's offset past byte 11. Example: a first entry
                    // with a 3-byte name has its id at 11-14, length at 15, name at 16-18 and
                    // status at 19, then position becomes 9, so the next entry starts at 20.
                    for (int i = 0; i < deviceNumber; i++) {
                        if (!inBounds(bytes, position + 11, 5)) {
                            // A truncated entry returns from parseMessage at once, so the devices
                            // parsed so far are dropped and no message is posted.
                            return;
                        }
                        deviceId = ByteCodec.readInt(bytes, position + 11);
                        int length = bytes[position + 15];
                        // A negative length byte, or a name plus status byte past the array end,
                        // also abandons the whole packet. Since the length is a signed byte, a
                        // length byte of 128 or more reads as negative and is rejected.
                        if (length < 0 || !inBounds(bytes, position + 16, length + 1)) {
                            return;
                        }
                        byte[] temp = new byte[length];
                        System.arraycopy(bytes, position + 16, temp, 0, length);
                        String name = new String(temp);
                        boolean status = bytes[length + 16 + position] == 0x01;

                        LogUtil.d("ender", "device id = " + deviceId);
                        LogUtil.d("ender", "device name = " + name);
                        LogUtil.d("ender", "device status = " + (status ? "online" : "offline"));

                        // Any offline device writes false into AppConfig's first-launch flag;
                        // online devices leave it untouched.
                        if (!status) {
                            LogUtil.d("reonline");
                            AppConfig.getInstance().setFirstLaunch(false);
                        }

                        devices.add(new Device(deviceId, name, status));
                        // each entry: 4-byte id, 1-byte name length, name, 1-byte status
                        position += 5 + length + 1;
                    }

                    // The completed list goes out as obj of what 7, with the check value in arg1.
                    msg = new Message();
                    msg.what = 7;
                    msg.obj = devices;
                    msg.arg1 = check;
                    handler.sendMessage(msg);
                } else {
                    // Only error 3 leads to a message (a bare what 21); other keep errors are
                    // logged and dropped.
                    LogUtil.d("ender", "retrieve pass error = " + error);
                    // checksum invalid, need to relogin
                    if (error == 0x03) {
                        Log.e("ender", "checksum invalid, need to relogin");
                        msg = new Message();
                        msg.what = 21;
                        handler.sendMessage(msg);
                    }
                }
                break;
            case 3103:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_TRANSFER");
                // Transfer packet: int check at 8, short payload length at 12, payload from 14,
                // while bytes 4-7 are not read. A negative length or a payload past the array end
                // fails inBounds and nothing is posted.
                int check = ByteCodec.readInt(bytes, 8);
                short length = ByteCodec.readShort(bytes, 12);
                if (!inBounds(bytes, 14, length)) {
                    break;
                }
                byte[] temp = new byte[length];
                System.arraycopy(bytes, 14, temp, 0, length);
                // payload starting with the gzip magic number is compressed
                short head = ByteCodec.bytesToShort(temp);
                if (head == (short) 0x1F8B) {
                    // If decompression throws, temp keeps the raw compressed bytes, which are
                    // still decoded as a string and posted.
                    try {
                        temp = GzipUtils.decompress(temp);
                    } catch (Exception e) {
                        Log.e("ender", "gzip error = " + e);
                        e.printStackTrace();
                    }
                }
                String str = new String(temp);
                LogUtil.d("wendjia:" + str);
                handler.sendMessage(handler.obtainMessage(13, check, 0, str));
                break;
            case 3106:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_STATUS");
                byte num = bytes[4];
                // Status notification: a count byte at 4, then count entries of five bytes (int
                // device id, status byte) from offset 5; for example, a count of 2 needs bytes
                // 5-14. A count of 0 or a negative byte skips both the check and the loop, so
                // nothing is posted.
                if (num > 0 && !inBounds(bytes, 5, num * 5)) {
                    break;
                }
                for (int i = 0; i < num; i++) {
                    deviceId = ByteCodec.readInt(bytes, i * 5 + 5);
                    byte status = bytes[i * 5 + 9];
                    LogUtil.d("ender", "device id = " + deviceId + " status = " + (status == 0x01 ? "online" : "offline"));
                    // 多设备单个状态
                    handler.sendMessage(handler.obtainMessage(22, deviceId, status));
                }

                break;
            case 3112:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_BIND");
                deviceId = ByteCodec.readInt(bytes, 4);
                // Bind notification: device id at 4, name length byte at 8, name from 9. The
                // checks are ordered so bytes[8] is read only once it is known to exist, and it
                // must then be non-negative and fit in the array.
                if (!inBounds(bytes, 8, 1) || bytes[8] < 0 || !inBounds(bytes, 9, bytes[8])) {
                    break;
                }
                temp = new byte[bytes[8]];

                for (int i = 0; i < temp.length; i++) {
                    temp[i] = bytes[i + 9];
                }

                // Builds an object with id and name keys and posts its text as obj of what 37. A
                // JSONException only prints its trace, and the object is still sent with whatever
                // keys were set.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", deviceId);
                    String nameString = new String(temp);
                    jsonObject.put("name", nameString);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                msg = new Message();
                msg.obj = jsonObject.toString();
                msg.what = 37;
                handler.sendMessage(msg);
                break;
            case 3111:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_RELEASE");
                deviceId = ByteCodec.readInt(bytes, 4);
                msg = new Message();
                msg.what = 38;
                msg.arg1 = deviceId;
                handler.sendMessage(msg);
                break;
            // The version notification is only logged and posts no message.
            case 3104:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_VERSION");
                LogUtil.d("ender", "COMMAND_NTF_APP_VERSION");
                break;
            case 3105:
                LogUtil.d("ender", "parseMsg COMMAND_NTF_APP_OFFLINE");
                // The action byte at 4 goes to arg1 of what 25, sign-extended to int.
                byte action = bytes[4];
                LogUtil.d("ender", "COMMAND_NTF_APP_OFFLINE action = " + action);
                handler.sendMessage(handler.obtainMessage(25, action, 0));
                break;

            case 3121:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_RENAME");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                // Success sends what 27 with the renamed device id from bytes 6-9; failure sends
                // what 28 with the error.
                if (error == 0) {
                    deviceId = ByteCodec.readInt(bytes, 6);
                    LogUtil.d("ender", "device_id = " + deviceId);
                    msg.what = 27;
                    msg.arg1 = deviceId;
                } else {
                    msg.what = 28;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3116:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_CHANGE");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                // arg1 always carries the error, and only the what code (23 or 24) tells success
                // from failure.
                msg.arg1 = error;

                if (error == 0) {
                    LogUtil.d("ender", "send succeed");
                    msg.what = 23;
                } else {
                    LogUtil.d("ender", "send failed = " + error);
                    msg.what = 24;
                }
                handler.sendMessage(msg);
                break;
            case 3118: {
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_INTERCEPT");
                error = ByteCodec.readShort(bytes, 4);
                if (error == 0) {
                    LogUtil.d("ender", "send succeed");
                    // On success a type count sits at byte 10, skipping bytes 6-9, followed by
                    // count entries of a type byte and an int count. Example: a count of 2 places
                    // entries at 11 and 16 and needs bytes up to 20. Missing bytes post nothing.
                    if (!inBounds(bytes, 10, 1)) {
                        break;
                    }
                    byte count = bytes[10];
                    LogUtil.d("ender", "interception type count=" + count);
                    if (count > 0 && !inBounds(bytes, 11, count * 5)) {
                        break;
                    }
                    List<Interception> list = new ArrayList<>();
                    Interception item;
                    for (int i = 0; i < count; i++) {
                        byte type = bytes[i * 5 + 11];
                        int interceptionCount = ByteCodec.readInt(bytes, i * 5 + 12);
                        item = new Interception(type, interceptionCount);
                        list.add(item);
                        LogUtil.d("ender", "interception type =" + type);
                        LogUtil.d("ender", "interception count =" + interceptionCount);
                    }
                    // The list goes as obj of what 14; an error posts a bare what 15.
                    handler.sendMessage(handler.obtainMessage(14, list));
                } else {
                    LogUtil.d("ender", "send failed = " + error);
                    handler.sendMessage(handler.obtainMessage(15));
                }
                break;
            }

            case 3114:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_FEEDBACK");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                if (error == 0) {
                    msg.what = 19;
                } else {
                    msg.what = 20;
                    msg.arg1 = error;
                    LogUtil.d("ender", "error = " + error);
                }
                handler.sendMessage(msg);
                break;
            case 3126:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PUSH");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 31;
                // 3126 and 3128 reduce any non-zero error to -1 in arg1, so the exact code appears
                // only in the log.
                if (error == 0) {
                    LogUtil.d("ender", "set push succeed");
                    msg.arg1 = 0;
                } else {
                    LogUtil.d("ender", "set push failed");
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
                break;
            case 3130:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_PUSHTOKEN ");
                error = ByteCodec.readShort(bytes, 4);
                // The push-token acknowledgement reads its error and creates a Message, but posts
                // nothing.
                msg = new Message();
                break;
            case 3128:
                LogUtil.d("ender", "parseMsg COMMAND_ACK_APP_VOICESHAKE");
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 32;
                if (error == 0) {
                    LogUtil.d("ender", "set push sound/vibration succeed");
                    msg.arg1 = 0;
                } else {
                    LogUtil.d("ender", "set push sound/vibration failed");
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
                break;
            case 3132: {
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 33;
                // obj keeps the original short error, boxed as Short, while arg1 reduces it to 0
                // or -1.
                msg.obj = error;
                if (error == 0) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
                break;
            }
            case 3134: {
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 34;
                if (error == 0) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
                break;
            }
            case 3136: {
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 35;

                JSONArray ja = new JSONArray();
                if (error == 0) {
                    msg.arg1 = 0;
                    // If a success packet has no count byte at 6, the case breaks before
                    // sendMessage, so nothing is posted at all.
                    if (!inBounds(bytes, 6, 1)) {
                        break;
                    }
                    int count = bytes[6];
                    LogUtil.d("msgnum", String.valueOf(count) + "   wendjia");
                    // each entry: 1-byte length followed by the string bytes
                    int datalen = 0;
                    // datalen sums the string lengths read so far and i counts the length bytes,
                    // so entry i's length byte sits at 7 + i + datalen. Example: with count 2 and
                    // a first length of 3, bytes 8-10 become text and the second length is read at
                    // 11.
                    for (int i = 0; i < count; i++) {
                        // A missing or negative length, or text past the array end, returns
                        // without posting and discards the strings collected so far.
                        if (!inBounds(bytes, 7 + i + datalen, 1)) {
                            return;
                        }
                        int itemLength = bytes[7 + i + datalen];
                        if (itemLength < 0 || !inBounds(bytes, 8 + i + datalen, itemLength)) {
                            return;
                        }
                        byte[] itemBytes = new byte[itemLength];
                        for (int j = 0; j < itemBytes.length; j++) {
                            itemBytes[j] = bytes[8 + j + i + datalen];
                        }
                        ja.put(new String(itemBytes));
                        datalen += itemLength;
                    }
                    // The strings go as JSON array text in obj of what 35; on error obj stays null
                    // and arg1 is -1.
                    msg.obj = ja.toString();
                } else {
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
                break;
            }
            case 3138: {
                error = ByteCodec.readShort(bytes, 4);
                msg = new Message();
                msg.what = 36;
                if (error == 0) {
                    msg.arg1 = 0;
                    // the acknowledged value is also kept in the app config
                    int ackValue = ByteCodec.readInt(bytes, 6);
                    // The field is written before the message is posted, so a handler reading
                    // AppConfig sees the new value; on error it is left unchanged and obj is 0.
                    AppConfig.getInstance().retryCount = ackValue;
                    msg.obj = ackValue;
                } else {
                    msg.arg1 = -1;
                    msg.obj = 0;
                }
                handler.sendMessage(msg);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Checks that length bytes starting at offset lie inside the array. Comparing length with
     * bytes.length - offset avoids the int overflow that offset + length could hit. Example: a
     * 10-byte array with offset 6 and length 5 gives 5 <= 4, which is false; offset 10 with length
     * 0 is true.
     */
    private static boolean inBounds(byte[] bytes, int offset, int length) {
        return offset >= 0 && length >= 0 && offset <= bytes.length && length <= bytes.length - offset;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, giving one lazily built
     * instance without explicit locking.
     */
    private static class InstanceHolder {
        private static MessageParser instance = new MessageParser();
    }
}
