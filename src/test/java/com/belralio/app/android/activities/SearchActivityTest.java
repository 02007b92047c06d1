/*
 * Tests SearchActivity's scan list and where joining the router's network leads. setUp joins the
 * router Wi-Fi and gives Robolectric's WifiManager shadow two WPA2 scan results. The test first
 * sets the router's WAN to PPPoE with the account old/old, so the join opens ConfigWanActivity. It
 * then resets the router through its protocol URL, so the same join opens LoginActivity to bind
 * it.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10: find the router's Wi-Fi, check it is the router, route to WAN setup or to binding. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		StandIns.bindServices();
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		// Two scan results are set here, so both the hint's count and the list's adapter count
		// below must be 2.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
				network(StandIns.ROUTER_SSID, "[WPA2-PSK-CCMP][ESS]"), network("Neighbour", "[WPA2-PSK-CCMP][ESS]")));
	}

	/**
	 * The ScanResult is built with its public constructor and its public fields are set directly.
	 * Only SSID and capabilities are filled in, and the rest keep their defaults.
	 */
	private static ScanResult network(String ssid, String capabilities) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.capabilities = capabilities;
		return result;
	}

	/** Taps the list's first network, types its password in the dialog, confirms; the screen opened next. */
	private Intent joinFirstNetwork(SearchActivity search) throws Exception {
		ListView list = (ListView) search.findViewById(R.id.scan_list);
		// performItemClick runs the list's item click listener for position 0. That listener shows
		// the password dialog, which is then read back through ShadowAlertDialog.
		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("home12345");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waiting uses peek so the intent stays queued, and get then removes it. This lets the
		// second joinFirstNetwork call wait for a fresh start instead of seeing the first one.
		StandIns.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 10000);
		return shadowOf(search).getNextStartedActivity();
	}

	@Test
	public void job10_findsRouterAndRoutesToSetupOrBinding() throws Exception {
		// the router's WAN is up but the provider refuses its PPPoE account: not on the Internet
		StandIns.router.handle("/protocol.csp?fname=net&opt=wan_conf&function=set&mode=2&user=old&passwd=old");
		// The WAN change is made before the screen is built, so the check that follows the join
		// sees a router that is off the Internet.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		StandIns.waitFor(() -> true, 0);
		assertEquals(String.format(app.getString(R.string.search_wifi_found), 2),
				((TextView) search.findViewById(R.id.hint)).getText().toString());
		assertEquals(2, ((ListView) search.findViewById(R.id.scan_list)).getAdapter().getCount());

		Intent setup = joinFirstNetwork(search);
		assertEquals(ConfigWanActivity.class.getName(), setup.getComponent().getClassName());
		assertEquals(2, setup.getIntExtra("wan_mode", 0)); // PPPoE, as wan_detect reports
		// In both branches the router id travels as the need_to_bind_device extra, so binding can
		// follow either the setup screen or the login screen.
		assertEquals(StandIns.ROUTER_ID, setup.getIntExtra("need_to_bind_device", 0));

		StandIns.router.handle("/protocol.csp?fname=system&opt=setting&action=default&function=set"); // back online
		Intent bind = joinFirstNetwork(search);
		assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals(StandIns.ROUTER_ID, bind.getIntExtra("need_to_bind_device", 0));
		// Besides the extra, AppConfig stores the SSID as the name of the device to bind.
		assertEquals(StandIns.ROUTER_SSID, AppConfig.getInstance().getNeedToBindDeviceName(app));
	}
}
