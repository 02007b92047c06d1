/*
 * Keeps one socket connection to a remote server and drives login, registration and device
 * commands over it for clients that bind through LocalBinder. Public methods store credentials,
 * the action type and a ResultCallback in fields, then either connect (fetching the server config
 * over HTTP when no server is cached) or send a command with the current sequence through the
 * DeviceCommands, DataSender or ProtocolSender singletons. Replies arrive as Messages on
 * ServiceHandler, which uses the stored action type to send the next request and hands results to
 * the matching callback, local broadcast or toast. The connection and the callback fields are
 * shared state: each new request replaces the callback the previous one left in the same field.
 */
package com.belralio.app.android.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.KeepServer;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.listeners.MainFragment;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Main service.
 */
@SuppressLint("NewApi")
public class MainService extends Service {
	private static final String TAG = "kai";

	/**
	 * Action types chosen by the public entry points; when the session-access message arrives,
	 * ServiceHandler switches on the stored value to decide which request goes out on the new
	 * session.
	 */
	final static int SERVICE_ACTION_TYPE_SMSCODE = 0x01;
	final static int SERVICE_ACTION_TYPE_REGISTER = 0x02;
	final static int SERVICE_ACTION_TYPE_RETRIEVE_PASSWORD = 0x03;
	final static int SERVICE_ACTION_TYPE_LOGIN = 0x04;
	final static int SERVICE_ACTION_TYPE_LOGIN_CODE = 0x0d;

	/**
	 * Message codes that ServiceHandler dispatches on; many other codes it handles appear only as
	 * bare numbers in its switch.
	 */
	final static int MSG_WHAT_ACCESS_SESSION_SUCCESS = 0x01;
	final static int MSG_WHAT_BIND_USER_SUCCESS = 0x02;
	final static int MSG_WHAT_ACTION_SUCCESS = 0x04;
	final static int MSG_WHAT_CHECK_IS_KEEPSERVER = 0x06;
	final static int MSG_WHAT_LOGIN_KEEP_SUCCESS = 0x07;
	final static int MSG_WHAT_BIND_DEVICE_SUCCESS = 0x08;

	final static int MSG_WHAT_BIND_DEVICE_ERROR = 0x10;
	final static int MSG_WHAT_RECONNECT_STATE = 0x15;
	final static int MSG_WHAT_DEVICE_STATE = 0x16;

	/**
	 * Returned from every onBind call, so all bound clients reach this same service instance
	 * through getService.
	 */
	private final IBinder binder = new LocalBinder();
	/**
	 * Cached server endpoint; while non-null, a connect goes straight to its address, and a null
	 * value makes the connect methods fetch the remote config first.
	 */
	Server server;
	/**
	 * Second endpoint set by message 300; the keep login and sendIndexedRequest only send while it
	 * is non-null, and the connect methods reset it whenever they refetch the config.
	 */
	KeepServer keepServer;
	/**
	 * Static so the nested handler class can pass it to the senders without a service reference;
	 * startSocket closes any earlier connection before replacing it.
	 */
	public static Connection socketClient;

	/**
	 * In-memory device list; entries with id 0 are dropped whenever the list is loaded, filtered
	 * or added to.
	 */
	private ArrayList<Device> devices;
	/**
	 * Static values written when message 38 arrives: the device id it carries, the saved device
	 * id, and the name of the device that matched it.
	 */
	static int currentDeviceId;
	static int ownerId;
	static String deviceName;

	/**
	 * Shared result callback for most single-shot commands; a newer call overwrites an older one,
	 * so only the latest caller hears the next reply on any message code that reads this field.
	 */
	ResultCallback callback;
	/**
	 * The remaining callback fields each serve one reply family: bind (8 and 16), unbind (17 and
	 * 18), txrate (35) and wan config (36).
	 */
	private ResultCallback bindCallback;
	private ResultCallback refreshCallback;
	private ResultCallback txrateCallback;
	private ResultCallback wanCallback;
	/**
	 * Receives login results on message 9; reconnect clears it unless the pending action is a
	 * password login.
	 */
	ResultCallback loginCallback;

	/**
	 * Created with this service so its handler messages can reach the fields while the service
	 * lives.
	 */
	ServiceHandler handler = new ServiceHandler(this);

	/**
	 * sessionId is set from message 1 and passed to every login-type request; sequence is set from
	 * message 7 and attached to every device command afterwards.
	 */
	public int sessionId;
	public int sequence;
	/**
	 * -1 means no user is bound yet; message 2 sets it, and the keep-alive case refuses to log in
	 * while it is still -1.
	 */
	int userId = -1;
	private String account;
	private String password;
	private String pin;
	private String token;
	private byte pinType;

	MessageParser configManager = MessageParser.getInstance();
	/**
	 * -1 until an entry point picks an action; a session that arrives while it is -1 sends no
	 * request.
	 */
	int actionType = -1;
	/**
	 * Forwarded to the login requests so the sender knows whether the password or code still needs
	 * hashing.
	 */
	private boolean needMd5 = true;

