package com.belralio.app.android.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.StudyResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide settings. Values that must outlive the process are kept in the SharedPreferences
 * file "app_config" (each such method takes a Context); the others live in fields of the single
 * instance. The application context of the last Context handed in is kept, so a null Context
 * (e.g. a detached fragment's activity, or MainActivity's service before it is bound) and the
 * no-Context checks still reach the preferences.
 */
public class AppConfig {

	private static final String PREFS_NAME = "app_config";

	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_SSID = "ssid";
	private static final String KEY_USER_ID = "user_id";
	/** Id of the router a bind is pending for (set by the search flow, read by MainFragment). */
	private static final String KEY_NEED_TO_BIND_DEVICE = "need_to_bind_device";
	/** Name of that router. */
	private static final String KEY_NEED_TO_BIND_DEVICE_NAME = "need_to_bind_device_name";
	private static final String KEY_NEED_REMIND_WIFI = "need_remind_wifi";
	private static final String KEY_NEED_REMIND_BIND_DEVICE = "need_remind_bind_device";
	private static final String KEY_NEED_REMIND_UPDATE = "need_remind_update";
	private static final String KEY_GIFT_RECEIVED = "gift_received";
	private static final String KEY_RECREATE_MAIN_ACTIVITY = "recreate_main_activity";
	private static final String KEY_UMENG_TOKEN_SET = "umeng_token_set";
	private static final String KEY_APP_VERSION_SET = "app_version_set";
	private static final String KEY_FIRMWARE_NOTIFIED = "firmware_notified_";
	private static final String KEY_APP_INFO = "app_info_";
	private static final String KEY_DEVICE_LIST = "device_list_";
	private static final String KEY_OFFLINE_RESPONSE = "offline_response_";
	private static final String KEY_STUDYS_JSON = "studys_json";
	/** URL keys: the opt names of the server config's http entries. */
	private static final String KEY_APP_UPDATE_URL = "AppVer";
	private static final String KEY_APP_DESC_URL = "AppDesc";
	private static final String KEY_ROUTER_DESC_URL = "RouterDesc";
	private static final String KEY_APP_IMG_URL = "AppImg";
	private static final String KEY_APP_INF_URL = "AppInf";
	private static final String KEY_ROUTER_UPDATE_URL = "RouterVer";
	private static final String KEY_APP_MODEL_JSON_URL = "model";
	private static final String KEY_MODELS_JSON_URL = "ModelName";
	private static final String KEY_STUDYS_JSON_URL = "Studys";

	/** QQ and WeChat keys handed to the sign-in handlers; the code carries none, set them for a real build. */
	private static final String QQ_APP_ID = "";
	private static final String QQ_APP_KEY = "";
	private static final String WX_APP_ID = "";
	private static final String WX_APP_SECRET = "";

	private static AppConfig instance;

	/** Set when a switch request was accepted (SwitchResultListener, EnableFlagCallback). */
	public static boolean initialized = false;
	/** The pending bind id last stored with setTempBindId/setNeedToBindDeviceId. */
	public static int counter = -1;
	/** Set once the router answered with a normal SSID in this process. */
	public static boolean routerConnected = false;
	/** Cleared before every main page reply is handed on. */
	public static List<Object> mainPageCache = new ArrayList<Object>();

	/** MainService2's name for mainPageCache. */
	public List<Object> timestamps = mainPageCache;
	/** Id of the router's main (owner) account from CMD 3138; 0 when not known. */
	public int retryCount = 0;
	/** True while ConfigWireLessActivity runs: connectivity changes are not forwarded. */
	public boolean forceUpdate = false;
	/** True while a router reset is under way. */
	public boolean adShown = false;

	/**
	 * The app's edition: true for the Chuyun edition (Chuyun router images and texts, CYWiFi
	 * SSIDs, company pages), false for the other one. Every edition switch below reads it.
	 */
	private boolean chuyun = true;

	private Context appContext;
	private boolean inSetup = false;
	private int currentIndex = -1;
	private String pushToken;
	private boolean sessionValid = false;
	private boolean offline = false;
	private boolean firstLaunch = true;

	private AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		Context c = context != null ? context : appContext;
		return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	// ---- in-memory state ----

	/** True while the phone talks to the router directly on its LAN. */
	public boolean isInSetup() {
		return inSetup;
	}

