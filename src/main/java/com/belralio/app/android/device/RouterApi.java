/*
 * Builds the router's protocol.csp command strings and sends each one by one of two routes, using
 * a single instance shared across the app. Most operations check AppConfig.isInSetup(): while it
 * is true they send an HTTP GET straight to routerIp, handing a callback object built with this
 * instance, and usually the caller's ResultCallback, to HttpUtils. Otherwise they pass "POST "
 * plus the same path to MainService.sendIndexedRequest with a device id and an integer index.
 * routerIp is the state every direct request shares: checkSameWifi fills it from the gateway
 * address and setDhcpd moves it to a new address, so checkSameWifi has to run before direct
 * requests are made. Query strings are joined by concatenation or String.format, and only some
 * values pass through Uri.encode.
 */
package com.belralio.app.android.device;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.android.utils.HttpUtils;

import java.util.Locale;

/**
 * Holds no per-request state. Each direct-path URL reads routerIp at call time, so a change made
 * by checkSameWifi or setDhcpd applies to every direct request sent after it.
 */
public class RouterApi {
	/**
	 * Starts null. checkSameWifi and setDhcpd are the only places in this class that write it, and
	 * all the direct-route URLs use it as the host.
	 */
	String routerIp;

	/**
	 * Paths that begin with a slash are appended right after the host. Paths without one, such as
	 * WAN_ACCOUNT_SET_BEGIN, get a "/" inserted by the calling method. A new constant must match
	 * what its method does, or the URL ends up with a doubled or a missing slash.
	 */
	private static final String DEVICE_CHECK = "/protocol.csp?fname=system&opt=device_check&function=get";
	private static final String IOOS_LOGIN = "/protocol.csp?fname=system&opt=login&function=set";
	private static final String SETTINGS = "/protocol.csp?fname=system&opt=setting&action=default&function=set";
	private static final String REBOOT = "/protocol.csp?fname=system&opt=setting&action=reboot&function=set";
	private static final String WAN_INFO = "/protocol.csp?fname=net&opt=wan_info&function=get";
	private static final String WAN_ACCOUNT = "/protocol.csp?fname=net&opt=wan_account&function=get";
	private static final String WAN_ACCOUNT_SET_BEGIN = "protocol.csp?fname=net&opt=wan_account&function=set";
	private static final String ACCOUNT_ACTIVE_GET = "protocol.csp?fname=net&opt=wan_account_active&function=get";
	private static final String ACCOUNT_ACTIVE_SET = "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";
	private static final String TCP_WIFI_AP = "protocol.csp?fname=net&opt=wifi_ap&function=get";
	/**
	 * Ends in "ssid=", so setWifiAp and setWifiApAdvanced append the encoded SSID first and then
	 * the remaining parameters.
	 */
	private static final String TCP_WIFI_AP_SET = "protocol.csp?fname=net&opt=wifi_ap&function=set&ssid=";
	private static final String TCP_DHCP = "protocol.csp?fname=net&opt=dhcpd&function=get";
	private static final String TCP_DHCP_SET = "protocol.csp?fname=net&opt=dhcpd&function=set&action=1";
	private static final String MAIN_INF = "/protocol.csp?fname=system&opt=main&function=get";
	private static final String GET_RULE_TABLE = "protocol.csp?fname=net&opt=rule_table&function=get&mac=";
	private static final String MAIN_FIRMWARE_STATUS_GET = "/protocol.csp?fname=system&opt=firmstatus&function=get";
	private static final String MAIN_FIRMWARE_STATUS_SET_DOWNLOAD_STATUS_QUERY = "/protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";
	private static final String MAIN_UPGRADE_FIRMWARE = "/protocol.csp?fname=system&opt=firmup&function=set";
	private static final String MAIN_DEVICE_ID_GET = "/protocol.csp?fname=system&opt=deviceid&function=get";
	private static final String SET_NICK = "protocol.csp?fname=net&opt=host_nick&function=set&nick=";
	private static final String GET_APP = "protocol.csp?fname=net&opt=host_app&function=get&mac=";
	/**
	 * This is a bare parameter, not a path. getHostAppById joins it to GET_APP with "&" after the
	 * MAC.
	 */
	private static final String GET_APP_BY_ID = "act=app";
	private static final String STUDY_URL_DUMP = "protocol.csp?fname=net&opt=study_url&function=get&act=dump";
	private static final String HOST_STUDY_URL_DUMP = "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump&mac=";
	private static final String HOST_STUDY_URL_SET = "protocol.csp?fname=net&opt=host_study_url&function=set&mac=";
	private static final String GET_VAP = "protocol.csp?fname=net&opt=wifi_vap&function=get";
	private static final String GET_VAP_HOST = "protocol.csp?fname=net&opt=vap_host&function=get";
	private static final String SET_VAP_HOST = "protocol.csp?fname=net&opt=vap_host&function=set&mac=";
	private static final String SET_VAP = "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=";
	private static final String SET_HOST_BLACK = "protocol.csp?fname=net&opt=host_black&function=set&mac=";
	private static final String CLEAR_HOST_HISTORY = "protocol.csp?fname=net&opt=host_del_history&function=set&mac=";
	private static final String SET_TERMINAL_SPEED = "protocol.csp?fname=net&opt=host_ls&function=set&mac=";
	private static final String SET_TERMINAL_TIME = "protocol.csp?fname=net&opt=host_lt&function=set&mac=";
	private static final String APP_BLACK = "protocol.csp?fname=net&opt=app_black&function=set&mac=";
	private static final String HOST_APP_WHITE = "protocol.csp?fname=net&opt=app_white&function=set&mac=";
	private static final String APP_LIMIT_TIME = "protocol.csp?fname=net&opt=app_lt&function=set&mac=";
	private static final String SET_TERMINAL_MODE = "protocol.csp?fname=net&opt=host_mode&function=set&mac=";
	private static final String HOST_MEMBER = "protocol.csp?fname=net&opt=host_lm&function=set&mac=";
	private static final String RULE_TABLE_TIMER_SET_BEGIN = "protocol.csp?fname=net&opt=rule_table_timer&function=set";
	private static final String RULE_TABLE_RESTRICT_SET_BEGIN = "protocol.csp?fname=net&opt=rule_table_restrict&function=set";
	private static final String RULE_TABLE_SECURITY_GET = "protocol.csp?fname=net&opt=rule_table_security&function=get";
	private static final String RULE_TABLE_SECURITY_SET_ENABLE = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1";
	private static final String RULE_TABLE_SECURITY_SET_DISABLE = "/protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";
	/**
	 * Ends with "&", so enableHostKing and disableHostKing append "act=..." directly without
	 * another separator.
	 */
	private static final String HOST_KING_SET_BASE = "protocol.csp?fname=net&opt=host_king&function=set&";
	private static final String SET_CHANNEL = "protocol.csp?fname=net&opt=channel&function=set&channel=";
	private static final String GET_CHANNEL = "/protocol.csp?fname=net&opt=channel&function=get";
	private static final String TEST_SPEED_GET = "/protocol.csp?fname=net&opt=testspeed&function=get";
	private static final String TEST_SPEED_SET = "/protocol.csp?fname=net&opt=testspeed&function=set";
	private static final String GET_WAN_STATUS = "/protocol.csp?fname=net&opt=wan_status&function=get";
	/**
	 * Ends with "&", so each setWanConf variant starts its parameters with "mac=" and no extra
	 * separator.
	 */
	private static final String NET_SET_WAN_CONF = "protocol.csp?fname=net&opt=wan_conf&function=set&";
	private static final String CHECK_WAN = "/protocol.csp?fname=net&opt=wan_detect&function=get";
	private static final String NET_GET_WAN_CONF = "/protocol.csp?fname=net&opt=wan_conf&function=get";
	private static final String AP_GET_LIST = "/protocol.csp?fname=net&opt=ap_list&function=get";
	private static final String QOS_GET = "/protocol.csp?fname=net&opt=qos&function=get";
	/**
	 * Ends with "&", so setQos appends "up=" directly.
	 */
	private static final String QOS_SET = "protocol.csp?fname=net&opt=qos&function=set&";
	private static final String TX_RATE_GET = "/protocol.csp?fname=net&opt=txrate&function=get";
	private static final String TX_RATE_SET = "protocol.csp?fname=net&opt=txrate&function=set&txrate=";
	/**
	 * Takes seven %s slots, filled by setWifiLt in this order: enable, time_on, week, sh, sm, eh,
	 * em. Changing the order of parameters here requires the same change in the format call.
	 */
	private static final String WIFI_LT_SET = "protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s";
	private static final String WIFI_LT_GET = "/protocol.csp?fname=&opt=wifi_lt&function=get";
	/**
	 * The two %s slots take the MAC and the pic value, in that order, from setHostPic.
	 */
	private static final String HOST_PIC_SET = "protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s";
	private static final String NEW_PUSH_OFF = "protocol.csp?fname=net&opt=new_push&function=set&act=off";
	private static final String NEW_PUSH_ON = "protocol.csp?fname=net&opt=new_push&function=set&act=on";
	private static final String NEW_PUSH_DUMP = "protocol.csp?fname=net&opt=new_push&function=set&act=dump";
	/**
	 * setHostPush fills the slots with the MAC and then "on" or "off".
	 */
	private static final String HOST_PUSH_SET = "protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s";
	private static final String TEST_SPEED_STOP = "/protocol.csp?fname=net&opt=testspeed&function=get&act=off";
	private static final String LED_ON = "protocol.csp?fname=system&opt=led&function=set&act=on";
	private static final String LED_OFF = "protocol.csp?fname=system&opt=led&function=set&act=off";
	private static final String LED_DUMP = "/protocol.csp?fname=system&opt=led&function=set&act=dump";
	/**
	 * The single %s slot takes the MAC in dumpHostNat.
	 */
	private static final String HOST_NAT_DUMP = "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump";
	/**
	 * Has six %s slots: mac, act, out_port, in_port, proto and enable. setHostNat turns its int
	 * arguments into strings before formatting.
	 */
	private static final String HOST_NAT_SET = "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=%s&out_port=%s&in_port=%s&proto=%s&enable=%s";