	/**
	 * callbacks maps a request index to its callback; indexCallbacks is only used for index 14,
	 * where the key is the device id so several devices can wait for the same kind of reply at
	 * once.
	 */
	private SparseArray<ResultCallback> callbacks = new SparseArray<ResultCallback>();
	private SparseArray<ResultCallback> indexCallbacks = new SparseArray<ResultCallback>();

	/**
	 * Stores the callback that message 13 looks up once a response maps back to this index; a
	 * later put with the same index replaces the earlier callback.
	 */
	private void putCallback(int index, ResultCallback callback) {
		if (callbacks != null) {
			callbacks.put(index, callback);
		} else {
			callbacks = new SparseArray<ResultCallback>();
		}
	}

	/**
	 * Returns null for an unknown index and after clearCallbacks has set the map to null.
	 */
	private ResultCallback getCallback(int index) {
		return callbacks != null ? callbacks.get(index) : null;
	}

	/**
	 * Leaves the field null, after which putIndexCallback stores nothing and getIndexCallback
	 * always returns null for the rest of the service's life.
	 */
	private void clearIndexCallbacks() {
		if (indexCallbacks != null) {
			for (int i = 0; i < indexCallbacks.size(); i++) {
				indexCallbacks.remove(i);
			}
		}
		indexCallbacks = null;
	}

	/**
	 * Does nothing once the map has been cleared to null.
	 */
	private void putIndexCallback(int index, ResultCallback callback) {
		if (indexCallbacks != null) {
			indexCallbacks.put(index, callback);
		}
	}

	private ResultCallback getIndexCallback(int index) {
		return indexCallbacks != null ? indexCallbacks.get(index) : null;
	}

	/**
	 * Called after an index-14 reply is delivered, so each registration answers one response only.
	 */
	private void removeIndexCallback(int index) {
		if (indexCallbacks != null) {
			indexCallbacks.remove(index);
		}
	}