	public void setInSetup(boolean inSetup) {
		this.inSetup = inSetup;
	}

	/** Device id that the cached firmware version (getPushToken) belongs to. */
	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/** Firmware version last fetched, for the device getCurrentIndex names; null forces a fetch. */
	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	/** Holds the inverse of the selected device's online state. */
	public boolean isSessionValid() {
		return sessionValid;
	}

	public void setSessionValid(boolean sessionValid) {
		this.sessionValid = sessionValid;
	}

	/** The settings need the same-Wi-Fi check when the selected device is not online. */
	public boolean isWifiCheckNeeded() {
		return sessionValid;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public boolean isOnline() {
		return !offline;
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	/** Until the router answered normally once in this process, a failure is put on the router. */
	public boolean isRouterUnreachable() {
		return !routerConnected;
	}

	/** The phone has no connected network. */
	public boolean isNetworkUnavailable() {
		return appContext != null && !AppUtils.isNetworkAvailable(appContext);
	}

	// ---- edition ----

	public boolean isStandardEdition() {
		return chuyun;
	}

	public boolean isChuyunTheme() {
		return chuyun;
	}

	public boolean isChuyunRouter() {
		return chuyun;
	}

	public boolean isChunyunMode() {
		return chuyun;
	}

	public boolean isChuyunAvailable() {
		return chuyun;
	}

	public boolean isChuyunEnabled() {
		return chuyun;
	}

	public boolean isChuyunBuild() {
		return chuyun;
	}

	public boolean isNochuyun() {
		return chuyun;
	}

	public boolean isNochuyunMode() {
		return chuyun;
	}

	public boolean isDefaultBrand() {
		return chuyun;
	}

	public boolean isCompanyVersion() {
		return chuyun;
	}

	public boolean isCloudRouter() {
		return chuyun;
	}

	public boolean isSpecialRouter() {
		return chuyun;
	}

	public boolean isLoggedIn() {
		return chuyun;
	}

	public boolean shouldShowIcon() {
		return chuyun;
	}

	public boolean isTestMode() {
		return chuyun;
	}

	public boolean getTestMode() {
		return chuyun;
	}

	public boolean useDefaultIcon() {
		return !chuyun;
	}

	public String getAppId() {
		return QQ_APP_ID;
	}

	public String getAppSecret() {
		return QQ_APP_KEY;
	}

	public String getWxAppId() {
		return WX_APP_ID;
	}

	public String getWxSecret() {
		return WX_APP_SECRET;
	}

	// ---- persistent values ----

	public int getDeviceId(Context context) {
		return prefs(context).getInt(KEY_DEVICE_ID, -1);
	}

	public void setDeviceId(int deviceId, Context context) {
		prefs(context).edit().putInt(KEY_DEVICE_ID, deviceId).commit();
	}

	/** The router the app works on, i.e. the selected device id. */
	public int getCurrentRouterId(Context context) {
		return getDeviceId(context);
	}

	public String getSsid(Context context) {
		return prefs(context).getString(KEY_SSID, null);
	}

	public void setSsid(String ssid, Context context) {
		prefs(context).edit().putString(KEY_SSID, ssid).commit();
	}

	public int getUserId(Context context) {
		return prefs(context).getInt(KEY_USER_ID, -1);
	}

	public void setUserId(int userId, Context context) {
		prefs(context).edit().putInt(KEY_USER_ID, userId).commit();
	}

	public int getTempBindId(Context context) {
		counter = prefs(context).getInt(KEY_NEED_TO_BIND_DEVICE, -1);
		return counter;
	}

	public void setTempBindId(int id, Context context) {
		counter = id;
		prefs(context).edit().putInt(KEY_NEED_TO_BIND_DEVICE, id).commit();
	}

	public int getNeedToBindDeviceId(Context context) {
		return getTempBindId(context);
	}

	public void setNeedToBindDeviceId(int id, Context context) {
		setTempBindId(id, context);
	}

	/** The pending bind id, handed to the login screen. */
	public int needBindDevice(Context context) {
		return getTempBindId(context);
	}

	public String getNeedToBindDeviceName(Context context) {
		return prefs(context).getString(KEY_NEED_TO_BIND_DEVICE_NAME, null);
	}

	public void setBindSsid(String ssid, Context context) {
		prefs(context).edit().putString(KEY_NEED_TO_BIND_DEVICE_NAME, ssid).commit();
	}

	public void saveDeviceName(String name, Context context) {
		setBindSsid(name, context);
	}

	public void setNeedRemindWifi(boolean remind, Context context) {
		prefs(context).edit().putBoolean(KEY_NEED_REMIND_WIFI, remind).commit();
	}

	public boolean isWifiReminderShown(Context context) {
		return prefs(context).getBoolean(KEY_NEED_REMIND_WIFI, false);
	}

	public void setNeedRemindBindDevice(boolean remind, Context context) {
		prefs(context).edit().putBoolean(KEY_NEED_REMIND_BIND_DEVICE, remind).commit();
	}

	public void setBindReminder(boolean remind, Context context) {
		setNeedRemindBindDevice(remind, context);
	}

	public void setNeedRemindUpdate(boolean remind, Context context) {
		prefs(context).edit().putBoolean(KEY_NEED_REMIND_UPDATE, remind).commit();
	}

	public boolean isUpdateReminderShown(Context context) {
		return prefs(context).getBoolean(KEY_NEED_REMIND_UPDATE, false);
	}

	public boolean isAnyRemindRequired(Context context) {
		SharedPreferences sp = prefs(context);
		return sp.getBoolean(KEY_NEED_REMIND_WIFI, false) || sp.getBoolean(KEY_NEED_REMIND_BIND_DEVICE, false)
				|| sp.getBoolean(KEY_NEED_REMIND_UPDATE, false);
	}

	public boolean needsAnyRemind(Context context) {
		return isAnyRemindRequired(context);
	}

	public boolean shouldShowGift(Context context) {
		return !prefs(context).getBoolean(KEY_GIFT_RECEIVED, false);
	}

	public void markGiftReceived(Context context) {
		prefs(context).edit().putBoolean(KEY_GIFT_RECEIVED, true).commit();
	}

	public boolean isReCreateMainActivity(Context context) {
		return prefs(context).getBoolean(KEY_RECREATE_MAIN_ACTIVITY, false);
	}

	public void setReCreateMainActivity(boolean recreate, Context context) {
		prefs(context).edit().putBoolean(KEY_RECREATE_MAIN_ACTIVITY, recreate).commit();
	}

	/** Whether a push token was at hand for the last keep-server login. */
	public void setUmengTokenSet(boolean set, Context context) {
		prefs(context).edit().putBoolean(KEY_UMENG_TOKEN_SET, set).commit();
	}

	/** Records the app version (versionName) whose update dialog was shown. */
	public void setAppVersionSet(String version, Context context) {
		prefs(context).edit().putString(KEY_APP_VERSION_SET, version).commit();
	}

	/**
	 * True when the update dialog was already shown for the installed version: versionCode is the
	 * installed one and the recorded versionName is the installed one.
	 */
	public boolean isAppVersionChecked(int versionCode, Context context) {
		SharedPreferences sp = prefs(context);
		Context c = context != null ? context : appContext;
		return versionCode == AppUtils.getVersionCode(c)
				&& AppUtils.getAppVersion(c).equals(sp.getString(KEY_APP_VERSION_SET, null));
	}

	public boolean isFirmwareNotified(int deviceId, Context context) {
		return prefs(context).getBoolean(KEY_FIRMWARE_NOTIFIED + deviceId, false);
	}

	public void setFirmwareNotified(int deviceId, Context context) {
		prefs(context).edit().putBoolean(KEY_FIRMWARE_NOTIFIED + deviceId, true).commit();
	}

	/** The app-info JSON last fetched for an app id, or null. */
	public String getAppInfo(long appId, Context context) {
		return prefs(context).getString(KEY_APP_INFO + appId, null);
	}

	public void saveAppInfo(long appId, Context context, String json) {
		prefs(context).edit().putString(KEY_APP_INFO + appId, json).commit();
	}

	/** The device list saved under id, or null when none was saved. */
	public ArrayList<Device> getDeviceList(int id, Context context) {
		String json = prefs(context).getString(KEY_DEVICE_LIST + id, null);
		if (json == null) {
			return null;
		}
		ArrayList<Device> devices = new ArrayList<Device>();
		try {
			JSONArray array = JSON.parseArray(json);
			for (int i = 0; i < array.size(); i++) {
				JSONObject item = array.getJSONObject(i);
				devices.add(new Device(item.getIntValue("id"), item.getString("name"), item.getBooleanValue("online")));
			}
		} catch (Exception e) {
			LogUtil.d("appconfig", "bad device list " + json);
			return null;
		}
		return devices;
	}

	/** A null list removes the saved one. */
	public void saveDeviceList(int id, List<Device> devices, Context context) {
		if (devices == null) {
			prefs(context).edit().remove(KEY_DEVICE_LIST + id).commit();
			return;
		}
		JSONArray array = new JSONArray();
		for (Device device : devices) {
			JSONObject item = new JSONObject();
			item.put("id", device.getId());
			item.put("name", device.getName());
			item.put("online", device.isOnline());
			array.add(item);
		}
		prefs(context).edit().putString(KEY_DEVICE_LIST + id, array.toJSONString()).commit();
	}

	/** The last main page reply of a device, shown while it is offline; null when none. */
	public MainResponse getOfflineResponse(Context context, int deviceId) {
		String json = prefs(context).getString(KEY_OFFLINE_RESPONSE + deviceId, null);
		if (json == null) {
			return null;
		}
		try {
			return JSON.parseObject(json, MainResponse.class);
		} catch (Exception e) {
			return null;
		}
	}

	public void saveOfflineResponse(MainResponse response, Context context, int deviceId) {
		if (response == null) {
			return;
		}
		prefs(context).edit().putString(KEY_OFFLINE_RESPONSE + deviceId, JSON.toJSONString(response)).commit();
	}

	// ---- URLs from the server config ----

	public String getAppUpdateUrl(Context context) {
		return prefs(context).getString(KEY_APP_UPDATE_URL, "");
	}

	public void setAppUpdateUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_APP_UPDATE_URL, url).commit();
	}

