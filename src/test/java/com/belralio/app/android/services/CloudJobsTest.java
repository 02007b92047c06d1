/*
 * Drives cloud login and push jobs end to end through MainService and MainService2 against
 * StandIns.cloud under Robolectric. Each test logs in or binds the services, then uses
 * StandIns.waitFor to wait for a value that a callback or a local broadcast fills in. It then
 * checks the result codes, device lists, config values and toasts that follow. Broadcasts are
 * collected by listen into a list that waitHeard polls.
 */
package com.belralio.app.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.company.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

/**
 * Cloud jobs driven through the services as their screens drive them: 3 and 4 (as LoginActivity calls MainService),
 * and the background jobs 69 (config side-fetches), 72 (cloud pushes) and 82 (MainService2).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

	/**
	 * The Robolectric application serves as the Context for config and broadcasts, and is cast to
	 * BelraLioApplication to read the fetched lists.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every test starts from what StandIns.start() prepares.
		StandIns.start();
	}

	/** Logs in as LoginActivity.attemptLogin does (typed password, hashed by the service); the login callback's code. */
	private int login(MainService service, String phone, String password) throws Exception {
		// Integer.MIN_VALUE marks that no callback has come yet, since the codes these tests
		// expect (0 and 2) differ from it. The one-slot array lets the lambda write the code.
		final int[] code = { Integer.MIN_VALUE };
		service.loginAccount(phone, password, true, (c, data) -> code[0] = c);
		// Polls until the callback has set a code, for up to 15 seconds.
		StandIns.waitFor(() -> code[0] != Integer.MIN_VALUE, 15000);
		return code[0];
	}

	@Test
	public void job03_phoneLoginReachesKeepServer() throws Exception {
		CloudStandIn.Account account = StandIns.cloud.addAccount("13800000003", "secret");
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		MainService service = StandIns.bindServices();
		// The same service logs in twice: the wrong password gives 2, then the right one gives 0,
		// so a failed login does not block a later one on that service.
		assertEquals(2, login(service, "13800000003", "wrong1")); // the cloud's wrong-password code, as LoginActivity shows it
		assertEquals(0, login(service, "13800000003", "secret"));
		assertEquals(account.id, service.getUserId());
		// The account's client field, recorded by the cloud at login, must begin with "Android_".
		assertTrue(account.client.startsWith("Android_"));
	}

	@Test
	public void job04_openIdLoginThroughSignIn() throws Exception {
		// The property fixes the open id that the sign-in reports; it is cleared once the id has
		// been read, so later tests do not get it.
		System.setProperty(UMServiceFactory.PROP_OPENID, "qq-user-4");
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		MainService service = StandIns.bindServices();
		final String[] openId = { null };
		// LoginActivity.authPlatform: the sign-in hands back the open id (OauthAuthListener reads "openid" for QQ)
		UMServiceFactory.getUMSocialService("com.umeng.login").doOauthVerify(app, SHARE_MEDIA.QQ,
				new SocializeListeners.UMAuthListener() {
					public void onStart(SHARE_MEDIA platform) {}
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						openId[0] = value.getString("openid");
					}
					public void onError(SocializeException e, SHARE_MEDIA platform) {}
					public void onCancel(SHARE_MEDIA platform) {}
				});
		StandIns.waitFor(() -> openId[0] != null, 5000);
		System.clearProperty(UMServiceFactory.PROP_OPENID);
		final int[] code = { Integer.MIN_VALUE };
		// Login type 2 is passed with the open id. The cloud stores the account under
		// HashUtil.hash of that id, which is how the lines below find it and see loginType 2.
		service.loginCode(openId[0], (byte) 2, true, (c, data) -> code[0] = c); // as OauthDataListener does
		StandIns.waitFor(() -> code[0] != Integer.MIN_VALUE, 15000);
		assertEquals(0, code[0]);
		CloudStandIn.Account account = StandIns.cloud.account(HashUtil.hash("qq-user-4"));
		assertEquals(2, account.loginType);
		assertEquals(account.id, service.getUserId());
	}

	@Test
	public void job69_configFetchesListedUrls() throws Exception {
		StandIns.loginOwner("13800000069", true);
		BelraLioApplication application = (BelraLioApplication) app;
		// Waits for all four side-fetches to land within 10 seconds: ad notices, limit models, a
		// non-empty model name list and a non-empty study site list. Waiting on only one would let
		// the asserts below race the others.
		StandIns.waitFor(() -> application.getAdNotices() != null && application.getLimitModels() != null
				&& application.getModelNames() != null && application.getModelNames().size() > 0
				&& !AppConfig.getStudyWebSiteList(app).isEmpty(), 10000);
		assertEquals("Summer offer", application.getAdNotices().get(0).getName());
		assertEquals("Laptop", application.getModelNames().get(2));
		assertEquals(3, application.getLimitModels().size());
		assertEquals(4, AppConfig.getStudyWebSiteList(app).size());
		// The app info URL, taken from the fetched config, must end with the "/app/inf/" path.
		assertTrue(AppConfig.getInstance().getAppInfUrl(app).endsWith("/app/inf/"));
	}

	@Test
	public void job72_routerStatusAndKickOfflinePushes() throws Exception {
		MainService service = StandIns.loginOwner("13800000072", true);
		// Listening starts before the pushes, so neither broadcast can be missed.
		List<Intent> heard = listen("device_status_changed", "kick_offline");
		StandIns.cloud.setOnline(StandIns.ROUTER_ID, false); // 3106
		// The status broadcast must carry the router's id and device_status 0, the value that
		// setOnline(false) leads to.
		StandIns.waitFor(() -> heard.stream().anyMatch(i -> i.getIntExtra("device_id", 0) == StandIns.ROUTER_ID
				&& i.getIntExtra("device_status", -1) == 0), 5000);
		StandIns.cloud.sendOffline(service.getUserId(), 1); // 3105: logged in elsewhere
		waitHeard(heard, "kick_offline");
		// Besides the broadcast, the kick-offline push shows app_kick_offline as a toast.
		assertEquals(app.getString(R.string.app_kick_offline), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job72_subAccountGrantedThenRevoked() throws Exception {
		CloudStandIn.Account owner = StandIns.cloud.addAccount("13800000073", "secret");
		StandIns.cloud.bindRouter(owner, StandIns.ROUTER_ID, StandIns.ROUTER_SSID);
		CloudStandIn.Account friend = StandIns.cloud.addAccount("13800000173", "secret");
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		MainService service = StandIns.bindServices();
		assertEquals(0, login(service, "13800000173", "secret"));
		// Before any share, the friend's account sees no devices.
		assertTrue(service.getDevices().isEmpty());
		List<Intent> heard = listen("refresh_device_id", "kick_offline");

		// Granting sub-account rights makes the service refresh its device list, toast the grant
		// naming the router's SSID, and store the router as the current device in AppConfig.
		StandIns.cloud.share(StandIns.ROUTER_ID, friend, true); // 3112
		waitHeard(heard, "refresh_device_id");
		assertEquals("你在路由器B-LINK-Home上被授予子账号权限", ShadowToast.getTextOfLatestToast());
		assertEquals(StandIns.ROUTER_ID, service.getDevices().get(0).getId());
		assertEquals(StandIns.ROUTER_ID, AppConfig.getInstance().getDeviceId(app));

		// Revoking leads to a kick_offline broadcast and a toast of the revoke, and the device
		// list is empty again.
		StandIns.cloud.share(StandIns.ROUTER_ID, friend, false); // 3111, then 3137 asks who owns it
		waitHeard(heard, "kick_offline");
		assertEquals("你在路由器B-LINK-Home上子账号权限被取消", ShadowToast.getTextOfLatestToast());
		assertTrue(service.getDevices().isEmpty());
	}

	@Test
	public void job82_mainService2SendsLoginFromItsOwnConfig() throws Exception {
		StandIns.cloud.addAccount("13800000082", "secret");
		// setupService creates the service and runs its onCreate without binding through StandIns,
		// so MainService2 works from its own config.
		MainService2 service2 = Robolectric.setupService(MainService2.class);
		final int[] code = { Integer.MIN_VALUE };
		// Its config (ConfigFetchCallback2) names the login server; 3002 is answered there (what 9 on an error).
		service2.login("13800000082", "wrong1", true, (c, data) -> code[0] = c);
		StandIns.waitFor(() -> code[0] != Integer.MIN_VALUE, 15000);
		// A wrong password gives 2 here, the same code MainService's login gives in job03.
		assertEquals(2, code[0]);
		assertTrue(AppConfig.getInstance().getAppInfUrl(app).endsWith("/app/inf/"));
	}

	/**
	 * Matches any intent of that action heard since listen was called, including earlier ones. A
	 * second wait for the same action therefore returns at once on the first intent.
	 */
	private static void waitHeard(List<Intent> heard, String action) throws Exception {
		StandIns.waitFor(() -> heard.stream().anyMatch(i -> action.equals(i.getAction())), 5000);
	}

	/** Local broadcasts of these actions, in the order heard. */
	private List<Intent> listen(String... actions) {
		// Filled in the order the receiver hears intents, and read by waitFor and the tests while
		// it grows.
		final List<Intent> heard = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter();
		for (String a : actions) {
			filter.addAction(a);
		}
		// The receiver is registered on the app's LocalBroadcastManager, so only broadcasts sent
		// through it are heard.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				heard.add(intent);
			}
		}, filter);
		return heard;
	}
}
