/*
 * Runs a bound Android service that keeps one TCP connection to a server, sends login,
 * registration and device commands over it, and routes the server's replies to caller-supplied
 * ResultCallback objects. Login-type calls first store their parameters and a request kind in
 * requestType, then connectServer either restarts the socket on the known server or fetches the
 * server configuration over HTTP. When MessageHandler receives message 1, it sends the request
 * that requestType selects. Device commands go out on the static tcpSocket, and their replies come
 * back as handler messages whose what code picks the callback slot to invoke. Because most
 * operations share the single callback field, a newer call replaces the callback of an earlier one
 * that is still waiting.
 */
package com.belralio.app.android.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.net.Connection;
import com.belralio.app.android.packet.DataSender;
import com.belralio.app.android.packet.DeviceCommands;
import com.belralio.app.android.packet.ProtocolSender;
import com.belralio.app.android.protocol.MessageParser;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.android.utils.StatusCodes;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 公共Service类
 */
@SuppressLint("NewApi")
public class MainService2 extends Service {

	/**
	 * Returned by onBind to every client. Its getService hands out this service instance, so
	 * in-process clients call the public methods below directly.
	 */
	private final IBinder binder = new LocalBinder();
	/**
	 * Static, so the connection is shared at class level rather than per instance. startTcpSocket
	 * replaces it and stopTcpSocket clears it, and the handler reads it directly when it sends the
	 * stored request.
	 */
	public static Connection tcpSocket;
	/**
	 * Built during construction, so it uses the looper of the thread that creates the service.
	 * Every reply, heartbeat and reconnect step runs through its handleMessage.
	 */
	MessageHandler handler = new MessageHandler(this);

	/**
	 * Assigned in onCreate, so it is null until the service has been created. It carries the
	 * in-process broadcasts sent by handler cases 22, 25 and 26.
	 */
	private android.support.v4.content.LocalBroadcastManager broadcastManager;

	/**
	 * Created lazily by addBindedDevice on its first call.
	 */
	private List<Device> devices;
	/**
	 * -1 means no user is known yet. Handler message 2 sets it, and the heartbeat case checks it
	 * before doing any work.
	 */
	private int userId = -1;
	MessageParser configManager = MessageParser.getInstance();
	/**
	 * Selects what handler case 1 sends once the socket connects: 1 SMS check, 2 register, 3
	 * retrieve password, 4 login, 13 secret login. The initial -1 matches no case, so nothing is
	 * sent.
	 */
	int requestType = -1;

	/**
	 * Shared single slot for most command replies. Each command method overwrites it, so only the
	 * latest caller is notified.
	 */
	ResultCallback callback;
	/**
	 * Receives bindDevice results: message 8 reports success with arg1, message 16 reports failure
	 * with -1.
	 */
	private ResultCallback bindCallback;
	/**
	 * Receives login status through message 9. retryLogin clears it for every request kind except
	 * the plain login (4).
	 */
	ResultCallback statusCallback;
	/**
	 * Receives the results of sendRequest through messages 17 (code 0) and 18 (code -1).
	 */
	private ResultCallback wanCallback;

	/**
	 * These fields hold the request parameters between the public call and the moment the
	 * connection comes up and handler case 1 sends them. For changePassword, the token field
	 * carries the captcha.
	 */
	private String account;
	private String password;
	private String token;
	private byte authMode;
	private String pin;

	/**
	 * Used only for requestType 13, where case 1 passes both values to sendOpenLogin.
	 */
	private String secret;
	private byte secretType;

	/**
	 * sessionId is derived in handler case 1 and passed to every first request. sequence is passed
	 * as the sequence argument of every command sent after that.
	 */
	private int sessionId;
	private int sequence;

	/**
	 * callbacks is keyed by the reply index that handler case 13 derives from a JSON reply.
	 * pendingCallbacks is keyed by device id and is used only for index 14.
	 */
	private SparseArray<ResultCallback> callbacks = new SparseArray<ResultCallback>();
	private SparseArray<ResultCallback> pendingCallbacks = new SparseArray<ResultCallback>();

	/**
	 * Registered in onCreate for connectivity changes and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver2(
			this);

	/**
	 * Starts true, and login or loginWithSecret overwrite it. It is sent with the login and
	 * open-login packets in handler case 1.
	 */
	private boolean rememberMe = true;

	/**
	 * When server is set, connectServer reconnects to it directly. keepServer must be set for
	 * dispatchCommand to send anything and for message 6 to log in to that server.
	 */
	Server server;
	KeepServer keepServer;
	boolean connected;

	/**
	 * Registers the callback for one reply index. SparseArray.put replaces any callback already
	 * stored under that index, so each index has at most one listener.
	 */
	private void putCallback(int index, ResultCallback callback) {
		if (callbacks != null) {
			callbacks.put(index, callback);
		} else {
			callbacks = new SparseArray<ResultCallback>();
		}
	}

	/**
	 * Returns null when nothing is stored under the index or after the map has been cleared.
	 */
	private ResultCallback getCallback(int index) {
		ResultCallback callback = null;
		if (callbacks != null) {
			callback = callbacks.get(index);
		}
		return callback;
	}

