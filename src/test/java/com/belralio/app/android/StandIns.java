package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.CloudStandIn;
import standin.RouterStandIn;
import standin.WebStandIn;

/**
 * Starts the stand-ins once per test JVM (router on 127.0.0.2:80, the gateway; cloud login/keep servers on
 * 127.0.0.1:17001/17002; web on 127.0.0.1:443/80, reached through the hosts file and trust store that the
 * surefire settings name), and puts the phone on the router's Wi-Fi through Robolectric's Wi-Fi shadows.
 */
public final class StandIns {

	public static final String ROUTER_IP = "127.0.0.2";
	public static RouterStandIn router;
	public static CloudStandIn cloud;
	public static WebStandIn web;

	private StandIns() {}

	public static synchronized void start() throws Exception {
		if (router != null) {
			return;
		}
		cloud = CloudStandIn.start("127.0.0.1", 17001, 17002);
		web = WebStandIn.start("127.0.0.1", 443, 80, "127.0.0.1", 17001);
		router = RouterStandIn.start(ROUTER_IP, 80);
	}

	/** The phone joins the router's Wi-Fi: DHCP gateway = the router stand-in, SSID = the router's. */
	public static void joinRouterWifi(String ssid) {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0200007F; // 127.0.0.2, low byte first as Android gives it
		dhcp.ipAddress = 0x6400007F;
		shadowOf(wifi).setDhcpInfo(dhcp);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID("94:8b:03:00:00:01");
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** Runs the main looper until the condition holds (replies come back on worker threads). */
	public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
