/*
 * Checks two things. First, that MainService logs an owner in through to the keep server and gets
 * the router in its device list. Second, that a router command gets a reply when the owner is away
 * from home. The second argument of StandIns.loginOwner matches what AppConfig.isInSetup reports
 * afterwards, true at home and false away.
 */
package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 68: config fetch, login server, keep server, device list; router commands on the LAN or relayed. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

	@Before
	public void setUp() throws Exception {
		StandIns.start();
	}

	@Test
	public void job68_loginReachesKeepServerWithDeviceList() throws Exception {
		MainService service = StandIns.loginOwner("13800000068", true);
		// The list holds exactly one device, and its id is the router's.
		assertEquals(1, service.getDevices().size());
		assertEquals(StandIns.ROUTER_ID, service.getDevices().get(0).getId());
		assertTrue(AppConfig.getInstance().isInSetup());
	}

	@Test
	public void routerCommandIsRelayedAwayFromHome() throws Exception {
		MainService service = StandIns.loginOwner("13800000069", false);
		assertTrue(!AppConfig.getInstance().isInSetup());
		final Object[] reply = { null };
		RouterApi.getInstance().getWifiAp(StandIns.ROUTER_ID, service, new ResultCallback() {
			public void onResult(int code, Object data) {
				reply[0] = data;
			}
		});
		StandIns.waitFor(() -> reply[0] != null, 10000);
		// The reply data is a JSON string of the router's Wi-Fi settings, and its ssid must be
		// B-LINK-Home.
		assertTrue(((String) reply[0]).contains("\"ssid\":\"B-LINK-Home\""));
	}
}