	/**
	 * Ends with the map set to null; onDestroy calls this after cancelling the keep-alive.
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
	 * Set in onCreate; the handler sends device-status, kick and device-id broadcasts through it.
	 */
	LocalBroadcastManager localBroadcast;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Registers the connectivity receiver for network change broadcasts; onDestroy unregisters the
	 * same instance, so the two must stay paired.
	 */
	@Override
	public void onCreate() {
		localBroadcast = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, filter);
		super.onCreate();
	}

	/**
	 * Gives bound clients in the same process direct access to this service object.
	 */
	public class LocalBinder extends Binder {
		public MainService getService() {
			return MainService.this;
		}
	}

	/**
	 * Passing true discards the cached server so the config is fetched again; passing false reuses
	 * the cached server when there is one, like connectOrLoadConfig.
	 */
	public void connectServer (boolean ip){
		if (ip){
			server=null;
		}

		if (server != null) {
			startSocket(server.getIp(), server.getPort(), false);
		} else {
			server = null;
			// Clearing the second endpoint here means keep login and indexed requests stay blocked
			// until a new message 300 sets it again.
			keepServer = null;
			HttpUtils.getAsync("https://static.vendor.example/conf/android.json", new ServerConfigCallback(this));
		}
	}

	/**
	 * Entry used by the login, register and PIN methods: with a cached server it reconnects
	 * straight away, otherwise it fetches the config asynchronously and ConfigFetchCallback
	 * handles the reply.
	 */
	public void connectOrLoadConfig() {
		if (server != null) {
			startSocket(server.getIp(), server.getPort(), false);
		} else {
			server = null;
			keepServer = null;
			HttpUtils.getAsync("https://static.vendor.example/conf/android.json", new ConfigFetchCallback(this));
		}
	}

	/**
	 * Closes and forgets the shared connection; a later send method then skips sending because the
	 * field is null.
	 */
	public void closeSocket() {
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
		}
	}

	/**
	 * Returned as-is by isConnected.
	 */
	boolean connected;

	/**
	 * Closes any previous connection first, so only one connection object exists at a time, then
	 * connects and runs the new connection on its own thread; force is true only for the endpoint
	 * taken from message 300.
	 */
	void startSocket(String ip, int port,boolean force) {
		LogUtil.d("kaiip", "server ip = " + ip);
		LogUtil.d("kaiip", "server port = " + port);
		this.closeSocket();
		LogUtil.d("mira TcpSocket start");
		socketClient = new Connection(new ServerConnectionListener(this, ip, port),force);
		socketClient.connect(ip, port);
		new Thread(socketClient).start();
	}

	/**
	 * Unlike closeSocket this keeps the field set, so send methods still see a non-null connection
	 * after stopping.
	 */
	public void stopSocket() {
		if (socketClient != null) socketClient.stop();
	}

	/**
	 * Fields must be filled before connecting, since the handler reads account, password and
	 * needMd5 when the session message arrives and only then sends the login.
	 */
	public void loginAccount(String account, String password, boolean needMd5, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_LOGIN;
		this.account = account;
		this.password = password;
		this.loginCallback = callback;
		this.needMd5 = needMd5;

		connectOrLoadConfig();
	}

	/**
	 * Same as loginAccount except that change is forwarded to connectServer; true forces a fresh
	 * config fetch instead of reusing the cached server.
	 */
	public void loginAccountNow(String account, String password, boolean needMd5, ResultCallback callback,Boolean change) {
		actionType = SERVICE_ACTION_TYPE_LOGIN;
		this.account = account;
		this.password = password;
		this.loginCallback = callback;
		this.needMd5 = needMd5;
		connectServer(change);
	}

	private byte codeType;
	private String code;

	/**
	 * Stores the code and its type for the open-login request, which the handler sends once a
	 * session is granted.
	 */
	public void loginCode(String code, byte type, boolean needMd5, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_LOGIN_CODE;

		this.code = code;
		this.codeType = type;
		this.loginCallback = callback;
		this.needMd5 = needMd5;
		connectOrLoadConfig();
	}

	/**
	 * Like loginCode, but change decides whether connectServer discards the cached server first.
	 */
	public void loginCodeNow(String code, byte type, boolean needMd5, ResultCallback callback,boolean change) {
		actionType = SERVICE_ACTION_TYPE_LOGIN_CODE;

		this.code = code;
		this.codeType = type;
		this.loginCallback = callback;
		this.needMd5 = needMd5;
		connectServer(change);
	}

	/**
	 * Keeps loginCallback only for a pending password login, so a reconnect during any other
	 * action cannot report a later message 9 to an old login caller.
	 */
	public void reconnect() {
		if (actionType != SERVICE_ACTION_TYPE_LOGIN) {
			loginCallback = null;
		}
		 connectOrLoadConfig();
	}

	/**
	 * The check value is kept in the token field and sent with the register request together with
	 * StatusCodes.getState().
	 */
	public void registerUser(String account, String password, String check, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_REGISTER;

		this.account = account;
		this.password = password;
		this.token = check;
		this.callback = callback;
		connectOrLoadConfig();
	}

	/**
	 * Despite its name this sets the retrieve-password action, so the session message sends
	 * sendRetrievePassword with these values.
	 */
	public void loginUser(String account, String password, String check, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_RETRIEVE_PASSWORD;

		this.account = account;
		this.password = password;
		this.token = check;
		this.callback = callback;
		connectOrLoadConfig();
	}

	/**
	 * Stores the PIN and its type, then connects; the check request goes out when the session
	 * message arrives.
	 */
	public void authByPin(byte type, String smscode, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_SMSCODE;

		this.pin = smscode;
		this.pinType = type;
		this.callback = callback;
		connectOrLoadConfig();
	}

	/**
	 * Sets the same state as authByPin without connecting, so the PIN check is only sent when a
	 * session message arrives from a connection started elsewhere.
	 */
	public void prepareAuthByPin(byte type, String smscode, ResultCallback callback) {
		actionType = SERVICE_ACTION_TYPE_SMSCODE;

		this.pin = smscode;
		this.pinType = type;
		this.callback = callback;
	}

	/**
	 * The callback is stored even when there is no connection, in which case only a log line is
	 * written and the callback waits.
	 */
	public void bindDevice(Device device, ResultCallback callback) {
		bindCallback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().bindDevice(socketClient, device, sequence);
		} else {
			LogUtil.d("mserver ==null");
		}
	}

	/**
	 * The length of type is sent alongside the string itself.
	 */
	public void sendString(String type, ResultCallback callback) {
		this.callback = callback;

		if (socketClient != null) {
			DeviceCommands.getInstance().sendAppPushToken(socketClient, type.length(), type, sequence);
		}
	}

	/**
	 * Sends the unbind command for index; its result reaches refreshCallback through messages 17
	 * and 18, not the shared callback.
	 */
	public void sendCommand(int index, ResultCallback callback) {
		refreshCallback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().unbindDevice(socketClient, index, sequence);
		}
	}

	public void sendCommandWithData(int index, String data, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().renameDevice(socketClient, index, data, sequence);
		}
	}

	/**
	 * Fire-and-forget: no callback is stored, and nothing is sent without a connection.
	 */
	public void sendRaw(String rawData) {
		if (socketClient != null) {
			DeviceCommands.getInstance().sendUserInfo(socketClient, rawData, sequence);
		}
	}

	public void sendQuery(int id, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().getInterception(socketClient, id, sequence);
		}
	}

	/**
	 * Sends a status check with no callback; any reply is handled by whichever message code the
	 * handler receives.
	 */
	public void sendStatusRequest(int index) {
		if (socketClient != null) {
			DeviceCommands.getInstance().checkAppStatus(socketClient, index, sequence);
		}
	}

	public void sendByteCommand(byte message, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().setMsgPushStatus(socketClient, message, sequence);
		}
	}

	public void sendBytePairCommand(byte sound, byte vibration, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().setMsgSoundVibrationStatus(socketClient, sound, vibration, sequence);
		}
	}

	public void sendIndexedString(int id, String message, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			// The length is narrowed to a byte, so only its low eight bits are sent; a
			// 300-character message would report 44.
			DeviceCommands.getInstance().addShareUser(socketClient, sequence, id, (byte) message.length(), message);
		}
	}

	public void sendIndexedStringQuery(int id, String message, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().deleteShareUser(socketClient, sequence, id, (byte) message.length(), message);
		}
	}

	/**
	 * Sends the share-users request and keeps the callback in txrateCallback, which message 35
	 * answers with arg1 and obj.
	 */
	public void requestTxrate(int id, ResultCallback callback) {
		this.txrateCallback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().getShareUsers(socketClient, sequence, id);
		}
	}

	/**
	 * Message 36 answers wanCallback with arg1 as the code and the message code itself (36) as the
	 * data.
	 */
	public void requestWanConfig(int index, ResultCallback callback) {
		wanCallback = callback;
		if (socketClient != null) {
			DeviceCommands.getInstance().getMainUser(socketClient, sequence, index);
		}
	}

	/**
	 * The callback is registered before the send check, so it is stored even when no packet leaves
	 * because the connection or the second endpoint is missing; it is answered later through
	 * message 13.
	 */
	public void sendIndexedRequest(int id, String message, ResultCallback callback, int indexContent) {
		LogUtil.d("index ====mira" + indexContent);
		// index 14 callbacks are keyed by device id instead of by index
		if (indexContent == 14) {
			putIndexCallback(id, callback);
		} else {
			putCallback(indexContent, callback);
		}

		if (socketClient != null && keepServer != null) {
			LogUtil.d("send data mira");
			DataSender.getInstance().sendPacket(socketClient, sequence, id, message);
		}
	}

	/**
	 * Sends feedback with the current sequence; the reply arrives on the shared callback.
	 */
	public void sendFeedback(int index, String raw, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			ProtocolSender.getInstance().sendFeedback(socketClient, index, sequence, raw);
		}
	}

	public void sendRequestWithParams(int id, String message, String number, String data, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			ProtocolSender.getInstance().sendDetailedFeedback(socketClient, id, sequence, message, number, data);
		}
	}

	public void idle() {

	}

	/**
	 * ssid and passwd go to sendChangePassword in that order with the current sequence.
	 */
	public void sendRequestPair(String ssid, String passwd, ResultCallback callback) {
		this.callback = callback;
		if (socketClient != null) {
			ProtocolSender.getInstance().sendChangePassword(socketClient, ssid, passwd, sequence);
		}
	}

	/**
	 * Called only from the message 6 case, which has already checked that the second endpoint is
	 * set; a null token is sent as an empty string.
	 */
	private void sendKeepLogin(String versionName,
			String token) {
		if (token == null) {
			token = "";
		}
		
		LogUtil.d(TAG, "loginKeepServer versionName = " + versionName);
		LogUtil.d(TAG, "loginKeepServer token = " + token);
		LogUtil.d(TAG, "loginKeepServer mKeepServer.getCheck() = " + keepServer.getCheck());

		if (socketClient != null && keepServer != null) {
			LogUtil.d(TAG, "loginKeepServer mServer != null ");
			ProtocolSender.getInstance().sendLoginKeepServer(socketClient, userId, token, keepServer.getCheck(),
					versionName);
		}
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * With no list in memory it loads the saved list for the saved device id, otherwise it drops
	 * id-0 entries; either way it writes the list back when the saved id is positive, and returns
	 * null when nothing was loaded.
	 */
	public List<Device> getDevices() {		 
		int id = AppConfig.getInstance().getDeviceId(this);

		if (devices == null ) {
			if(id>0){
				devices = AppConfig.getInstance().getDeviceList(id, MainService.this);
			}
		} else {
			if (devices.size()>0){
				// Walks backwards so removing an entry does not shift the indexes still to be
				// checked.
				for (int i = devices.size() - 1; i >= 0; i--) {
					if (devices.get(i).getId() == 0) {
						devices.remove(i);
					}
				}
			}
		}	
		if(id>0){
			AppConfig.getInstance().saveDeviceList(id, devices, MainService.this);
		}
		return devices;
	}

	/**
	 * Empties the list but keeps the same object, so references callers already hold see it empty.
	 */
	public void clearDevices() {
		LogUtil.d(TAG, "emptyBindedDevices");
		  if (devices != null) devices.clear();      
	}

	/**
	 * Removes only the first device with a matching id and returns at once.
	 */
	public void removeDevice(int deviceId) {
		LogUtil.d(TAG, "removeBindedDevices deviceId = " + deviceId);
		  if (devices.size() > 0) {  
		         for (Iterator<Device> device = devices.iterator();  
		          device.hasNext();) {  
		             if (device.next().getId() == deviceId) {  
		                 device.remove();  
		                 LogUtil.d(TAG, "removed device id=" + deviceId); 
		                 return;
		             }  
		         }  
		     }  
	}

	/**
	 * Renames only the first matching device; does nothing when the list is null.
	 */
	public void updateDeviceName(int deviceId, String name) {
		LogUtil.d(TAG, "updateBindedDevices deviceId = " + deviceId);
		if (devices != null) {
			for (int i = 0; i < devices.size(); i++) {
				if (devices.get(i).getId() == deviceId) {
					devices.get(i).setName(name);
					break;
				}
			}
		}
	}

    /**
     * The delay is 60 × 60 × 1000 = 3,600,000 ms, one hour.
     */
    final static int MSG_KEEP_ALIVE = 29;
    static final long KEEP_ALIVE_DELAY = 60 * 60 * 1000;

    /**
     * Posts one delayed keep-alive; nothing shown here posts the next one after it fires.
     */
    final void scheduleKeepAlive(){
        handler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE, KEEP_ALIVE_DELAY);
    }
    /**
     * Drops every pending keep-alive message, including one posted by sendKeepAliveNow that has
     * not run yet.
     */
    final void cancelKeepAlive(){
        handler.removeMessages(MSG_KEEP_ALIVE);
    }
    public void sendKeepAliveNow(){
        handler.sendEmptyMessage(MSG_KEEP_ALIVE);
    }

	/**
	 * Creates the list on first use; devices with id 0 are ignored, matching the filter in
	 * getDevices.
	 */
	public void addDevice(Device device) {
		LogUtil.d(TAG, "addBindedDevices deviceId = " + device);
		if (devices == null) {
			devices = new ArrayList<Device>();
		}
		if(device.getId()!=0){
			devices.add(device);
		}		

	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * Unregisters the receiver, stops keep-alives and drops both callback maps before closing the
	 * connection, so late replies find no callbacks to run.
	 */
	@Override
	public void onDestroy() {
		LogUtil.d(TAG, "MainService onDestroy");
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
		cancelKeepAlive();
		clearIndexCallbacks();
		clearCallbacks();
		if (socketClient != null) {
			socketClient.close();
		}
		super.onDestroy();
	}

	public void sendGetApps(BelraLioApplication iApplication, String url) {
	   LogUtil.d(TAG, "---------SendGetAppsJson");
	}

	/**
	 * The JSON body is handed to StudysCallback along with the application.
	 */
	public void sendGetStudys(BelraLioApplication iApplication, String url) {
	   LogUtil.d(TAG, "---------SendGetStudysJson");

	   HttpUtils.getAsync(url, new StudysCallback(this, iApplication));
	}

	/**
	 * Handled by ModelNameCallback with the application.
	 */
	public void sendGetModels(BelraLioApplication iApplication, String url) {
	   LogUtil.d(TAG, "---------SendGetModelsJson");

	   HttpUtils.getAsync(url, new ModelNameCallback(this, iApplication));
	}

	/**
	 * Handled by ModelCallback with the application.
	 */
	public void sendGetAppModel(BelraLioApplication iApplication, String url) {
	   LogUtil.d(TAG, "---------SendGetAppModelJson");

	   HttpUtils.getAsync(url, new ModelCallback(this, iApplication));
	}
	
	/**
	 * Holds the service only weakly, so queued messages do not keep it alive; once the service is
	 * collected, messages are logged and dropped.
	 */
	static class ServiceHandler extends Handler {
		private WeakReference<MainService> serviceRef;
	      
		public ServiceHandler(MainService service) {
			serviceRef = new WeakReference<MainService>(service);

		}

		@Override
		public void handleMessage(Message msg) {
			final MainService service = serviceRef.get();
			if (service != null) {
				switch (msg.what) {
					case MSG_WHAT_ACCESS_SESSION_SUCCESS:
						// The session id is arg1 XORed with a fixed mask; XOR with the same mask
						// turns it back into arg1.
						service.sessionId = msg.arg1 ^ 0x18ae1;
						// The request that uses the new session depends on the action type the
						// last entry point stored; any other value sends nothing.
						switch (service.actionType) {
							case SERVICE_ACTION_TYPE_SMSCODE:
								ProtocolSender.getInstance().sendSmsCheck(socketClient, service.sessionId, service.pinType, service.pin);
								break;

							case SERVICE_ACTION_TYPE_REGISTER:
								ProtocolSender.getInstance().sendRegister(socketClient, service.sessionId, service.account,
								service.password, service.token, StatusCodes.getState());
								break;

							case SERVICE_ACTION_TYPE_RETRIEVE_PASSWORD:
								ProtocolSender.getInstance().sendRetrievePassword(socketClient, service.sessionId, service.account,
								service.password, service.token);
								break;

							case SERVICE_ACTION_TYPE_LOGIN:
								LogUtil.d(TAG, "SERVICE_ACTION_TYPE_LOGIN mAccount = " + service.account);
								LogUtil.d(TAG, "SERVICE_ACTION_TYPE_LOGIN mPassword = ******");
								LogUtil.d(TAG, "needmd5"+service.needMd5);
								ProtocolSender.getInstance().sendLogin(socketClient, service.sessionId, service.account, service.password,
								service.needMd5);
								break;

							case SERVICE_ACTION_TYPE_LOGIN_CODE:
								ProtocolSender.getInstance().sendOpenLogin(socketClient, service.sessionId, service.code,
								service.codeType, service.needMd5, StatusCodes.getState());
								break;
						}
						break;

					// Saves the user id to AppConfig as well, so it survives beyond this service
					// instance.
					case MSG_WHAT_BIND_USER_SUCCESS:
						service.userId = msg.arg1;
						AppConfig.getInstance().setUserId(msg.arg1, service);
						break;

					case MSG_WHAT_ACTION_SUCCESS:
						LogUtil.d(TAG, "Regist succeed!");
						if (service.callback != null) {
							service.callback.onResult(0, null);
						}
						break;

					// Forwards arg1 as the result code to the shared callback with no data.
					case 5:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, null);
						}
						break;

					case MSG_WHAT_CHECK_IS_KEEPSERVER: {
						// The ip and port from the message are only logged; the login goes to the
						// current connection.
						String ip = (String) msg.obj;
						int port = msg.arg1;
						LogUtil.d(TAG, "MSG_WHAT_CHECK_IS_KEEPSERVER ip = " + ip);
						LogUtil.d(TAG, "MSG_WHAT_CHECK_IS_KEEPSERVER port = " + port);
						// check ok, then login
						if (service.keepServer != null) {
							BelraLioApplication application = (BelraLioApplication) service.getApplicationContext();
							// Reuses the token cached on the application; when missing or empty it
							// asks AppUtils for one and caches that, and the AppConfig flag
							// records whether a non-null token resulted.
							String rawData = application.getStringCache();
							if (rawData == null || rawData.isEmpty()) {
								rawData = AppUtils.getUmengToken(application);
								application.setStringCache(rawData);
							}
							String token = rawData;
							if (token == null) {
								AppConfig.getInstance().setUmengTokenSet(false, service);
							} else {
								AppConfig.getInstance().setUmengTokenSet(true, service);
							}
							// Built as "Android_" + device model + "_" + app version and sent with
							// the keep login.
							String versionName = "Android_" 
									+ Build.MODEL + "_" + AppUtils.getAppVersion(service);
							service.sendKeepLogin(versionName, token);
						} else {
							Log.e(TAG, "mKeepServer is null!");
						}
						break;
					}
					case MSG_WHAT_LOGIN_KEEP_SUCCESS: {
						// arg1 becomes the sequence for every later device command, and obj
						// replaces the device list.
						service.sequence = msg.arg1;
						LogUtil.d(TAG, "MSG_WHAT_LOGIN_KEEP_SUCCESS  mBindedDevices = " + msg.obj);
						service.devices = (ArrayList<Device>) msg.obj;
						int defaultId = 0;
						// Backwards loop so removals do not skip entries; id-0 devices are dropped
						// before choosing a default.
						for (int j = service.devices.size() - 1; j >= 0; j--) {
							if (service.devices.get(j).getId() == 0) {
								service.devices.remove(j);
							}
						}
						if (service.devices != null && service.devices.size() > 0) {
							// The saved selected device becomes the default when it is still in
							// the list, otherwise the first device; e.g. saved id 7 with devices
							// [3, 5] gives 3.
							int deviceId=  AppUtils.getSelectedDeviceId(service);						
								boolean existed = false;
									for (Device d : service.devices) {
										if (d.getId() == deviceId) {
											defaultId = d.getId();
											existed = true;
										}
									}
				
									if (!existed) {
										defaultId = service.devices.get(0).getId();
									}

						} else {
							// With no devices, the saved device id is reset to -1 and the list is
							// emptied, leaving defaultId at 0.
							BelraLioApplication application = (BelraLioApplication) service.getApplicationContext();
							AppConfig.getInstance().setDeviceId(-1, service);
							service.clearDevices();
						}
						LogUtil.d(TAG, "keep login succeed");
						// The chosen default device id, or 0 when no device is left, is passed to
						// checkSameWifi along with this handler and the message.
						RouterApi.getInstance().checkSameWifi(service, defaultId, new UserIdLoginCallback(this, service, msg));
						break;
					}

					// Reports the bound device id from arg1 with code 0.
					case MSG_WHAT_BIND_DEVICE_SUCCESS:
						if (service.bindCallback != null) {
							LogUtil.d("bind success");
							service.bindCallback.onResult(0, msg.arg1);
						} else {
							LogUtil.d("service mcallback == null");
						}
						break;

					// Login results go to loginCallback, not to the shared callback.
					case 9:
						if (service.loginCallback != null) {
							service.loginCallback.onResult(msg.arg1, null);
						}
						break;

					case 10:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, null);
						}
						break;

					case 11:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, null);
						}
						break;

					case 12:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, null);
						}
						break;

					// arg1 carries the device id; it is only used to find and remove index-14
					// callbacks.
					case 13: {
						int deviceId = msg.arg1;
						LogUtil.d(TAG, "device id in msg=" + deviceId);
						IoosResponse response = null;
						try {
							// A parse failure leaves response null, which sends control to the
							// fallback path below instead of ending the case.
							response = JSON.parseObject((String) msg.obj, IoosResponse.class);
						} catch (JSONException e) {
							// an unparsable response is reported below
						}
						if (response != null && response.getFname() != null) {
							String fname = response.getFname();
							String opt = response.getOpt();
							String function = response.getFunction();
							int index;
							// map the echoed request back to the index its callback was stored under
							if ("protocol.csp?fname=net&opt=dhcpd&function=get".contains(fname)
									&& "protocol.csp?fname=net&opt=dhcpd&function=get".contains(opt)
									&& "protocol.csp?fname=net&opt=dhcpd&function=get".contains(function)) {
								index = 10;
							} else if ("protocol.csp?fname=system&opt=main_page&function=get".contains(fname)
									&& "protocol.csp?fname=system&opt=main_page&function=get".contains(opt)
									&& "protocol.csp?fname=system&opt=main_page&function=get".contains(function)) {
								LogUtil.d("get index =12");
								// A main-page reply empties AppConfig.mainPageCache before the
								// callback runs.
								AppConfig.getInstance();
								AppConfig.mainPageCache.clear();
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
							} else if ("protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump".contains(fname)
									&& "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump".contains(opt)
									&& "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump".contains(function)) {
								index = 58;
							} else {
								// A response that matches no branch is looked up under index 0.
								index = 0;
							}
							ResultCallback resultCallback;
							// Index 14 callbacks are found by device id and removed after one
							// delivery; all other index callbacks stay registered and answer later
							// matching responses too.
							if (index == 14) {
								resultCallback = service.getIndexCallback(deviceId);
							} else {
								resultCallback = service.getCallback(index);
							}
							LogUtil.d(TAG, "index huifu =" + index);
							if (resultCallback != null) {
								resultCallback.onResult(0, msg.obj);
								if (index == 14) {
									service.removeIndexCallback(deviceId);
								}
							} else {
								Log.e(TAG, "write data callback = null");
							}
							break;
						}
						// Unparsable JSON or a reply without fname goes to the callback stored
						// under index 12, with the raw text passed on as the data.
						Log.e(TAG, "JSON ERROR!! ");
						Log.e(TAG, "rsp = " + msg.obj);
						ResultCallback resultCallback = service.getCallback(12);
						if (resultCallback != null) {
							resultCallback.onResult(0, msg.obj);
						} else {
							LogUtil.d("callback ==null");
						}
						break;
					}

					// Passes obj to the shared callback with code 0.
					case 14:
						if (service.callback != null) {
							service.callback.onResult(0, msg.obj);
						}
						break;

					// Failure replies give the shared callback -1 with arg1 as the data.
					case 15:
						if (service.callback != null) {
							service.callback.onResult(-1, msg.arg1);
						}
						break;

					// Bind failures give bindCallback -1 with arg1 as the data.
					case MSG_WHAT_BIND_DEVICE_ERROR:
						if (service.bindCallback != null) {
							service.bindCallback.onResult(-1, msg.arg1);
						}
						break;

					// Unbind results go to refreshCallback: 0 for this code, -1 for code 18, both
					// with arg1.
					case 17:
						if (service.refreshCallback != null) {
							service.refreshCallback.onResult(0, msg.arg1);
						}
						break;

					case 18:
						if (service.refreshCallback != null) {
							service.refreshCallback.onResult(-1, msg.arg1);
						}
						break;

					// Messages 19 and 23 report plain success, 20 and 24 report -1 with arg1, all
					// on the shared callback.
					case 19:
						if (service.callback != null) {
							service.callback.onResult(0, null);
						}
						break;

					case 20:
						if (service.callback != null) {
							service.callback.onResult(-1, msg.arg1);
						}
						break;

					// Reconnects through connectOrLoadConfig, which refetches the config when no
					// server is cached.
					case MSG_WHAT_RECONNECT_STATE:
						service.reconnect();
						break;

					// Broadcasts the device id (arg1) and status (arg2), then a second refresh
					// broadcast with no extras.
					case MSG_WHAT_DEVICE_STATE:
						if (service.localBroadcast != null) {
							Intent intent = new Intent("device_status_changed");
							intent.putExtra("device_id", msg.arg1);
							intent.putExtra("device_status", msg.arg2);
							service.localBroadcast.sendBroadcast(intent);
							Intent broadCast = new Intent("refresh_terminal");
							service.localBroadcast.sendBroadcast(broadCast);
						}
						break;

					case 23:
						if (service.callback != null) {
							service.callback.onResult(0, null);
						}
						break;

					case 24:
						if (service.callback != null) {
							service.callback.onResult(-1, msg.arg1);
						}
						break;

					case 25:
						// arg1 equal to 1 means kicked off: shows that toast and broadcasts
						// kick_offline; any other value only shows the offline toast.
						if (msg.arg1 == 1) {
							 AppUtils.showToast(service, false,
											service.getString(R.string.app_kick_offline));
							Intent intent = new Intent("kick_offline");
							service.localBroadcast.sendBroadcast(intent);
						}else{
							 AppUtils.showToast(service, false,
											service.getString(R.string.app_offline));
						}					
						break;

					case 26: {
						// Drops the connection, then sends a device_status_changed broadcast with
						// no extras.
						service.closeSocket();
						Intent intent = new Intent("device_status_changed");
						service.localBroadcast.sendBroadcast(intent);	 
						break;
					}

					// Messages 27 and 28 give the shared callback 0 or -1 with arg1 as the data.
					case 27:
						if (service.callback != null) {
							service.callback.onResult(0, msg.arg1);
						}
						break;

					case 28:
						if (service.callback != null) {
							service.callback.onResult(-1, msg.arg1);
						}
						break;

					case MSG_KEEP_ALIVE:
						// Skipped while no user is bound (userId -1), so no router login is
						// attempted before message 2.
						if (service.userId != -1) {
							int id = service.userId;
							int loginUserId = AppConfig.getInstance().retryCount;
							// Hashes a fixed prefix plus a number: AppConfig's retryCount when it
							// is non-zero and differs from userId, otherwise userId; e.g. userId
							// 42 with retryCount 0 hashes the prefix + "42", uppercased in the
							// default locale.
							String hash = HashUtil.hash("HASH_SALT_PLACEHOLDER"
									+ String.valueOf(AppConfig.getInstance().retryCount != 0
									&& AppConfig.getInstance().retryCount != service.userId
									? AppConfig.getInstance().retryCount : id))
									.toUpperCase(Locale.getDefault());
							RouterApi.getInstance().login(hash, service, new ReconnectCallback(this, service));
						} else {
							Log.e(TAG, "user id =" + service.userId);
						}
						break;

					// Messages 31, 32 and 34 pass arg1 both as the code and as the data; 33 passes
					// obj as the data.
					case 31:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, msg.arg1);
						}
						break;

					case 32:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, msg.arg1);
						}
						break;

					case 33:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, msg.obj);
						}
						break;

					case 34:
						if (service.callback != null) {
							service.callback.onResult(msg.arg1, msg.arg1);
						}
						break;

					// txrate replies go to txrateCallback with arg1 and the obj payload.
					case 35:
						if (service.txrateCallback != null) {
							service.txrateCallback.onResult(msg.arg1, msg.obj);
						}
						break;

					// The data passed is msg.what, which is always 36 in this case.
					case 36:
						if (service.wanCallback != null) {
							service.wanCallback.onResult(msg.arg1, msg.what);
						}
						break;

					// Parses the id and name from the JSON in obj, shows a toast naming the device
					// and appends it; when it is the only device it becomes the saved device and a
					// refresh_device_id broadcast is sent.
					case 37:				 
						if (service.devices != null) {
							try {
								JSONObject jsonObject = new JSONObject((String) msg.obj);
								Device device = new Device(jsonObject.getInt("id"), jsonObject.getString("name"), true);
								AppUtils.showToast(service, false, "你在路由器" + device.getName() + "上被授予子账号权限");
								service.devices.add(device);
								if (service.devices.size() == 1) {
									AppConfig.getInstance().setDeviceId(jsonObject.getInt("id"), service);
									MainFragment.unbound = false;
									((BelraLioApplication) service.getApplication()).setReady(false);
									Intent localBroadcast = new Intent("refresh_device_id");
									service.localBroadcast.sendBroadcast(localBroadcast);
								}
							} catch (org.json.JSONException e) {
								// A malformed payload is only printed; no device is added.
								e.printStackTrace();
							}
						}
						break;

					// Records arg1 as the current device and the saved device id as the owner;
					// unless the ad flag is set, the matching device is removed, its name kept,
					// and a wan-config request sent when a user is bound.
					case 38:
						if (service.devices != null) {
							MainService.currentDeviceId = msg.arg1;
							MainService.ownerId = AppConfig.getInstance().getDeviceId(service);
							if (!AppConfig.getInstance().adShown) {
								for (int i = 0; i < service.devices.size(); i++) {
									Device device = service.devices.get(i);
									if (device.getId() == currentDeviceId) {
										deviceName = device.getName();										
										service.devices.remove(i);
										if (service.getUserId() != -1) {
											service.requestWanConfig(currentDeviceId,
											new KickOfflineCallback(this, service));
										}
											// Stops after the first matching device, so removing
											// it cannot shift an entry the loop has not reached.
											break;										
										}								 
									}
								}							
							}
						break;

					// obj must be a KeepServer; its address replaces the current connection, and
					// force is passed as true.
					case 300:
						LogUtil.d("kaiip", "redirect succeed");
						service.keepServer = (KeepServer) msg.obj;
						service.startSocket(service.keepServer.getIp(), service.keepServer.getPort(), true);
						break;

					// Unknown codes are ignored.
					default:
						break;
				}
			}else{
				// Reached only when the service has been garbage collected; the message is logged
				// and dropped.
				LogUtil.d("=====null");
			}
		}
	}
}
