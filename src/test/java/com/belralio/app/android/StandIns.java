package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import com.belralio.app.android.services.MainService;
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
	public static RouterStandIn router;
	public static CloudStandIn cloud;
	public static WebStandIn web;

	private StandIns() {}

	public static synchronized void start() throws Exception {
		if (router != null) {
			return;
		}
		System.setProperty("standin.router", ROUTER_IP + ":80");
		cloud = CloudStandIn.start(HOST, 17001, 17002);
		web = WebStandIn.start(HOST, 443, 80, HOST, 17001);
		router = RouterStandIn.start(ROUTER_IP, 80);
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
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = ipv4(ROUTER_IP);
		dhcp.ipAddress = ipv4(NET + ".100");
		shadowOf(wifi).setDhcpInfo(dhcp);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID("94:8b:03:00:00:01");
		shadowOf(wifi).setConnectionInfo(info);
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
}
