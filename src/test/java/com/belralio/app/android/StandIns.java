package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.android.services.MainService2;

import standin.CloudStandIn;
import standin.RouterStandIn;
import standin.WebStandIn;

/**
 * Starts the stand-ins once per test JVM on the loopback net of the setting standin.net (default 127.0.0): the
 * router on .2:80 (the gateway), the cloud login/keep servers on .1:17001/17002, the web on .1:443/80 (reached
 * through the hosts file and trust store that the surefire settings name), and puts the phone on the router's
 * Wi-Fi through Robolectric's Wi-Fi shadows.
 */
public final class StandIns {

	public static final String NET = System.getProperty("standin.net", "127.0.0");
	public static final String HOST = NET + ".1";
	public static final String ROUTER_IP = NET + ".2";
	/** The router of the seed (stubs/standin/router.json). */
	public static final int ROUTER_ID = 20001;
	public static final String ROUTER_SSID = "B-LINK-Home";
	public static RouterStandIn router;
	public static CloudStandIn cloud;
	public static WebStandIn web;

	private StandIns() {}

	/** Starts the stand-ins if needed; every call (one a test) resets the router's state and the app's statics. */
	public static synchronized void start() throws Exception {
		resetApp();
		if (router != null) {
			router.handle("/protocol.csp?fname=system&opt=setting&action=default&function=set");
			return;
		}
		System.setProperty("standin.router", ROUTER_IP + ":80");
		cloud = CloudStandIn.start(HOST, 17001, 17002);
		web = WebStandIn.start(HOST, 443, 80, HOST, 17001);
		router = RouterStandIn.start(ROUTER_IP, 80);
	}

	/** The app's process-wide state, which outlives a Robolectric test in the shared sandbox. */
	private static void resetApp() throws Exception {
		Field instance = AppConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		AppConfig.initialized = false;
		AppConfig.counter = -1;
		AppConfig.routerConnected = false;
		AppConfig.mainPageCache.clear();
		Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
		BelraLioApplication.isRunning = false;
		BelraLioApplication.dataManager = null;
		MainActivity.viewPager = null;
		MainActivity.resumed = false;
		if (MainService.socketClient != null) {
			MainService.socketClient.close();
			MainService.socketClient = null;
		}
	}

	/**
	 * An owner account of the cloud with the router (device 20001) bound and chosen, saved as the login screen saves it, and
	 * logged in through MainService: on the router's Wi-Fi (router calls go over the LAN) or on another Wi-Fi
	 * (router calls are relayed through the cloud).
	 */
	public static MainService loginOwner(String phone, boolean onRouterWifi) throws Exception {
		CloudStandIn.Account owner = cloud.addAccount(phone, "secret");
		cloud.bindRouter(owner, ROUTER_ID, ROUTER_SSID);
		if (onRouterWifi) {
			joinRouterWifi(ROUTER_SSID);
		} else {
			joinOtherWifi();
		}
		Application app = RuntimeEnvironment.getApplication();
		Account account = new Account();
		account.setPhone(phone);
		account.setPassword(HashUtil.hash("secret"));
		account.setLoginType((byte) 1);
		account.setLoginSucceeded(true);
		AppUtils.saveAccount(app, account);
		AppConfig.getInstance().setDeviceId(ROUTER_ID, app); // as saved when the router was bound
		MainService service = bindServices();
		final int[] result = { -1 };
		service.loginAccount(phone, "secret", true, new ResultCallback() {
			public void onResult(int code, Object data) {
				result[0] = code;
			}
		});
		waitFor(() -> result[0] == 0, 15000);
		return service;
	}

	/** The phone on a Wi-Fi that is not the router's: its gateway answers nothing. */
	public static void joinOtherWifi() {
		joinWifi("Cafe-Free", NET + ".3");
	}

	/** Binding MainService (and MainService2) hands the activities the real service, created as Android would. */
	public static MainService bindServices() {
		Application app = RuntimeEnvironment.getApplication();
		MainService service = Robolectric.setupService(MainService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MainService.class),
				new ComponentName(app, MainService.class), service.onBind(null));
		MainService2 service2 = Robolectric.setupService(MainService2.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MainService2.class),
				new ComponentName(app, MainService2.class), service2.onBind(null));
		return service;
	}

	/** The phone joins the router's Wi-Fi: DHCP gateway = the router stand-in, SSID = the router's. */
	public static void joinRouterWifi(String ssid) {
		joinWifi(ssid, ROUTER_IP);
	}

	private static void joinWifi(String ssid, String gateway) {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = ipv4(gateway);
		dhcp.ipAddress = ipv4(NET + ".100");
		shadowOf(wifi).setDhcpInfo(dhcp);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID("94:8b:03:00:00:01");
		shadowOf(wifi).setConnectionInfo(info);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** An address as Android's DHCP info holds it: low byte first. */
	private static int ipv4(String ip) {
		String[] b = ip.split("\\.");
		return Integer.parseInt(b[0]) | Integer.parseInt(b[1]) << 8 | Integer.parseInt(b[2]) << 16 | Integer.parseInt(b[3]) << 24;
	}

	/** Runs the main looper, its clock kept in step with real time, until the condition holds. */
	public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long start = System.currentTimeMillis();
		long last = start;
		while (!condition.getAsBoolean()) {
			long now = System.currentTimeMillis();
			if (now - start > millis) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(now - last, TimeUnit.MILLISECONDS);
			last = now;
			Thread.sleep(20);
		}
	}

	/** The latest dialog still showing that is the one looked for, or null (a loading indicator or a notice may show after it). */
	public static Dialog showingDialog(Predicate<Dialog> which) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && which.test(shown.get(i))) {
				return shown.get(i);
			}
		}
		return null;
	}
}