	/**
	 * Runs during teardown. Once the map is set to null, putPendingCallback stores nothing and
	 * getPendingCallback returns null.
	 */
	private void clearPendingCallbacks() {
		if (pendingCallbacks != null) {
			for (int i = 0; i < pendingCallbacks.size(); i++) {
				pendingCallbacks.remove(i);
			}
		}
		pendingCallbacks = null;
	}

	/**
	 * Keyed by device id, so a second index-14 request for the same device replaces the first
	 * one's callback.
	 */
	private void putPendingCallback(int index, ResultCallback callback) {
		if (pendingCallbacks != null) {
			pendingCallbacks.put(index, callback);
		}
	}

	/**
	 * Returns null when no request is pending for the device or after the map has been cleared.
	 */
	private ResultCallback getPendingCallback(int index) {
		ResultCallback callback = null;
		if (pendingCallbacks != null) {
			callback = pendingCallbacks.get(index);
		}
		return callback;
	}

	/**
	 * Called after an index-14 reply is delivered, so each pending callback fires once per reply.
	 */
	private void removePendingCallback(int index) {
		if (pendingCallbacks != null) {
			pendingCallbacks.remove(index);
		}
	}

	/**
	 * Runs during teardown. Afterwards getCallback returns null for every index.
	 */
	private void clearCallbacks() {
		if (callbacks != null) {
			for (int i = 0; i < callbacks.size(); i++) {
				callbacks.remove(i);
			}
		}
		callbacks = null;
	}

	/**
	 * Hands every binding client the same LocalBinder, so all clients reach the same service
	 * instance.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Obtains the local broadcast manager before any handler case needs it, then listens for
	 * connectivity changes until onDestroy unregisters the receiver.
	 */
	@Override
	public void onCreate() {

		broadcastManager = android.support.v4.content.LocalBroadcastManager
				.getInstance(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
		super.onCreate();
	}

	/**
	 * With a known server, the socket restarts immediately, passing false as the remember flag.
	 * Otherwise keepServer is cleared, so dispatchCommand and message 6 cannot use a previous keep
	 * server, and the configuration is fetched asynchronously through ConfigFetchCallback2, which
	 * is given this service.
	 */
	public void connectServer() {
		if (server != null) {
			startTcpSocket(server.getIp(), server.getPort(), false);
		} else {
			server = null;
			keepServer = null;

			// 获取服务器配置
			HttpUtils.getAsync("https://static.router-app.example/conf/android.json", new ConfigFetchCallback2(
					this));

		}
	}

	/**
	 * Closes and forgets the shared connection. Calling it when there is no socket does nothing.
	 */
	public void stopTcpSocket() {
		if (tcpSocket != null) {
			tcpSocket.close();
			tcpSocket = null;
		}
	}

	/**
	 * 在新线程中进行tcp连接
	 */
	void startTcpSocket(final String ip, final int port,
			boolean rememberMe) {
		LogUtil.d("rowanip", "server ip = " + ip);
		LogUtil.d("rowanip", "server port = " + port);

		// Closes any previous connection before the static field is overwritten, so the old
		// Connection is not left open.
		stopTcpSocket();

		LogUtil.d("tamsin TcpSocket start");

		// The ConnectionCallback is given this service and the target address.
		tcpSocket = new Connection(
				new ConnectionCallback(this, ip, port), rememberMe);

		// The address is set before the thread starts, so the Connection has it when it runs.
		tcpSocket.setAddress(ip, port);
		// Connection is a Runnable that runs on its own thread. This method returns before the
		// connection is established.
		new Thread(tcpSocket).start();
	}

	/**
	 * Does nothing when no socket exists.
	 */
	public void pauseTcpSocket() {
		if (tcpSocket != null) {
			tcpSocket.pause();
		}
	}

	/**
	 * Stores the credentials and marks the request as a login (4). The login packet is sent only
	 * later, when handler case 1 runs on connection, and its status reaches the caller through
	 * message 9.
	 */
	public void login(String username, String password, boolean rememberMe,
			ResultCallback callback) {
		this.requestType = 4;
		this.account = username;
		this.password = password;
		this.statusCallback = callback;
		this.rememberMe = rememberMe;
		connectServer();
	}

	/**
	 * Same pattern as login, but with requestType 13. Case 1 sends the secret, its type,
	 * rememberMe and the current state code.
	 */
	public void loginWithSecret(String secret, byte secretType,
			boolean rememberMe, ResultCallback callback) {
		this.requestType = 13;
		this.secret = secret;
		this.secretType = secretType;

		this.statusCallback = callback;
		this.rememberMe = rememberMe;

		connectServer();
	}

	/**
	 * Called by handler message 21. It reconnects with the stored requestType and parameters, so
	 * the same request is sent again. For example, after loginWithSecret (requestType 13)
	 * statusCallback is cleared before reconnecting, so only a plain login keeps reporting to its
	 * original caller.
	 */
	public void retryLogin() {
		if (requestType != 4) {
			statusCallback = null;
		}
		connectServer();
	}

	/**
	 * Marks the request as registration (2). Case 1 sends the account, password, token and current
	 * state code; message 4 later reports success to the callback with code 0.
	 */
	public void register(String username, String password, String token,
			ResultCallback callback) {
		this.requestType = 2;
		this.account = username;
		this.password = password;
		this.token = token;
		this.callback = callback;
		connectServer();
	}

	/**
	 * Uses requestType 3. The captcha is stored in token, and case 1 sends it with
	 * sendRetrievePassword.
	 */
	public void changePassword(String username, String password, String captcha,
			ResultCallback callback) {
		this.requestType = 3;
		this.account = username;
		this.password = password;
		this.token = captcha;
		this.callback = callback;
		connectServer();
	}

	/**
	 * Both PIN methods set requestType 1 and store the phone string in pin. Case 1 sends it with
	 * authMode through sendSmsCheck.
	 */
	public void sendPinAuth(byte authMode, String phone, ResultCallback callback) {
		this.requestType = 1;
		this.pin = phone;
		this.authMode = authMode;
		this.callback = callback;
		connectServer();
	}

	/**
	 * Same effect as sendPinAuth, with the full phone string stored in pin.
	 */
	public void sendPinVerify(byte authMode, String fullPhone,
			ResultCallback callback) {
		this.requestType = 1;
		this.pin = fullPhone;
		this.authMode = authMode;
		this.callback = callback;
		connectServer();
	}

	/**
	 * Needs an open socket. Without one it only logs, although the callback has already been
	 * stored and will receive the next message 8 or 16.
	 */
	public void bindDevice(Device device,
			ResultCallback callback) {
		this.bindCallback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().bindDevice( tcpSocket, device,
					sequence);
		} else {
			LogUtil.d("mserver ==null");
		}
	}

