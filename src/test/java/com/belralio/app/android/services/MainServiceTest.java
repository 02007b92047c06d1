package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 68: config fetch, login server, keep server, device list. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

	@Before
	public void setUp() throws Exception {
		StandIns.start();
	}

	@Test
	public void job68_loginReachesKeepServerWithDeviceList() throws Exception {
		standin.CloudStandIn.Account owner = StandIns.cloud.addAccount("13800000068", "secret68");
		StandIns.cloud.bindRouter(owner, 20001, "B-LINK-Home");
		StandIns.joinRouterWifi("B-LINK-Home");
		MainService service = StandIns.bindServices();
		final List<Integer> codes = new ArrayList<Integer>();
		service.loginAccount("13800000068", "secret68", true, new ResultCallback() {
			public void onResult(int code, Object data) {
				System.out.println("login result " + code + " " + data);
				codes.add(code);
			}
		});
		StandIns.waitFor(() -> !codes.isEmpty(), 15000);
		StandIns.waitFor(() -> service.getDevices() != null && !service.getDevices().isEmpty(), 15000);
		System.out.println("devices " + service.getDevices());
		assertEquals(Integer.valueOf(0), codes.get(0));
	}
}
