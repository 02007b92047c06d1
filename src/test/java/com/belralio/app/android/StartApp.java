package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belralio.app.android.activities.GuideActivity;
import com.belralio.app.android.activities.LauncherActivity;
import com.belralio.app.company.android.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app for a look, not a test (its name keeps it out of `mvn test`; the README names the command): the
 * stand-ins, the phone on the router's Wi-Fi with the router's and a neighbour's network in its scan results
 * (Robolectric's Wi-Fi and connectivity shadows), then LauncherActivity. Every screen that the screen shown starts
 * is built in turn, and each one's class name and visible texts are printed. On a first run the guide waits for
 * its "start" button: that one tap is made as the user would, and the guide's result goes back to the launcher.
 * The run ends when the screen shown opens no other within 5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandIns.start();
		StandIns.bindServices();
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
				network(StandIns.ROUTER_SSID), network("Neighbour")));

		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Activity screen = launcher;
		print(screen);
		for (int i = 0; i < 20; i++) {
			Intent next = next(screen);
			if (next == null && screen instanceof GuideActivity) {
				screen.findViewById(R.id.start).performClick();
				shadowOf(launcher).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
				screen = launcher;
				next = next(screen);
			}
			if (next == null) {
				break;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
			print(screen);
		}
		System.out.println("== end: " + screen.getClass().getSimpleName() + " opens no other screen");
	}

	private static ScanResult network(String ssid) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.capabilities = "[WPA2-PSK-CCMP][ESS]";
		return result;
	}

	/** The screen this one starts within 5 s, or null. */
	private static Intent next(Activity screen) throws InterruptedException {
		try {
			StandIns.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
		} catch (AssertionError timedOut) {
			return null;
		}
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void print(Activity screen) throws InterruptedException {
		long start = System.currentTimeMillis();
		StandIns.waitFor(() -> System.currentTimeMillis() - start > 1000, 2000); // laid out, first replies in
		System.out.println("== " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "(" + text.getHint() + ")" : "";
			if (shown.length() > 0) {
				System.out.println("   " + (view instanceof Button ? "[" + shown + "]" : shown));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