	/**
	 * The constructor is private, so the instance in InstanceHolder is the only one that exists.
	 */
	private RouterApi() {
	}

	/**
	 * The JVM creates the instance when InstanceHolder is first initialized, which happens on the
	 * first call here. Every later call returns that same object.
	 */
	public static RouterApi getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Derives the login value from the user id: a fixed prefix plus the id is hashed with HashUtil
	 * and upper-cased. Because login receives a null MainService, its condition is always true, so
	 * this login always goes straight to routerIp, and NullResultListener receives the result.
	 */
	public static void authenticate(Context context) {

		// authenticate to router
		String password = "&*E#N@DER_$"
				+ String.valueOf(AppConfig.getInstance().getUserId(context));
		password = HashUtil.hash(password); // hash
		// A null hash skips the upper-casing, and the value is handed to login unchanged.
		// Upper-casing follows the device's default locale.
		if (password != null)
			password = password.toUpperCase(Locale.getDefault());
		// routerIp must already be set by checkSameWifi, because this direct request is built on
		// it.
		RouterApi.getInstance().login(password, null, new NullResultListener());
	}

	/**
	 * Looks up the gateway and checks whether it is this router.
	 */
	public void checkSameWifi(Context context, int deviceId, ResultCallback callback) {
		
		LogUtil.d("start checkIfInSame");
		// The gateway is read again on every call, so moving to another network replaces the
		// address kept from the previous one.
		routerIp = AppUtils.getGatewayIp(context);
		if (routerIp != null) {
			final String url = "http://" + routerIp + DEVICE_CHECK;
			// DeviceCheckCallback receives this instance, the expected deviceId, the caller's
			// callback and the context, so it can compare the reply with the device the caller
			// expects.
			HttpUtils.getAsync(url, new DeviceCheckCallback(this, deviceId,callback,context));
		} else {
			LogUtil.d("ender", "Not the same wifi");
			// Setup mode is cleared here, so later calls take the MainService route instead of
			// building URLs with no gateway address.
			AppConfig.getInstance().setInSetup(false);
			// answered as DeviceCheckCallback answers a gateway that is not this router
			callback.onResult(0, null);
		}
	}