	/**
	 * The length argument is the string's char count; for example, "abc" sends 3. Without a socket
	 * the callback is stored but nothing is sent.
	 */
	public void sendData(String data, ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().sendAppPushToken( tcpSocket,
					data.length(), data, sequence);
		}
	}

	/**
	 * Sends an unbind command for the given id. The result arrives through wanCallback via message
	 * 17 or 18.
	 */
	public void sendRequest(int data, ResultCallback callback) {
		this.wanCallback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().unbindDevice( tcpSocket, data,
					sequence);
		}
	}

	/**
	 * Sends a rename for the device, using data as the new name. The result goes to the shared
	 * callback.
	 */
	public void sendCommand(int deviceId, String data, ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().renameDevice( tcpSocket,
					deviceId, data, sequence);
		}
	}

	/**
	 * type is the reply index that handler case 13 will compute for the answer. For example,
	 * registering with type 10 means a reply whose fname, opt and function match the dhcpd get
	 * request invokes this callback. Index 14 is stored per device id instead. The callback is
	 * registered even when the packet is not sent, which happens when the socket or keepServer is
	 * missing.
	 */
	public void dispatchCommand(int deviceId, String cmd,
			ResultCallback callback, int type) {
		LogUtil.d("index ====tamsin" + type);
		if (type == 14) {
			putPendingCallback(deviceId, callback);
		} else {
			putCallback(type, callback);
		}
		if (tcpSocket != null && keepServer != null) {
			LogUtil.d("send data tamsin");
			DataSender.getInstance().sendPacket( tcpSocket, sequence,
					deviceId, cmd);
		}
	}

	/**
	 * Sends user info with no callback, so no reply is routed to any caller.
	 */
	public void sendText(String data) {
		if (tcpSocket != null) {
			DeviceCommands.getInstance().sendUserInfo( tcpSocket, data,
					sequence);
		}
	}

	/**
	 * Sends the push-status byte. The reply goes to the shared callback.
	 */
	public void sendByte(byte data, ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().setMsgPushStatus( tcpSocket,
					data, sequence);
		}
	}

	/**
	 * Sends the sound and vibration status bytes in the order given.
	 */
	public void sendBytes(byte data0, byte data1, ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().setMsgSoundVibrationStatus(
					tcpSocket, data0, data1, sequence);
		}
	}

	/**
	 * Sends the device id and token through sendFeedback. The reply goes to the shared callback.
	 */
	public void sendSecureCommand(int deviceId, String securiToken,
			ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			ProtocolSender.getInstance().sendFeedback( tcpSocket, deviceId,
					sequence, securiToken);
		}
	}

	/**
	 * Requests the interception data for one device. The reply goes to the shared callback.
	 */
	public void sendQuery(int deviceId, ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			DeviceCommands.getInstance().getInterception( tcpSocket,
					deviceId, sequence);
		}
	}

	public void reset() {
	}

	/**
	 * Overwrites the shared callback and sends account and password through sendChangePassword
	 * when a socket exists.
	 */
	public void sendAuthRequest(String account, String password,
			ResultCallback callback) {
		this.callback = callback;
		if (tcpSocket != null) {
			ProtocolSender.getInstance().sendChangePassword( tcpSocket,
					account, password, sequence);
		}
	}

	/**
	 * A null token is sent as an empty string. The packet carries userId, so message 2 must have
	 * set it for the server to see a real user.
	 */
	private void sendKeepServerLogin(String phoneModel, String memberToken) {
		if (memberToken == null) {
			memberToken = "";
		}
		LogUtil.d("rowan", "loginKeepServer versionName = " + phoneModel);
		LogUtil.d("rowan", "loginKeepServer token = " + memberToken);
		LogUtil.d("rowan", "loginKeepServer mKeepServer.getCheck() = "
				+ keepServer.getCheck());
		if ( tcpSocket != null
				&& keepServer != null) {
			LogUtil.d("rowan", "loginKeepServer mServer != null ");
			ProtocolSender.getInstance().sendLoginKeepServer( tcpSocket,
					userId, memberToken, keepServer.getCheck(), phoneModel);
		}
	}

	/**
	 * Returns -1 until handler message 2 supplies a user id.
	 */
	public int getUserId() {
		return userId;
	}

	// 心跳消息，一小时后发送
	private void scheduleHeartbeat() {
		// Each call queues one more message. Calling it twice leaves two pending heartbeats until
		// cancelHeartbeat removes them.
		handler.sendEmptyMessageDelayed(29,
				3600000L);
	}

	/**
	 * Removes every queued heartbeat, including one queued by sendHeartbeatNow that has not run
	 * yet.
	 */
	private void cancelHeartbeat() {
		handler.removeMessages(29);
	}

	/**
	 * Queues heartbeat message 29 to run as soon as the handler's looper reaches it.
	 */
	public void sendHeartbeatNow() {
		handler.sendEmptyMessage(29);
	}

	/**
	 * Creates the list on first use. It does not check for duplicates, so adding the same device
	 * twice stores it twice.
	 */
	public void addBindedDevice(Device device) {
		LogUtil.d("rowan", "addBindedDevices deviceId = " + device);

		if (devices == null) {
			devices = new ArrayList<Device>();
		}

		devices.add(device);
	}

	/**
	 * Reports the connected field; no method in this class assigns it.
	 */
	public boolean isConnected() {
		return connected;
	}

	@Override
	public void onDestroy() {
		// 这里进行资源释放
		LogUtil.d("rowan", "MainService onDestroy");
		// The receiver is unregistered first, so connectivity changes stop arriving. The heartbeat
		// is cancelled so a delayed message does not run after teardown. Both callback maps are
		// cleared so replies that are still queued reach no caller. The socket is closed last.
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
		cancelHeartbeat();
		clearPendingCallbacks();
		clearCallbacks();
		if (tcpSocket != null) {
			tcpSocket.close();
		}
		super.onDestroy();
	}

	public void sendGetAppsJson(BelraLioApplication app, String url) {
		LogUtil.d("rowan", "---------SendGetAppsJson");
	}

	/**
	 * Fetches the URL asynchronously and lets SaveAndStoreCallback handle the result, given this
	 * service and the application.
	 */
	public void sendGetStudysJson(BelraLioApplication app, String url) {
		LogUtil.d("rowan", "---------SendGetStudysJson");
		HttpUtils.getAsync(url, new SaveAndStoreCallback(this,
				app));
	}

	/**
	 * Fetches the URL asynchronously with IgnoreResultCallback as the result handler.
	 */
	public void sendGetModelsJson(BelraLioApplication app, String url) {
		LogUtil.d("rowan", "---------SendGetModelsJson");
		HttpUtils.getAsync(url, new IgnoreResultCallback(this));
	}

	/**
	 * Fetches the URL asynchronously with ServerSaveCallback, given this service and the
	 * application.
	 */
	public void sendGetAppModelJson(BelraLioApplication app, String url) {
		LogUtil.d("rowan", "---------SendGetAppModelJson");
		HttpUtils.getAsync(url, new ServerSaveCallback (this,
				app));
	}

	/**
	 * Static with a weak reference, so messages still queued do not keep a destroyed service in
	 * memory. Once the service has been collected, incoming messages are only logged.
	 */
	static class MessageHandler extends Handler {

		private WeakReference<MainService2> serviceRef;

		public MessageHandler(MainService2 service) {
			this.serviceRef = new WeakReference<MainService2>(service);
		}

		/**
		 * Each what code is one kind of event. Most cases forward arg1, obj or a fixed code to the
		 * callback slot that belongs to that kind of reply.
		 */
		@Override
		public void handleMessage(Message msg) {
			final MainService2 service = serviceRef.get();
			if (service != null) {
				switch (msg.what) {
				case 1:// 已经连接,然后发送服务器登录信息
					// sessionId is arg1 XORed with a fixed constant. Because XOR is its own
					// inverse, XORing sessionId with the same constant gives arg1 back.
					service.sessionId = msg.arg1 ^ 0x18AE1;

					// Sends the request stored by the last login, register, password or PIN call.
					// Leaving requestType at -1 means a connection sends nothing.
					switch (service.requestType) {
					case 4:
						LogUtil.d("rowan", "SERVICE_ACTION_TYPE_LOGIN mAccount = "
								+ service.account);
						LogUtil.d("rowan",
								"SERVICE_ACTION_TYPE_LOGIN mPassword = ***");
						ProtocolSender.getInstance().sendLogin( tcpSocket,
								service.sessionId, service.account, service.password,  service.rememberMe);
						break;
					case 1:
						ProtocolSender.getInstance().sendSmsCheck( tcpSocket,
								service.sessionId, service.authMode, service.pin);
						break;
					case 2:
						ProtocolSender.getInstance().sendRegister( tcpSocket,
								service.sessionId, service.account, service.password, service.token,
								StatusCodes.getState());
						break;
					case 3: // 忘记密码,然后发送忘记密码请求
						ProtocolSender.getInstance().sendRetrievePassword( tcpSocket,
										service.sessionId, service.account, service.password,  service.token);
						break;
					case 13:
						ProtocolSender.getInstance().sendOpenLogin( tcpSocket,
								service.sessionId, service.secret,
								service.secretType, service.rememberMe,
								StatusCodes.getState());
						break;
					default:
						break;
					}
					break;
				case 2:
					// Stores the user id that later keep-server logins and heartbeats depend on.
					service.userId = msg.arg1;
					break;
				case 4:
					LogUtil.d("rowan", "Regist succeed!");
					// Registration success always reports code 0 with no data.
					if (service.callback != null) {
						service.callback.onResult(0, null);
					}
					break;
				case 5:
					if (service.callback != null) {
						// arg1 is passed as the result code.
						service.callback.onResult(msg.arg1, null);
					}
					break;
				case 6:

					String ip = (String) msg.obj;
					int port = msg.arg1;

					LogUtil.d("rowan", "MSG_WHAT_CHECK_IS_KEEPSERVER ip = "
							+ ip);
					LogUtil.d("rowan", "MSG_WHAT_CHECK_IS_KEEPSERVER port = "
							+ port);
					// Logs in only when the connected address equals the configured keep server,
					// comparing both port and ip. Any other address, or a missing keepServer, is
					// only logged.
					if (service.keepServer != null
							&& port == service.keepServer.getPort()
							&& ip.equals(service.keepServer.getIp())) {
						BelraLioApplication app = (BelraLioApplication) service
								.getApplicationContext();

						// Uses the cached token when present. Otherwise it takes the device token
						// and caches it, so later connections reuse it.
						String memberToken = app.getStringCache();

						if (memberToken == null || memberToken.isEmpty()) {
							memberToken = AppUtils
									.getDeviceToken(app);
							app.setStringCache(memberToken);
						}

						// Records in AppConfig whether a token was obtained, based on whether the
						// final token is null.
						if (memberToken == null) {
							AppConfig.getInstance().setUmengTokenSet(false,
									service);
						} else {
							AppConfig.getInstance().setUmengTokenSet(true,
									service);
						}

						// Builds the form Android_<device model>_<app version name>.
						String phoneModel = "Android_" + Build.MODEL + "_"
								+ AppUtils.getVersionName(service);

						service.sendKeepServerLogin(phoneModel, memberToken);
					} else {
						Log.e("rowan", "mKeepServer is null!");
					}
					break;
				case 8:

					// Success passes arg1 as the data. Without a bind callback the reply is only
					// logged.
					if (service.bindCallback != null) {
						LogUtil.d("bind success");
						service.bindCallback.onResult(0, msg.arg1);
					} else {
						LogUtil.d("service mcallback == null");
					}
					break;
				case 9:
					// Login status reaches only statusCallback, with arg1 as the result code.
					if (service.statusCallback != null) {
						service.statusCallback.onResult(msg.arg1, null);
					}
					break;
				case 10:
					// Cases 10, 11 and 12 all forward arg1 as the result code to the shared
					// callback.
					if (service.callback != null)
						service.callback.onResult(msg.arg1, null);
					break;
				case 11:
					if (service.callback != null)
						service.callback.onResult(msg.arg1, null);
					break;
				case 12:
					if (service.callback != null)
						service.callback.onResult(msg.arg1, null);
					break;
				case 13:
					// arg1 carries the device id, and obj carries the raw JSON reply.
					int index = 1;
					int deviceId = msg.arg1;

					LogUtil.d("rowan", "device id in msg=" + deviceId);

					IoosResponse response = null;
					// A parse failure leaves response null, so the reply takes the same path as a
					// reply without fname.
					try {
						response = JSON.parseObject((String) msg.obj,
								IoosResponse.class);
					} catch (JSONException e) {
					}

					if (null != response && response.getFname() != null) {
						String fname = response.getFname();
						// A missing opt or function is replaced by a line break, which occurs in
						// no request string, so such a reply falls through to index 0.
						String opt = response.getOpt() != null ? response.getOpt() : "\n";
						String function = response.getFunction() != null ? response.getFunction() : "\n";
						// Each branch tests whether fname, opt and function each appear anywhere
						// inside one request template, and the first matching branch wins, so
						// order matters. For example, fname "net", opt "wan_account" and function
						// "get" also appear in the wan_account_active template, but the earlier
						// branch gives 4, not 6. Several templates share an index, such as 1, 21
						// or 30, so one registered callback serves both requests.
						if ("protocol.csp?fname=net&opt=dhcpd&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=dhcpd&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=dhcpd&function=get".contains(function)) {
							index = 10;
						} else if ("protocol.csp?fname=system&opt=main_page&function=get".contains(fname)
								&& "protocol.csp?fname=system&opt=main_page&function=get".contains(opt)
								&& "protocol.csp?fname=system&opt=main_page&function=get".contains(function)) {
							LogUtil.d("get index =12");
							// The timestamps kept in AppConfig are cleared before the index-12
							// callback runs.
							AppConfig.getInstance().timestamps.clear();
							index = 12;
						} else if ("protocol.csp?fname=system&opt=setting&action=default&function=set".contains(fname)
								&& "protocol.csp?fname=system&opt=setting&action=default&function=set".contains(opt)
								&& "protocol.csp?fname=system&opt=setting&action=default&function=set".contains(function)) {
							index = 1;
						} else if ("protocol.csp?fname=net&opt=wan_info&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_info&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_info&function=get".contains(function)) {
							index = 3;
						} else if ("protocol.csp?fname=system&opt=setting&action=reboot&function=set".contains(fname)
								&& "protocol.csp?fname=system&opt=setting&action=reboot&function=set".contains(opt)
								&& "protocol.csp?fname=system&opt=setting&action=reboot&function=set".contains(function)) {
							index = 1;
						} else if ("protocol.csp?fname=net&opt=wan_account&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_account&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_account&function=get".contains(function)) {
							index = 4;
						} else if ("protocol.csp?fname=net&opt=wan_account&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_account&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_account&function=set".contains(function)) {
							index = 5;
						} else if ("protocol.csp?fname=net&opt=wan_account_active&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_account_active&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_account_active&function=get".contains(function)) {
							index = 6;
						} else if ("protocol.csp?fname=net&opt=wan_account_active&function=set&active=1".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1".contains(function)) {
							index = 7;
						} else if ("protocol.csp?fname=net&opt=wifi_ap&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wifi_ap&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wifi_ap&function=get".contains(function)) {
							index = 8;
						} else if ("protocol.csp?fname=net&opt=wifi_ap&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=wifi_ap&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=wifi_ap&function=set".contains(function)) {
							index = 9;
						} else if ("protocol.csp?fname=net&opt=dhcpd&function=set&action=1".contains(fname)
								&& "protocol.csp?fname=net&opt=dhcpd&function=set&action=1".contains(opt)
								&& "protocol.csp?fname=net&opt=dhcpd&function=set&action=1".contains(function)) {
							index = 11;
						} else if ("protocol.csp?fname=net&opt=rule_table&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table&function=get".contains(function)) {
							index = 13;
						} else if ("protocol.csp?fname=system&opt=firmstatus&function=get".contains(fname)
								&& "protocol.csp?fname=system&opt=firmstatus&function=get".contains(opt)
								&& "protocol.csp?fname=system&opt=firmstatus&function=get".contains(function)) {
							index = 14;
						} else if ("protocol.csp?fname=system&opt=firmstatus&function=set&flag=get".contains(fname)
								&& "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get".contains(opt)
								&& "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get".contains(function)) {
							index = 15;
						} else if ("protocol.csp?fname=system&opt=firmup&function=set".contains(fname)
								&& "protocol.csp?fname=system&opt=firmup&function=set".contains(opt)
								&& "protocol.csp?fname=system&opt=firmup&function=set".contains(function)) {
							index = 16;
						} else if ("protocol.csp?fname=net&opt=host_nick&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_nick&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_nick&function=set".contains(function)) {
							index = 19;
						} else if ("protocol.csp?fname=net&opt=rule_table_blacklist&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_blacklist&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_blacklist&function=set".contains(function)) {
							index = 20;
						} else if ("protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add".contains(function)) {
							index = 21;
						} else if ("protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del".contains(function)) {
							index = 21;
						} else if ("protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1".contains(function)) {
							index = 23;
						} else if ("protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0".contains(function)) {
							index = 23;
						} else if ("protocol.csp?fname=net&opt=rule_table_security&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=get".contains(function)) {
							index = 25;
						} else if ("protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1".contains(function)) {
							index = 26;
						} else if ("protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0".contains(function)) {
							index = 26;
						} else if ("protocol.csp?fname=net&opt=rule_table_priority&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=rule_table_priority&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=rule_table_priority&function=get".contains(function)) {
							index = 28;
						} else if ("protocol.csp?fname=net&opt=host_king&function=set&act=on".contains(fname)
								&& "protocol.csp?fname=net&opt=host_king&function=set&act=on".contains(opt)
								&& "protocol.csp?fname=net&opt=host_king&function=set&act=on".contains(function)) {
							index = 29;
						} else if ("protocol.csp?fname=net&opt=host_king&function=set&act=off".contains(fname)
								&& "protocol.csp?fname=net&opt=host_king&function=set&act=off".contains(opt)
								&& "protocol.csp?fname=net&opt=host_king&function=set&act=off".contains(function)) {
							index = 29;
						} else if ("protocol.csp?fname=net&opt=channel&function=set&channel=".contains(fname)
								&& "protocol.csp?fname=net&opt=channel&function=set&channel=".contains(opt)
								&& "protocol.csp?fname=net&opt=channel&function=set&channel=".contains(function)) {
							index = 30;
						} else if ("protocol.csp?fname=net&opt=channel&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=channel&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=channel&function=get".contains(function)) {
							index = 30;
						} else if ("protocol.csp?fname=net&opt=testspeed&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=testspeed&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=testspeed&function=set".contains(function)) {
							index = 31;
						} else if ("protocol.csp?fname=net&opt=testspeed&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=testspeed&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=testspeed&function=get".contains(function)) {
							index = 31;
						} else if ("protocol.csp?fname=net&opt=wan_status&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_status&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_status&function=get".contains(function)) {
							index = 32;
						} else if ("protocol.csp?fname=net&opt=ap_list&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=ap_list&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=ap_list&function=get".contains(function)) {
							index = 33;
						} else if ("protocol.csp?fname=net&opt=qos&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=qos&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=qos&function=get".contains(function)) {
							index = 34;
						} else if ("protocol.csp?fname=net&opt=qos&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=qos&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=qos&function=set".contains(function)) {
							index = 34;
						} else if ("protocol.csp?fname=net&opt=txrate&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=txrate&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=txrate&function=get".contains(function)) {
							index = 35;
						} else if ("protocol.csp?fname=net&opt=txrate&function=set&txrate=".contains(fname)
								&& "protocol.csp?fname=net&opt=txrate&function=set&txrate=".contains(opt)
								&& "protocol.csp?fname=net&opt=txrate&function=set&txrate=".contains(function)) {
							index = 35;
						} else if ("protocol.csp?fname=net&opt=wan_conf&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_conf&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_conf&function=get".contains(function)) {
							index = 36;
						} else if ("protocol.csp?fname=net&opt=wan_conf&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=wan_conf&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=wan_conf&function=set".contains(function)) {
							index = 37;
						} else if ("protocol.csp?fname=net&opt=host_app&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=host_app&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=host_app&function=get".contains(function)) {
							index = 38;
						} else if ("protocol.csp?fname=net&opt=host_mode&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_mode&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_mode&function=set".contains(function)) {
							index = 39;
						} else if ("protocol.csp?fname=net&opt=host_ls&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_ls&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_ls&function=set".contains(function)) {
							index = 40;
						} else if ("protocol.csp?fname=net&opt=app_lt&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=app_lt&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=app_lt&function=set".contains(function)) {
							index = 41;
						} else if ("protocol.csp?fname=net&opt=host_lt&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_lt&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_lt&function=set".contains(function)) {
							index = 42;
						} else if ("protocol.csp?fname=net&opt=app_black&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=app_black&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=app_black&function=set".contains(function)) {
							index = 43;
						} else if ("protocol.csp?fname=net&opt=host_lm&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_lm&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_lm&function=set".contains(function)) {
							index = 44;
						} else if ("protocol.csp?fname=net&opt=app_white&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=app_white&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=app_white&function=set".contains(function)) {
							index = 45;
						} else if ("protocol.csp?fname=net&opt=host_study_url&function=set&act=dump".contains(fname)
								&& "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump".contains(opt)
								&& "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump".contains(function)) {
							index = 46;
						} else if ("protocol.csp?fname=net&opt=study_url&function=get&act=dump".contains(fname)
								&& "protocol.csp?fname=net&opt=study_url&function=get&act=dump".contains(opt)
								&& "protocol.csp?fname=net&opt=study_url&function=get&act=dump".contains(function)) {
							index = 47;
						} else if ("protocol.csp?fname=net&opt=host_black&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_black&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_black&function=set".contains(function)) {
							index = 48;
						} else if ("protocol.csp?fname=net&opt=host_del_history&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=host_del_history&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=host_del_history&function=set".contains(function)) {
							index = 49;
						} else if ("protocol.csp?fname=net&opt=wifi_vap&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=wifi_vap&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=wifi_vap&function=get".contains(function)) {
							index = 50;
						} else if ("protocol.csp?fname=net&opt=wifi_vap&function=set&enable=".contains(fname)
								&& "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=".contains(opt)
								&& "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=".contains(function)) {
							index = 50;
						} else if ("protocol.csp?fname=net&opt=vap_host&function=set".contains(fname)
								&& "protocol.csp?fname=net&opt=vap_host&function=set".contains(opt)
								&& "protocol.csp?fname=net&opt=vap_host&function=set".contains(function)) {
							index = 51;
						} else if ("protocol.csp?fname=net&opt=vap_host&function=get".contains(fname)
								&& "protocol.csp?fname=net&opt=vap_host&function=get".contains(opt)
								&& "protocol.csp?fname=net&opt=vap_host&function=get".contains(function)) {
							index = 51;
						} else if ("protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s".contains(fname)
								&& "protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s".contains(opt)
								&& "protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s".contains(function)) {
							index = 52;
						} else if ("protocol.csp?fname=&opt=wifi_lt&function=get".contains(fname)
								&& "protocol.csp?fname=&opt=wifi_lt&function=get".contains(opt)
								&& "protocol.csp?fname=&opt=wifi_lt&function=get".contains(function)) {
							index = 52;
						} else if ("protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s".contains(fname)
								&& "protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s".contains(opt)
								&& "protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s".contains(function)) {
							index = 53;
						} else if ("protocol.csp?fname=net&opt=new_push&function=set&act=on".contains(fname)
								&& "protocol.csp?fname=net&opt=new_push&function=set&act=on".contains(opt)
								&& "protocol.csp?fname=net&opt=new_push&function=set&act=on".contains(function)) {
							index = 54;
						} else if ("protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s".contains(fname)
								&& "protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s".contains(opt)
								&& "protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s".contains(function)) {
							index = 55;
						} else if ("protocol.csp?fname=system&opt=led&function=set&act=".contains(fname)
								&& "protocol.csp?fname=system&opt=led&function=set&act=".contains(opt)
								&& "protocol.csp?fname=system&opt=led&function=set&act=".contains(function)) {
							index = 57;
						} else {
							// No template matched, so the reply is offered to whatever is
							// registered under index 0.
							index = 0;
						}

						ResultCallback cb;
						// Index 14 replies are matched to a caller by device id. All other indexes
						// use the shared per-index map.
						if (index == 14) {
							cb = service.getPendingCallback(deviceId);
						} else {
							cb = service.getCallback(index);
						}
						LogUtil.d("rowan", "index huifu =" + index);
						// 写命令标记，根据标记给不同页面回调结果
						if (cb != null) {
							// Code 0 with the raw JSON string. Callers parse the payload
							// themselves.
							cb.onResult(0, msg.obj);
							// Only index-14 callbacks are removed after use. Other indexes stay
							// registered and also receive later replies with the same index.
							if (index == 14) {
								service.removePendingCallback(deviceId);
							}
						} else {
							Log.e("rowan", "write data callback = null");
						}
					} else {
						Log.e("rowan", "JSON ERROR!! ");
						Log.e("rowan", "rsp = " + msg.obj);
						// Unparsable replies, and replies without fname, are handed raw to
						// whatever is registered under index 12.
						ResultCallback cb1 = service.getCallback(12);
						if (cb1 != null) {
							cb1.onResult(0, msg.obj);
						} else {
							LogUtil.d("callback ==null");
						}
					}
					break;

				case 14:
					// Delivers obj with code 0 to the shared callback.
					if (service.callback != null)
						service.callback.onResult(0, msg.obj);
					break;
				case 15:
					if (service.callback != null) {
						// Failure path: code -1 with arg1 as the data.
						service.callback.onResult(-1, msg.arg1);
					}
					break;

				case 16:
					// Bind failure: code -1 with arg1 as the data.
					if (service.bindCallback != null)
						service.bindCallback.onResult(-1, msg.arg1);
					break;
				case 17:
					// Success for sendRequest: code 0 with arg1.
					if (service.wanCallback != null)
						service.wanCallback.onResult(0, msg.arg1);
					break;
				case 18:
					if (service.wanCallback != null)
						service.wanCallback.onResult(-1, msg.arg1);
					break;
				case 19:
					// Cases 19 and 23 report success with no data. Cases 20 and 24 report -1 with
					// arg1.
					if (service.callback != null)
						service.callback.onResult(0, null);
					break;
				case 20:
					if (service.callback != null)
						service.callback.onResult(-1, msg.arg1);
					break;

				case 21:// 自动重新登录
					service.retryLogin();
					break;
				case 22:// 设备状态变化
					// Sends the device id (arg1) and status (arg2), then a separate
					// refresh_terminal broadcast. Both go only to receivers in this process
					// through LocalBroadcastManager.
					if (service.broadcastManager != null) {
						Intent intent = new Intent("device_status_changed");
						intent.putExtra("device_id", msg.arg1);
						intent.putExtra("device_status", msg.arg2);
						service.broadcastManager.sendBroadcast(intent);
						service.broadcastManager.sendBroadcast(new Intent("refresh_terminal"));
					}
					break;
				case 23:
					if (service.callback != null)
						service.callback.onResult(0, null);
					break;
				case 24:
					if (service.callback != null)
						service.callback.onResult(-1, msg.arg1);
					break;
				case 25:// 被踢下线或离线
					int reason = msg.arg1;
					// Reason 1 shows the kick message and broadcasts kick_offline. Any other
					// reason only shows the offline message.
					if (reason == 1) {
						AppUtils.showToast(service,
								false,
								service.getString(R.string.app_kick_offline));
						Intent intent = new Intent("kick_offline");
						service.broadcastManager.sendBroadcast(intent);
					} else {
						AppUtils.showToast(service, false,
								service.getString(R.string.app_offline));
					}
					break;
				case 26:// 连接断开
					// Clearing the socket makes later command methods skip sending until a new
					// connection is started. The broadcast that follows carries no device id or
					// status extras.
					service.stopTcpSocket();
					Intent i = new Intent("device_status_changed");
					service.broadcastManager.sendBroadcast(i);
					break;
				case 27:
					if (service.callback != null) {
						// Cases 27 and 28 forward arg1 as the data, with code 0 and -1
						// respectively.
						service.callback.onResult(0, msg.arg1);
					}
					break;
				case 28:
					if (service.callback != null) {
						service.callback.onResult(-1, msg.arg1);
					}
					break;
				case 29:// 心跳
					// Depends on message 2 having set userId. While it is still -1 the heartbeat
					// only logs.
					if (service.userId != -1) {
						HashUtil.crypt("SALT_PLACEHOLDER"
								+ String.valueOf(service.userId))
								.toUpperCase(Locale.getDefault());
					} else {
						Log.e("rowan", "user id =" + service.userId);
					}
					break;
				case 31:
					if (service.callback != null) {
						// Cases 31 and 32 pass arg1 both as the result code and as the data.
						service.callback.onResult(msg.arg1, msg.arg1);
					}
					break;
				case 32:
					if (service.callback != null) {
						service.callback.onResult(msg.arg1, msg.arg1);
					}
					break;
				// Unhandled codes, such as 3, 7 or 30, are ignored.
				default:
					break;
				}
			} else {
				LogUtil.d("=====null");
			}
		}

	}

	/**
	 * getService returns the running outer instance, so bound clients share its connection,
	 * callbacks and stored credentials.
	 */
	public class LocalBinder extends Binder {
		public MainService2 getService() {
			return MainService2.this;
		}
	}

}