	public String getAppDescUrl(Context context) {
		return prefs(context).getString(KEY_APP_DESC_URL, "");
	}

	public void setAppDescUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_APP_DESC_URL, url).commit();
	}

	public String getRouterDescUrl(Context context) {
		return prefs(context).getString(KEY_ROUTER_DESC_URL, "");
	}

	public void setRouterDescUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_ROUTER_DESC_URL, url).commit();
	}

	public String getAppImgUrl(Context context) {
		return prefs(context).getString(KEY_APP_IMG_URL, "");
	}

	public void setAppImgUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_APP_IMG_URL, url).commit();
	}

	/** The base that app icon paths are appended to: the AppImg url. */
	public String getLoginServer(Context context) {
		return getAppImgUrl(context);
	}

	public String getAppInfUrl(Context context) {
		return prefs(context).getString(KEY_APP_INF_URL, "");
	}

	public void setAppInfUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_APP_INF_URL, url).commit();
	}

	public void setRouterUpdateUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_ROUTER_UPDATE_URL, url).commit();
	}

	public void setAppModelJsonUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_APP_MODEL_JSON_URL, url).commit();
	}

	public void setModelsJsonUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_MODELS_JSON_URL, url).commit();
	}

	public String getStudysJsonUrl(Context context) {
		return prefs(context).getString(KEY_STUDYS_JSON_URL, "");
	}

	public void setStudysJsonUrl(String url, Context context) {
		prefs(context).edit().putString(KEY_STUDYS_JSON_URL, url).commit();
	}

	// ---- study sites ----

	/** Keeps the Studys JSON (image base url and sites) for getStudyWebSiteList. */
	public static void saveStudyWebSiteList(String json, Context context) {
		getInstance().prefs(context).edit().putString(KEY_STUDYS_JSON, json).commit();
	}

	/**
	 * The saved study sites, each with img_url set to the base url followed by its img. Never
	 * null: nothing saved, or JSON that does not parse, gives an empty list.
	 */
	public static List<StudySite> getStudyWebSiteList(Context context) {
		String json = getInstance().prefs(context).getString(KEY_STUDYS_JSON, null);
		StudyResponse response = null;
		if (json != null) {
			try {
				response = JSON.parseObject(json, StudyResponse.class);
			} catch (Exception e) {
			}
		}
		if (response == null || response.getSites() == null) {
			return new ArrayList<StudySite>();
		}
		List<StudySite> sites = response.getSites();
		for (StudySite site : sites) {
			site.setImg_url(response.getUrl() + site.getImg());
		}
		return sites;
	}
}