	/**
	 * usrid is sent as a raw query value. The request goes out directly when setup mode is on or
	 * no MainService is given. In any other case nothing is sent, and the callback receives code 0
	 * with null data right away.
	 */
	public void login(String password,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			final String url = "http://" + routerIp + IOOS_LOGIN
					+ "&usrid=" + password;
			HttpUtils.getAsync(url, new IoosLoginCallback(this, callback,mainService));
		} else {
			LogUtil.d("ender", "no need to do ioos login");
			callback.onResult(0, null);
		}
	}

	/**
	 * In setup mode the request goes to routerIp. Otherwise mainService is used without a null
	 * check, so it must be non-null outside setup mode. reboot below follows the same rule.
	 */
	public void resetSettings(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + SETTINGS;
			HttpUtils.getAsync(url, new ResetTerminalCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + SETTINGS, callback, 1);
		}
	}

	/**
	 * Uses the same branching as resetSettings, with relay index 1 as well. Only the command and
	 * the direct-route callback differ.
	 */
	public void reboot(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + REBOOT;
			HttpUtils.getAsync(url, new RebootCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + REBOOT, callback, 1);
		}
	}

	/**
	 * A null mainService falls back to direct HTTP even outside setup mode. The direct request
	 * uses getAsyncWithTimeout with a 30000 ms limit, which is 30 seconds.
	 */
	public void getWanInfo(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			final String url = "http://" + routerIp + WAN_INFO;
			HttpUtils.getAsyncWithTimeout(url, new GetWanInfoCallback(this,callback), 30000);
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + WAN_INFO, callback, 3);
		}
	}
	
	/**
	 * Unlike getWanInfo, when setup mode is off and mainService is null, nothing is sent and the
	 * callback never hears back. The direct route also uses WanInfoCallback instead of
	 * GetWanInfoCallback.
	 */
	public void getWanInfoIfConnected(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + WAN_INFO;
			HttpUtils.getAsyncWithTimeout(url, new WanInfoCallback(this,callback), 30000);
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + WAN_INFO, callback, 3);
		}
	}

	/**
	 * When setup mode is off and there is no MainService, no request is sent and no callback
	 * fires. Several getters below share this silent case.
	 */
	public void getWanAccount(Context context, int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + WAN_ACCOUNT;
			HttpUtils.getAsync(url, new AccountInfoCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + WAN_ACCOUNT,
					callback, 4);
		}
	}

	public void setWanAccount(int deviceId,MainService mainService, String account,String password, ResultCallback callback) {
		// Only the password goes through Uri.encode; the account is inserted exactly as given. For
		// example, account "u1" with password "a b" produces "&account=u1&passwd=a%20b".
		final String command = WAN_ACCOUNT_SET_BEGIN + "&account=" + account
				+ "&passwd=" + Uri.encode(password, "UTF-8");
		if (AppConfig.getInstance().isInSetup()) {
			LogUtil.d("ZOLTAN IS SAME WIFI");
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetAccountInfoCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 5);
		} 
	}
	
	/**
	 * Unlike getWanAccount, the case with neither setup mode nor a MainService reports -1 with
	 * null data instead of staying silent. setWanAccountActive does the same.
	 */
	public void getWanAccountActive(int deviceId,MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + ACCOUNT_ACTIVE_GET;
			HttpUtils.getAsync(url, new AccountActiveCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId,
					"POST " + "/" + ACCOUNT_ACTIVE_GET,
					callback, 6);
		} else {
			callback.onResult(-1, null);
		}
	}

	/**
	 * The constant already contains active=1, so this call can only switch the account to active
	 * and never back.
	 */
	public void setWanAccountActive(int deviceId,MainService mainService, ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + ACCOUNT_ACTIVE_SET;
			HttpUtils.getAsync(url, new SetAccountActiveCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + ACCOUNT_ACTIVE_SET,
					callback, 7);
		} else {
			callback.onResult(-1, null);
		}
	}

	/**
	 * Sends the same request as getWifiApInfo and uses the same relay index 8. Only the
	 * direct-route callback differs, ApCallbackA here and ApCallbackB there.
	 */
	public void getWifiAp(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + TCP_WIFI_AP;
			HttpUtils.getAsync(url, new ApCallbackA(this,callback));
		} else if(mainService != null) {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + TCP_WIFI_AP,
					callback, 8);
		}
	}
	
	public void getWifiApInfo(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + TCP_WIFI_AP;
			HttpUtils.getAsync(url, new ApCallbackB(this,callback));
		} else if(mainService != null) {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + TCP_WIFI_AP,
					callback, 8);
		}
	}

	/**
	 * Outside setup mode mainService is used without a null check, so callers must supply one.
	 */
	public void setWifiAp(int deviceId, MainService mainService,
			String ssid, String password, ResultCallback callback) {
		
		// Both the SSID and the password are encoded. For example, SSID "My Net" becomes My%20Net.
		final String command = TCP_WIFI_AP_SET + Uri.encode(ssid, "UTF-8") + "&passwd=" + Uri.encode(password, "UTF-8");
		// the password is left out of the log
		LogUtil.d("passwordwif" + TCP_WIFI_AP_SET + Uri.encode(ssid, "UTF-8"));
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetApCallbackA(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 9);
		}
	}
	
	public void setWifiApAdvanced(int deviceId, MainService mainService,
			String ssid, String password, int hidden, int channel, ResultCallback callback) {
		
		// hidden and channel are appended as decimal text. For example, hidden=1 and channel=6 add
		// "&hidden=1&channel=6" after the encoded credentials.
		final String command = TCP_WIFI_AP_SET + Uri.encode(ssid, "UTF-8") + "&passwd=" + Uri.encode(password, "UTF-8") + "&hidden=" + hidden + "&channel=" + channel;
		// the password is left out of the log
		LogUtil.d("passwordwif" + TCP_WIFI_AP_SET + Uri.encode(ssid, "UTF-8") + "&hidden=" + hidden + "&channel=" + channel);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetApCallbackB(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 9);
		}
	}

	/**
	 * The direct route uses DhcpCallbackA. The relay route, index 10, requires a non-null
	 * mainService.
	 */
	public void getDhcpd(int deviceId,MainService mainService, ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			LogUtil.d("SAME WIFI");
			final String url = "http://" + routerIp + "/" + TCP_DHCP;
			HttpUtils.getAsync(url, new DhcpCallbackA(this,callback));
		} else {
			LogUtil.d("NOT SAME WIFI");
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + TCP_DHCP,
					callback, 10);
		}
	}

	public void setDhcpd(int deviceId,MainService mainService, String start, String end,
			String ip, String mask, ResultCallback callback) {
		final String command = TCP_DHCP_SET + "&start=" + start + "&end=" + end
				+ "&ip=" + ip + "&mask=" + mask;
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new DhcpCallbackB(this,callback));
			// The URL was built on the old address before this line runs, so this request still
			// reaches the router where it answers now. Every later direct call targets ip. The
			// switch happens as soon as getAsync returns, not when the reply arrives.
			routerIp = ip;
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 11);
		}
	}

	public void getMainInfo(int deviceId,MainService mainService,
			ResultCallback callback) {
		// Only the direct route carries "&login=1". The relay route sends MAIN_INF without it.
		final String command = MAIN_INF + "&login=1";
		// This log line is written in both modes, even when the relay route is taken.
		LogUtil.d("ZOLTAN URL", "http://" + routerIp + command);
		if (AppConfig.getInstance().isInSetup()) {
			LogUtil.d("zoltan http");
			final String url = "http://" + routerIp + command;
			HttpUtils.getAsync(url, new MainPageCallbackA(this,callback));
		} else {
			LogUtil.d("zoltan false");
			// When setup mode is off and there is no MainService, only a log line results and the
			// callback is never called.
			if(mainService!= null){
				mainService.sendIndexedRequest(deviceId, "POST " + MAIN_INF, callback,
						12);
			}else{
				LogUtil.d("zoltan ==null");
			}
		}
	}
	
	/**
	 * Sends the same requests as getMainInfo, but uses MainPageCallbackB on the direct route and
	 * skips the relay silently when mainService is null.
	 */
	public void getMainStatus(int deviceId,MainService mainService,
			ResultCallback callback) {
		LogUtil.d("ender", "----------getMain---mIsInSameWifiappinf = " + (AppConfig.getInstance().isInSetup()));
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + MAIN_INF + "&login=1";
			HttpUtils.getAsync(url, new MainPageCallbackB(this,callback));
		} else if (mainService != null) {
			mainService.sendIndexedRequest(deviceId, "POST " + MAIN_INF, callback, 12);
		}
	}

	/**
	 * The router's main page, as getMainStatus gets it. The router's main reply has no paging, so
	 * start and num are only logged.
	 */
	public void requestRouterInfo(int deviceId, MainService mainService, int start, int num,
			ResultCallback callback) {
		LogUtil.d("ender", "requestRouterInfo start=" + start + " num=" + num);
		getMainStatus(deviceId, mainService, callback);
	}

	/**
	 * This method is static and does not use routerIp. The decimal timestamp is appended directly
	 * to the app-info URL from AppConfig with no separator, so that URL must already end where the
	 * value belongs. AppInfoCallback receives the application, the same time value and the
	 * context.
	 */
	public static void requestWithTimestamp(long time,final BelraLioApplication belraLioApplication,
			Context context) {
		String logoUrl =  AppConfig.getInstance().getAppInfUrl(belraLioApplication.getApplicationContext()) + time;
		HttpUtils.getAsync(logoUrl, new AppInfoCallback(belraLioApplication,time,context));

	}
	
	
	/*
	 * Terminal
	 */
	public void getRuleTable(int deviceId,MainService mainService,String mac, String userId, ResultCallback callback) {

		// When userId is null the command ends in a bare "&". For example, mac "aa" gives
		// "...&mac=aa&", and userId "3" gives "...&mac=aa&id=3".
		final String command = GET_RULE_TABLE + mac + "&" + (userId == null ? "" : "id=" + userId);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new RuleCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 13);
		}
	}


	public void getFirmwareStatus(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			// logUrl and url hold the same string; the first is used only for the log.
			final String logUrl = "http://" + routerIp
					+ MAIN_FIRMWARE_STATUS_GET;
			LogUtil.d(logUrl);
			final String url = "http://" + routerIp + MAIN_FIRMWARE_STATUS_GET;
			HttpUtils.getAsync(url, new FirmwareCallbackA(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + MAIN_FIRMWARE_STATUS_GET,
					callback, 14);
		}
	}
	
	/**
	 * Sends the same request as getFirmwareStatus and uses relay index 14 too, with
	 * FirmwareCallbackB on the direct route. requestFirmwareInfo goes through this method.
	 */
	public void getFirmwareStatusAlt(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String logUrl = "http://" + routerIp
					+ MAIN_FIRMWARE_STATUS_GET;
			LogUtil.d(logUrl);
			final String url = "http://" + routerIp + MAIN_FIRMWARE_STATUS_GET;
			HttpUtils.getAsync(url, new FirmwareCallbackB(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + MAIN_FIRMWARE_STATUS_GET,
					callback, 14);
		}
	}

	/**
	 * firmstatus get whose callback hears code 0 only when an update exists, with the parsed
	 * GetFirmwareResponse (see FirmwareInfoCallback).
	 */
	public void requestFirmwareInfo(int deviceId, MainService mainService, ResultCallback callback) {
		// The caller's callback is wrapped. In setup mode FirmwareCallbackB reports to
		// FirmwareInfoCallback, which then reports to callback. On the relay route the wrapper
		// receives the MainService reply directly.
		getFirmwareStatusAlt(deviceId, mainService, new FirmwareInfoCallback(this, callback));
	}

	/**
	 * Uses the firmstatus set function with flag=get. Outside setup mode mainService is used
	 * without a null check.
	 */
	public void queryFirmwareStatus(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp
					+ MAIN_FIRMWARE_STATUS_SET_DOWNLOAD_STATUS_QUERY;
			HttpUtils.getAsync(url, new DownloadFirmwareCallback(this,callback));
		} else {
			mainService
					.sendIndexedRequest(
							deviceId,
							"POST "
									+ MAIN_FIRMWARE_STATUS_SET_DOWNLOAD_STATUS_QUERY,
							callback, 15);
		}
	}

	/**
	 * The direct route uses UpdateFirmwareCallback and the relay route uses index 16. Call order
	 * against queryFirmwareStatus is left to the caller.
	 */
	public void upgradeFirmware(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + MAIN_UPGRADE_FIRMWARE;
			HttpUtils.getAsync(url, new UpdateFirmwareCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST "
					+ MAIN_UPGRADE_FIRMWARE, callback, 16);
		}
	}
	/**
	 * Always uses direct HTTP whatever the setup state, so routerIp must already hold the gateway
	 * address.
	 */
	public void getDeviceId(ResultCallback callback) {
		final String url = "http://" + routerIp + MAIN_DEVICE_ID_GET;
		HttpUtils.getAsync(url, new DeviceIdCallback2(this,callback));
	}

	public void setHostNick(int deviceId,MainService mainService,String mac, String host, ResultCallback callback,
			boolean isMobileDevice) {
		// The nickname is encoded and the MAC is appended raw. For example, host "Kid PC" and mac
		// "aa:bb" give "nick=Kid%20PC&mac=aa:bb".
		final String command = SET_NICK + Uri.encode(host, "UTF-8") + "&mac=" + mac;
		LogUtil.d("ender", "setTerminalName command=" + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalNameCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 19);
		}
	}

	public void getHostApp(int deviceId,MainService mainService,String mac, ResultCallback callback) {
		// Relay index 38 is shared with getHostAppById, which reuses the same base constant with a
		// different act value.
		final String command = GET_APP + mac + "&act=host";
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetTerminalCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 38);
		}
	}

	public void getStudyUrl(int deviceId,MainService mainService,int start, int num, ResultCallback callback) {
		// start and num are sent as decimal text. For example, start 0 and num 20 append
		// "&start=0&num=20" after act=dump.
		final String command = STUDY_URL_DUMP + "&start=" + start + "&num="+num;
		LogUtil.d("ender", "command = " + command);		
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetManualWebsiteCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 47);
		}
	}
	
	/**
	 * Relay index 46 is shared with setHostStudyUrl. When setup mode is off and there is no
	 * service, nothing is sent.
	 */
	public void dumpHostStudyUrl(int deviceId,MainService mainService,String mac, ResultCallback callback) {
		final String command = HOST_STUDY_URL_DUMP + mac;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetAllowedWebsiteCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 46);
		}
	}

	public void setHostStudyUrl(int deviceId,MainService mainService,String mac, boolean add,
			int ruleId, String name, String url, ResultCallback callback) {
		// A ruleId of -1 leaves out id. Only an add carries name and url, and both are encoded.
		// For example, ruleId 5, add true, name "News" and url "a.com/x" give
		// "&id=5&act=add&name=News&url=a.com%2Fx". ruleId -1 with add false gives just "&act=del".
		final String command = HOST_STUDY_URL_SET + mac
				+ (ruleId == -1 ? "" : "&id=" + ruleId)
				+ (add ? "&act=add&name=" + Uri.encode(name, "utf-8") + "&url=" + Uri.encode(url, "utf-8") : "&act=del");
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String webUrl = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(webUrl, new SetAllowedWebsiteCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 46);
		}
	}
	
	public void getHostAppById(int deviceId,MainService mainService,String mac,String appId, ResultCallback callback) {
		// A null appId leaves a trailing "&". For example, mac "aa" with appId "12" gives
		// "...&mac=aa&act=app&appid=12".
		final String command = GET_APP + mac + "&" + GET_APP_BY_ID + "&" + (appId == null ? "" : "appid=" + appId);
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetAppCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 38);
		}
	}

	/**
	 * Relay index 50 is shared with setWifiVapEnable.
	 */
	public void getWifiVap(int deviceId,MainService mainService, ResultCallback callback) {
		final String command = GET_VAP;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetVapCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 50);
		}
	}

	/**
	 * Unlike getWifiVap, this method has no null check on mainService outside setup mode. Relay
	 * index 51 is shared with setVapHost.
	 */
	public void getVapHost(int deviceId,MainService mainService, ResultCallback callback) {
		final String command = GET_VAP_HOST;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetVapListCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 51);
		}
	}

	public void setVapHost(int deviceId,MainService mainService, boolean add, String mac,
			ResultCallback callback) {
		// This endpoint takes its operation as "action=" rather than "act=". add true sends
		// "action=add" and false sends "action=del".
		final String command = SET_VAP_HOST + mac + "&" + "action=" + (add ? "add" : "del");
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetVapListRetryCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 51);
		}
	}

	public void setWifiVapEnable(int deviceId,MainService mainService, boolean enable,
			ResultCallback callback) {
		// enable maps to "1" or "0". For example, true produces "...&enable=1".
		final String command = SET_VAP + (enable ? "1" : "0");
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {
				LogUtil.d("ender", "same wifi");
				final String url = "http://" + routerIp + "/" + command;
				HttpUtils.getAsync(url, new SetVapCallback(this,callback));
		} else {
			LogUtil.d("ender", "same  else wifi");
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 50);
		}
	}

	public void setHostBlack(int deviceId,MainService mainService, String mac, boolean remove,
			ResultCallback callback) {

		// Here true means removal: remove true sends "act=del" and false sends "act=add". This is
		// the opposite sense from setAppWhite and setHostMember, where true means add.
		final String command = SET_HOST_BLACK + mac + "&"
				+ "act=" + (remove ? "del" : "add");
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalStatusCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 48);
		}
	}

	/**
	 * Sends only the MAC. The direct route uses DelTerminalHistoryCallback and the relay route
	 * index 49.
	 */
	public void clearHostHistory(int deviceId,MainService mainService, String mac, ResultCallback callback) {
		final String command = CLEAR_HOST_HISTORY + mac;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new DelTerminalHistoryCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 49);
		}
	}

	public void setHostSpeedLimit(int deviceId,MainService mainService, String mac, int value,
			ResultCallback callback) {
		// The limit is appended as a decimal int. For example, value 512 gives "&speed=512".
		final String command = SET_TERMINAL_SPEED + mac + "&"
				 + "speed=" + value;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalSpeedCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 40);
		}
	}

	public void setHostLimitTime(int deviceId,MainService mainService, String mac, int startTime,
			String startHour, String startMinute, String endHour,
			String endMinute, String week, ResultCallback callback) {
		// A non-null startHour selects the window form: sh, sm, eh, em and week are sent and
		// startTime is ignored. A null startHour sends only "&st=" + startTime. For example,
		// "8","0","20","30","1" give "&sh=8&sm=0&eh=20&em=30&week=1", and a null startHour with
		// startTime 60 gives "&st=60".
		final String command = SET_TERMINAL_TIME 
				+ mac
				+ (startHour != null ? "&sh=" + startHour + "&sm="+ startMinute + "&eh=" + endHour + "&em="+ endMinute + "&week="+ week
						: "&st=" + startTime);
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalSpeedRetryCallback(this,callback));
		} else {
			LogUtil.d("ender", "setTerminalTime  sendData = " + "POST "
					+ "/" + command);
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 42);
		}
	}

	public void setAppBlack(int deviceId,MainService mainService, String mac, String appid,
			boolean remove, ResultCallback callback) {
		// As in setHostBlack, remove true sends "act=del". appid is appended raw.
		final String command = APP_BLACK + mac + "&" + "act="
				+ (remove ? "del" : "add") + "&" + "appid=" + appid;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetAppStatusCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 43);
		}
	}
	
	public void setAppWhite(int deviceId,MainService mainService, String mac, String appid, boolean add, ResultCallback callback) {
		// add true sends "act=add". Relay index 45 belongs to this method alone in this class.
		final String command = HOST_APP_WHITE + mac + "&" + "act="
				+ (add ? "add" : "del") + "&" + "appid=" + appid;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetAppWhiteCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 45);
		}
	}

	public  void setAppLimitTime(int deviceId,MainService mainService, String mac, String appid,
			boolean enable, String startHour, String startMinute,
			String endHour, String endMinute, ResultCallback callback) {
		// The time fields are sent only when enable is true. For example, enable false with mac
		// "aa" and appid "7" yields "...&mac=aa&act=off&appid=7", and enable true adds
		// "&sh=..&sm=..&eh=..&em=..".
		final String command = APP_LIMIT_TIME
				+ mac
				+ "&"
				+ "act="
				+ (enable ? "on" : "off")
				+ "&"
				+ "appid="
				+ appid
				+ (enable ? ("&sh=" + startHour + "&sm=" + startMinute + "&eh="
						+ endHour + "&em=" + endMinute) : "");

		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetAppTimeCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 41);
		}
	}

	
	public void setHostMode(int deviceId,MainService mainService, String mac, int mode,
			ResultCallback callback) {
		// The mode is appended as a decimal int. Relay index 39 belongs to this method.
		final String command = SET_TERMINAL_MODE
				   + mac
				   + "&" 	+ "mode=" 	+ mode;
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalModeCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 39);
		}
	}

	public void setHostMember(int deviceId,MainService mainService, String mac, int member,
			boolean add, ResultCallback callback) {
		// member is sent as mid. For example, member 2 with add true gives "&mid=2&act=add".
		final String command = HOST_MEMBER + mac + "&" + "mid=" + member + "&"
				+ "act=" + (add ? "add" : "del");
		LogUtil.d("ender", "command = " + command);
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTerminalLimitCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 44);
		}
	}

	
	/*
	 * Rule table
	 */
	public void setRuleTableTimer(int deviceId,MainService mainService, String mac, String ruleId,
			boolean repeat,String startTime, String endTime, ResultCallback callback) {
		// The repeat flag is inverted on the wire: repeat true sends "repeat=0" and false sends
		// "repeat=1". A null ruleId leaves a trailing "&". For example, mac "aa", repeat true,
		// "08:00", "09:00" give "&flag=add&mac=aa&repeat=0&time_start=08:00&time_end=09:00&".
		final String command = RULE_TABLE_TIMER_SET_BEGIN + "&"
				+ "flag=add" + "&" + "mac=" + mac + "&" + "repeat="
				+ (repeat ? "0" : "1") + "&" + "time_start=" + startTime + "&"
				+ "time_end=" + endTime + "&"
				+ (ruleId == null ? "" : ("id=" + ruleId));
		LogUtil.d("ender", "command=" + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new AddTimeRuleCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 21);
		}
	}

	public void deleteRuleTableTimer(int deviceId,MainService mainService,String mac, String id,
			ResultCallback callback) {
		// Deletion uses flag=del and shares relay index 21 with setRuleTableTimer. A null id
		// leaves a trailing "&".
		final String command = RULE_TABLE_TIMER_SET_BEGIN + "&"
				+ "flag=del" + "&" + "mac=" + mac + "&"
				+ (id == null ? "" : ("id=" + id));
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new DelTimeRuleCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 21);
		}
	}

	public void setRuleTableRestrict(int deviceId,MainService mainService, String mac, String id,
			String limit, ResultCallback callback) {
		// restrictflag=1 enables the limit and max_down_speed carries the limit string as given.
		// clearRuleTableRestrict sends restrictflag=0 without a speed, and both use relay index
		// 23.
		final String command = RULE_TABLE_RESTRICT_SET_BEGIN
				+ "&" + "restrictflag=1" + "&" + "mac=" + mac + "&"
				+ "max_down_speed=" + limit + "&"
				+ (id == null ? "" : ("id=" + id));
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new EnableRestrictSpeedCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 23);
		}
	}

	public void clearRuleTableRestrict(int deviceId,MainService mainService, String mac, String id,
			ResultCallback callback) {
		final String command = RULE_TABLE_RESTRICT_SET_BEGIN
				+ "&" + "restrictflag=0" + "&" + "mac=" + mac + "&"
				+ (id == null ? "" : ("id=" + id));
		LogUtil.d("ender", "command=" + command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new DisableRestrictSpeedCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 23);
		}
	}

	/**
	 * Relay index 25 belongs to this getter. Outside setup mode mainService is used without a null
	 * check.
	 */
	public void getRuleTableSecurity(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp
					+ "/" + RULE_TABLE_SECURITY_GET;
			HttpUtils.getAsync(url, new GetShieldStatusCallback(this,callback));
		} else {
			LogUtil.d("ender", "command = " + RULE_TABLE_SECURITY_GET);
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + RULE_TABLE_SECURITY_GET, callback, 25);
		}
	}

	/**
	 * The enable and disable requests share relay index 26 and differ only in the sercurity flag
	 * carried by each constant.
	 */
	public void enableRuleTableSecurity(int deviceId,MainService mainService,ResultCallback callback) {
		LogUtil.d("ender", "command=" + RULE_TABLE_SECURITY_SET_ENABLE);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp
					+ "/" + RULE_TABLE_SECURITY_SET_ENABLE;
			HttpUtils.getAsync(url, new EnableShieldCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/"
					+ RULE_TABLE_SECURITY_SET_ENABLE, callback, 26);
		}
	}

	public void disableRuleTableSecurity(int deviceId,MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			// This constant already starts with "/", so no slash is inserted here, unlike the
			// enable path.
			final String url = "http://" + routerIp
					+ RULE_TABLE_SECURITY_SET_DISABLE;
			HttpUtils.getAsync(url, new DisableShieldCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST "
					+ RULE_TABLE_SECURITY_SET_DISABLE, callback, 26);
		}
	}

	public void enableHostKing(int deviceId,MainService mainService,String mac, ResultCallback callback) {
		// act=on and act=off are the only differences from disableHostKing, and both use relay
		// index 29.
		final String command = HOST_KING_SET_BASE + "act=on" + "&" + "mac=" + mac;
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new EnableSelfishCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 29);
		}
	}

	public void disableHostKing(int deviceId,MainService mainService,String mac, ResultCallback callback) {
		final String command = HOST_KING_SET_BASE + "act=off" + "&" + "mac=" + mac;
		if (AppConfig.getInstance().isInSetup()) {

			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new DisableSelfishCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 29);
		}

	}

	//Set channel
	public void setChannel(int channel, int deviceId,
			MainService mainService, ResultCallback callback) {
		// The channel is appended as a decimal int. Relay index 30 is shared with getChannel.
		final String command = SET_CHANNEL + channel;
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetChannelCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 30);
		}

	}

	// Get channel
	public void getChannel(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + GET_CHANNEL;
			HttpUtils.getAsync(url, new GetChannelCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + GET_CHANNEL, callback,
					30);
		}
	}

	// Get speed
	public void getTestSpeed(int deviceId,MainService mainService, ResultCallback callback) {
		// Relay index 31 is shared with setTestSpeed and stopTestSpeed.
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + TEST_SPEED_GET;
			HttpUtils.getAsync(url, new GetSpeedCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + TEST_SPEED_GET, callback, 31);
		}

	}

	// Set test speed
	public void setTestSpeed(int deviceId, MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + TEST_SPEED_SET;
			HttpUtils.getAsync(url, new TestSpeedCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + TEST_SPEED_SET,
					callback, 31);
		}
	}

	/**
	 * Works only in setup mode. Otherwise an error line is logged and the callback is never
	 * called, and detectWan behaves the same way.
	 */
	public void getWanStatus(int deviceId, ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + GET_WAN_STATUS;
			HttpUtils.getAsync(url, new GetWanStatusCallback(this,callback));
		} else {
			Log.e("ender", "only direct wifi is allowed111");
		}
	}

	// Config
	public void setWanConf(int deviceId, MainService mainService,int mode, String mac,
			String ssid, String key, String security, int channel,
			ResultCallback callback) {
		// Only the key is encoded. mac, ssid and security go in raw, and mode and channel are
		// appended as decimal ints.
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=" + mode
				+ "&ssid=" + ssid + "&security=" + security + "&key=" + Uri.encode(key, "UTF-8")
				+ "&channel=" + channel;
		// the key is left out of the log
		final String logCommand = NET_SET_WAN_CONF + "mac=" + mac + "&mode=" + mode
				+ "&ssid=" + ssid + "&security=" + security
				+ "&channel=" + channel;

		LogUtil.d("ender", "command=" + logCommand);
		// The same key-free command text goes to both logs.
		Log.d("configwisp", logCommand);

		// Direct HTTP is used whenever setup mode is on or no MainService exists. Otherwise the
		// command goes to relay index 37, which all WAN-configuration setters share.
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new ConfigWispCallback(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 37);
		}
	}

	public void setWanConfPppoe(int deviceId,MainService mainService, int mode, String mac,
			String id, String password, ResultCallback callback) {
		// The mode sent is fixed at 2. The user id is appended raw and the password is encoded.
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=2"
				+ "&user=" + id + "&passwd=" + Uri.encode(password, "UTF-8");
		// the password is left out of the log
		LogUtil.d("ender", "command=" + NET_SET_WAN_CONF + "mac=" + mac + "&mode=2" + "&user=" + id);
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			HttpUtils.getAsync("http://" + routerIp + "/" + command,
					new ConfigPppoeCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 37);
		}

	}
	
	/**
	 * Always sends directly to routerIp, even outside setup mode with a MainService present.
	 * ConfigPppoeRetryCallback handles the reply.
	 */
	public void setWanConfPppoeDebug(int deviceId,MainService mainService, int mode, String mac,
			String id, String password, ResultCallback callback) {
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=2"
				+ "&user=" + id + "&passwd=" + Uri.encode(password, "UTF-8");
		// the password is left out of the log
		Log.d("bohao", "http://" + routerIp + "/" + NET_SET_WAN_CONF + "mac=" + mac + "&mode=2" + "&user=" + id);
		HttpUtils.getAsync("http://" + routerIp + "/" + command, new ConfigPppoeRetryCallback(this,callback));
		

	}

	public void setWanConfDhcp(int deviceId, MainService mainService,int mode, String mac,
			ResultCallback callback) {
		// The mode sent is fixed at 1 and only the MAC goes with it. The direct route uses
		// ConfigDynamicCallback.
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=1";
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			HttpUtils.getAsync("http://" + routerIp + "/" + command,
					new ConfigDynamicCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 37);
		}

	}
	
	/**
	 * Always uses direct HTTP regardless of setup state, replying through
	 * ConfigDynamicRetryCallback.
	 */
	public void setWanConfDhcpDebug(int deviceId, MainService mainService,int mode, String mac,
			ResultCallback callback) {
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=1";
		HttpUtils.getAsync("http://" + routerIp + "/" + command,
				new ConfigDynamicRetryCallback(this,callback));
	}

	public void setWanConfStatic(int deviceId,MainService mainService, int mode, String mac,
			String ip, String mask, String gateway, String dns,
			ResultCallback callback) {
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=3"
				+ "&ip=" + ip + "&mask=" + mask + "&gw=" + gateway + "&dns="
				+ dns;
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			HttpUtils.getAsync("http://" + routerIp + "/" + command,
					new ConfigStaticCallbackA(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 37);
		}

	}
	
	/**
	 * Unlike the other variants named the same way, this one keeps the same branching as
	 * setWanConfStatic. It differs only in using ConfigStaticCallbackB on the direct route.
	 */
	public void setWanConfStaticDebug(int deviceId,MainService mainService, int mode, String mac,
			String ip, String mask, String gateway, String dns,
			ResultCallback callback) {
		final String command = NET_SET_WAN_CONF + "mac=" + mac + "&mode=3"
				+ "&ip=" + ip + "&mask=" + mask + "&gw=" + gateway + "&dns="
				+ dns;
		if (AppConfig.getInstance().isInSetup() || mainService == null) {
			HttpUtils.getAsync("http://" + routerIp + "/" + command,
					new ConfigStaticCallbackB(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 37);
		}
	}

	public void detectWan(ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
				LogUtil.d("zoltan  misinsamewifi" + AppConfig.getInstance().isInSetup());
				// Logurl and url are the same string; the first only feeds the log.
				final String Logurl = "http://" + routerIp + CHECK_WAN;
				LogUtil.d(Logurl);
				
				final String url = "http://" + routerIp + CHECK_WAN;
				HttpUtils.getAsync(url, new CheckWanCallback(this,callback));
		} else {
			Log.e("ender", "only direct wifi is allowed222");
		}
	}

	/**
	 * Always uses direct HTTP, whatever the setup state. getWanConf is the version that can use
	 * the relay route instead.
	 */
	public void getWanConfRaw(ResultCallback callback) {
		final String url = "http://" + routerIp + NET_GET_WAN_CONF;
		HttpUtils.getAsync(url, new WanConfigCallbackA(this,callback));
	}

	/**
	 * Relay index 36 belongs to this getter. Outside setup mode mainService must be non-null.
	 */
	public void getWanConf(int deviceId, MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + NET_GET_WAN_CONF;
			HttpUtils.getAsync(url, new WanConfigCallbackB(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + NET_GET_WAN_CONF, callback, 36);
		}
	}

	/**
	 * The direct route uses ApListCallback and the relay route index 33.
	 */
	public void getApList(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + AP_GET_LIST;
			HttpUtils.getAsync(url, new ApListCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + AP_GET_LIST,
					callback, 33);
		}
	}

	/**
	 * Relay index 34 is shared with setQos.
	 */
	public void getQos(int deviceId,MainService mainService, ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + QOS_GET;
			HttpUtils.getAsync(url, new QosCallback(this,callback));
		} else {
			mainService
					.sendIndexedRequest(deviceId, "POST " + QOS_GET, callback, 34);
		}
	}

	public void setQos(int deviceId,int enable,int upload,int download, MainService mainService,ResultCallback callback) {
		// The three ints are sent as decimal text. For example, enable 1, upload 512 and download
		// 2048 give "up=512&down=2048&enable=1".
		final String command = QOS_SET + "up=" + upload + "&down="
				+ download + "&enable=" + enable;
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetQosCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST "
					+ "/" + command, callback, 34);
		}
	}

	/**
	 * Relay index 35 is shared with setTxRate.
	 */
	public void getTxRate(int deviceId, MainService mainService,
			ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + TX_RATE_GET;
			HttpUtils.getAsync(url, new TxRateCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + TX_RATE_GET,
					callback, 35);
		}
	}

	public void setTxRate(int deviceId, MainService mainService,int txRate,
			ResultCallback callback) {
		final String command = TX_RATE_SET + txRate;
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new SetTxRateCallback(this,callback));
		} else {
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command,
					callback, 35);
		}
	}

	public void setWifiLt(MainService mainService,Boolean enable, boolean timeEnable,String week, String shour, String sminute, 
			String ehour, String eminute, ResultCallback callback) {
		// enable is a boxed Boolean, so a null value throws when it is unboxed here. For example,
		// true, false, "1", "22", "0", "7", "0" produce
		// "enable=1&time_on=0&week=1&sh=22&sm=0&eh=7&em=0".
		String command = String.format(WIFI_LT_SET,enable?"1":"0", timeEnable?"1":"0", week, shour, sminute, ehour, eminute);
		if (AppConfig.getInstance().isInSetup()) {
			LogUtil.d("set net wifi off_http");
			LogUtil.d("http://" + routerIp + "/" + command);
			HttpUtils.getAsync("http://" + routerIp + "/" + command, new SetWifiOffCallback(this,callback));
		} else {
			LogUtil.d("set net wifi off_tcp");
			// The device id comes from AppConfig rather than from a parameter, so the relay route
			// goes to whichever device AppConfig holds for this service.
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + "/" + command, callback, 52);
		}
	}

	/**
	 * Relay index 52 is shared with setWifiLt.
	 */
	public void getWifiLt(MainService mainService, ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + WIFI_LT_GET;
			HttpUtils.getAsync(url, new GetWifiOffCallbackA(this,callback));
		} else {
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + WIFI_LT_GET,
					callback, 52);
		}
	}

	public void setHostPic(String mac, String type, MainService mainService, ResultCallback callback) {
		// For example, mac "aa:bb" and type "2" produce "mac=aa:bb&pic=2". Relay index 53 belongs
		// to this method.
		final String command = String.format(HOST_PIC_SET,mac, type);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new GetWifiOffCallbackB(this,callback));
		} else {
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + "/" + command, callback, 53);
		}
	
	}

	public void setNewPush(MainService mainService,ResultCallback callback,int op){
		String command = null;
		// op selects the command: 0 sends act=off, 1 sends act=on and 2 sends act=dump.
		switch (op) {
		case 0:
			command = NEW_PUSH_OFF;
			break;
		case 1:
			command = NEW_PUSH_ON;
			break;
		case 2:
			command = NEW_PUSH_DUMP;
			break;

		default:
			break;
		}	
		LogUtil.d(command);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new PassThroughCallbackA(this,callback));
		} else {
			// The device id is read from AppConfig at call time, as in the other methods that take
			// no deviceId parameter.
			int deviceId = AppConfig.getInstance().getDeviceId(mainService);
			LogUtil.d(command);
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 54);
		}
	}
	
	public void setHostPush(MainService mainService,ResultCallback callback,boolean one_key,String mac) {
		// one_key true sends "act=on" and false sends "act=off". Relay index 55 belongs to this
		// method.
		String action = one_key ? "on" : "off";
		String command = String.format(HOST_PUSH_SET,mac, action);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			LogUtil.d("zoltan data" + command);
			HttpUtils.getAsync(url, new PassThroughCallbackB(this,callback));
		} else {
			int deviceId = AppConfig.getInstance().getDeviceId(mainService);
			LogUtil.d("zoltan data" + command);
			mainService.sendIndexedRequest(deviceId, "POST " + "/" + command, callback, 55);
		}
	}
	
	/**
	 * Sends whatever full URL it is given unchanged, bypassing routerIp and the setup check.
	 */
	public void sendRequest(String url, HttpCallback asyncCallback) {
		HttpUtils.getAsync(url, asyncCallback);
	}

	public void stopTestSpeed(MainService mainService,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + TEST_SPEED_STOP;
			// NoOpCallback receives only this instance, so on the direct route the caller's
			// callback is never called.
			HttpUtils.getAsync(url, new NoOpCallback(this));
		} else if(mainService != null) {
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + TEST_SPEED_STOP, callback, 31);
		}
	
	}
	
	public void setLed(boolean enable, MainService mainService ,ResultCallback callback) {
		String command = null;
		// enable picks the constant, LED_ON or LED_OFF. Relay index 57 is shared with dumpLed.
		if (enable) {
			command = LED_ON;
		} else {
			command = LED_OFF;
		}
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new PassThroughCallbackC(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + "/" + command, callback, 57);
		} 
	}
	
	public void dumpLed(MainService mainService ,ResultCallback callback) {
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + LED_DUMP;
			HttpUtils.getAsync(url, new PassThroughCallbackD(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + LED_DUMP, callback, 57);
		} 
	}
	/**
	 * Probes reachability of a public website with a 5000 ms timeout, independent of the router.
	 * An exception thrown while starting the request is turned into onFailure, so the caller gets
	 * an answer even then.
	 */
	public void checkInternet(HttpCallback callback) {
		try {
			HttpUtils.getAsyncWithTimeout("http://www.baidu.com", callback, 5000);
		} catch (Exception e) {
			callback.onFailure();
			e.printStackTrace();
		}
	}

	public void dumpHostNat(String mac, MainService mainService ,ResultCallback callback) {
		// The MAC fills the only slot. Relay index 58 is shared with setHostNat.
		String command = String.format(HOST_NAT_DUMP,mac);
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new PassThroughCallbackE(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + "/" + command, callback, 58);
		}
	}
	
	public void setHostNat(String mac, MainService mainService ,ResultCallback callback,
			String act,int out_port,int in_port,int proto,int enable) {
		// For example, act "add", out_port 8080, in_port 80, proto 1 and enable 1 give
		// "&act=add&out_port=8080&in_port=80&proto=1&enable=1".
		String command = String.format(HOST_NAT_SET, mac,act,out_port+"",in_port+"",proto+"",enable+"");
		if (AppConfig.getInstance().isInSetup()) {
			final String url = "http://" + routerIp + "/" + command;
			HttpUtils.getAsync(url, new PassThroughCallbackF(this,callback));
		} else if(mainService != null){
			mainService.sendIndexedRequest(AppConfig.getInstance().getDeviceId(mainService), "POST " + "/" + command, callback, 58);
		}
	}
	/**
	 * Holding the instance in a nested class defers its creation until getInstance first touches
	 * this class.
	 */
	private static class InstanceHolder {

		/**
		 * This is created once, during class initialization, and never replaced.
		 */
		private static RouterApi instance = new RouterApi();
	}
}
