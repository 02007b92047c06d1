/*
 * Drives the router settings screens end to end under Robolectric. Each test logs an owner in
 * through StandIns, opens SettingActivity, taps rows to get the started intent and builds that
 * screen by hand with start. It then fills fields and checks toasts, field errors and the JSON
 * state of StandIns.router or StandIns.cloud. Most behaviours are checked once on the router's
 * Wi-Fi and once away from it, and router failures are injected with failNext before a click.
 * Helpers chain: settings feeds open, open feeds start, and wanScreen, relayScreen, lanScreen,
 * portScreen, ledScreen and alertScreen add a wait for loaded data.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.umeng.message.PushAgent;
import com.belralio.app.company.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The router's settings (jobs 7, 53-65), on the router's LAN and relayed through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		// screens of earlier tests were never destroyed: their receivers must not hear this test's broadcasts
		Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
		// mInstance is the static singleton of the support LocalBroadcastManager. Setting it to
		// null makes the next getInstance create a fresh manager with an empty receiver list. If
		// the field name does not match the library in use, getDeclaredField throws and every test
		// fails in setUp.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Logs the owner in and opens Settings; waits until its rows take clicks. */
	static SettingActivity settings(String phone, boolean onRouterWifi) throws Exception {
		// Each test passes a phone number that no other test here uses, together with whether the
		// phone is on the router's Wi-Fi.
		StandIns.loginOwner(phone, onRouterWifi);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Settings attaches its row listeners only after its router check, so a click listener on
		// config_ip marks the screen as ready. The test that expects that row to stay off waits on
		// check_update instead.
		StandIns.waitFor(() -> settings.findViewById(R.id.config_ip).hasOnClickListeners(), 10000);
		return settings;
	}

	/** Taps a row of the screen and returns the screen it starts. */
	static Intent open(Activity from, int row) throws Exception {
		// The wait peeks so the intent stays queued, and get then removes it. Each call consumes
		// exactly one started intent.
		from.findViewById(row).performClick();
		StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Starts the screen an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component name and the cast is unchecked. A wrong
		// target type therefore fails with ClassCastException at the caller's assignment, not
		// here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// The intent goes to buildActivity so the built screen sees the extras its opener added.
		// setup then runs the activity from create to resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads one named section of the router's JSON state, such as wifi, wan, isp, dhcpd or
	 * firmware. Tests also put values into it before the app reads that section, as with the
	 * firmware version.
	 */
	static JSONObject router(String part) {
		return StandIns.router.state().getJSONObject(part);
	}

	@Test
	public void job07_agreementShowsTheServicePage() throws Exception {
		StandIns.bindServices();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The register screen's agreement row gives the intent, and start turns it into the
		// AgreementActivity being checked.
		AgreementActivity agreement = start(open(register, R.id.agreement));
		String url = shadowOf((WebView) agreement.findViewById(R.id.agreement)).getLastLoadedUrl();
		// Robolectric's WebView renders nothing, so the page at the last loaded URL is fetched
		// directly to check its text.
		try (InputStream page = new URL(url).openStream()) { // what the WebView shows
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Terms of service"));
		}
		agreement.findViewById(R.id.back).performClick();
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void job53_settingsOpenFromAccountTabAfterSameWifiCheck() throws Exception {
		StandIns.loginOwner("13800000053", true);
		((BelraLioApplication) RuntimeEnvironment.getApplication()).setServerUrl("wendjia"); // as LauncherActivity.goMain
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// viewPager is a static field of MainActivity. The page is switched first, and the setting
		// view is then polled for until it exists.
		MainActivity.viewPager.setCurrentItem(3);
		StandIns.waitFor(() -> main.findViewById(R.id.setting) != null, 10000);
		Intent next = open(main, R.id.setting);
		// the router is offline for the cloud: Settings first checks that the phone is on the router's Wi-Fi
		AppConfig.getInstance().setSessionValid(true);
		AppConfig.getInstance().setInSetup(false);
		SettingActivity settings = start(next);
		// the rows open only when the check found the bound router on this Wi-Fi (SettingLoginCallback)
		StandIns.waitFor(() -> settings.findViewById(R.id.config_ip).hasOnClickListeners(), 10000);
		assertEquals(StandIns.ROUTER_ID, AppConfig.getInstance().getDeviceId(settings));
		assertEquals(String.format(settings.getString(R.string.binded_device_info), 1), text(settings, R.id.bind_info));
	}

	@Test
	public void settingsAwayFromOfflineRouterOfferOnlyUpdate() throws Exception {
		// The owner is away from the router's Wi-Fi and the router is offline for the cloud. The
		// check cannot reach the router, so only check_update gets a listener.
		StandIns.loginOwner("13800000054", false);
		AppConfig.getInstance().setSessionValid(true);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		StandIns.waitFor(() -> settings.findViewById(R.id.check_update).hasOnClickListeners(), 10000);
		// config_ip staying without a listener shows that the router rows stay closed.
		assertTrue(!settings.findViewById(R.id.config_ip).hasOnClickListeners());
		Intent next = open(settings, R.id.check_update);
		assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
		// The update screen is told by the router_unbind extra that no bound router was reached.
		assertTrue(next.getBooleanExtra("router_unbind", false));
	}

	@Test
	public void job54_wifiNameAndPasswordWithHiddenSsid() throws Exception {
		SettingActivity settings = settings("13800000541", true);
		ConfigWifi2Activity wifi = start(open(settings, R.id.config_wifi)); // firmware 1.21.0: the hidden-SSID screen
		// The SSID field is filled from the router asynchronously. Waiting for the current SSID
		// ensures typing starts only after the load.
		StandIns.waitFor(() -> text(wifi, R.id.account).equals(StandIns.ROUTER_SSID), 10000);
		type(wifi, R.id.account, "Home-5F");
		type(wifi, R.id.password, "newpass123");
		wifi.findViewById(R.id.toggle_wifi_hide).performClick();
		wifi.findViewById(R.id.confirm).performClick();
		// The first confirm only opens a dialog, and the dialog's own confirm sends the change.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> wifi.isFinishing(), 20000);
		// Success shows in four places: the screen finishes, the toast appears, the router's wifi
		// section holds ssid, passwd and hidden 1, and the cloud's name for the router follows the
		// new SSID.
		assertEquals(wifi.getString(R.string.config_wifi_succeed), ShadowToast.getTextOfLatestToast());
		assertEquals("Home-5F", router("wifi").getString("ssid"));
		assertEquals("newpass123", router("wifi").getString("passwd"));
		assertEquals(1, router("wifi").getIntValue("hidden"));
		assertEquals("Home-5F", StandIns.cloud.router(StandIns.ROUTER_ID).name);
	}

	@Test
	public void wifiOnOlderFirmwareRefusesEmptyPasswordAndShowsRouterError() throws Exception {
		// A firmware version below 1.21.0, set before Settings opens, sends config_wifi to
		// ConfigWifiActivity instead of ConfigWifi2Activity, with a toast right away.
		router("firmware").put("localfirm_version", "1.20.5");
		SettingActivity settings = settings("13800000542", false);
		ConfigWifiActivity wifi = start(open(settings, R.id.config_wifi));
		assertEquals("您的固件版本无法使用隐藏SSID功能,如需使用请升级固件", ShadowToast.getTextOfLatestToast());
		StandIns.waitFor(() -> text(wifi, R.id.account).equals(StandIns.ROUTER_SSID), 10000);
		// An empty password is caught before any request is made. The field gets psw_null as its
		// error and the router keeps home12345.
		type(wifi, R.id.password, "");
		wifi.findViewById(R.id.confirm).performClick();
		assertEquals(wifi.getString(R.string.psw_null), ((EditText) wifi.findViewById(R.id.password)).getError().toString());
		type(wifi, R.id.password, "newpass123");
		// failNext makes the router's next wifi_ap call fail with 10002. The toast waited for next
		// is the one the screen shows for that code, and the router's password stays unchanged.
		StandIns.router.failNext("wifi_ap", 10002);
		wifi.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> "输入无线名称(8-31位)".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("home12345", router("wifi").getString("passwd"));
		// This confirm is not failed, so the same input now reaches the router.
		wifi.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> "newpass123".equals(router("wifi").getString("passwd")), 10000);
	}

	/**
	 * Returns null when the field has no error, so callers can compare it with an expected message
	 * through assertEquals.
	 */
	static String error(Activity screen, int id) {
		CharSequence error = ((EditText) screen.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	@Test
	public void job55_wanStaticDhcpWithClonedMacAndPppoe() throws Exception {
		ConfigWanActivity wan = wanScreen("13800000055", true); // PPPoE now
		wan.findViewById(R.id.static_ip).performClick();
		type(wan, R.id.ip, "198.51.100.77");
		type(wan, R.id.netmask, "255.255.255.0");
		type(wan, R.id.gateway, "198.51.100.1");
		type(wan, R.id.dns, "198.51.100.2");
		wan.findViewById(R.id.confirm).performClick();
		// The asserts trace the router's wan mode values: 3 after the static confirm, 1 after the
		// dynamic one and 2 after PPPoE.
		StandIns.waitFor(() -> router("wan").getIntValue("mode") == 3, 10000);
		assertEquals("198.51.100.77", router("wan").getString("ip"));
		wan.findViewById(R.id.advance).performClick(); // clone MAC
		AlertDialog clone = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) clone.findViewById(R.id.name)).setText("94:8b:03:aa:bb:cc");
		// The cloned MAC is only checked after the DHCP confirm, where the wan mac must equal it.
		// Idling the main looper lets the dialog's posted work run before the mode is switched.
		clone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		wan.findViewById(R.id.dynamic_ip).performClick();
		wan.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(1, router("wan").getIntValue("mode"));
		assertEquals("94:8b:03:aa:bb:cc", router("wan").getString("mac"));
		router("isp").put("user", "user0202"); // a new broadband account
		router("isp").put("passwd", "pass&0202");
		// The isp section now holds the same user and password that are typed next, and the dial
		// below is expected to succeed against them.
		wan.findViewById(R.id.pppoe).performClick();
		type(wan, R.id.account, "user0202");
		type(wan, R.id.password, "pass&0202");
		wan.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> wan.isFinishing(), 20000);
		assertEquals(wan.getString(R.string.succeed_to_dial), ShadowToast.getTextOfLatestToast());
		assertEquals(2, router("wan").getIntValue("mode"));
		assertEquals("user0202", router("wan").getString("user"));
	}

	@Test
	public void wanRefusesBadInputAndShowsRouterError() throws Exception {
		// Local checks are tried one at a time before anything is sent. They cover an empty PPPoE
		// account, a password containing a space, an empty static IP, and an address with an octet
		// of 300.
		ConfigWanActivity wan = wanScreen("13800000056", false);
		type(wan, R.id.account, "");
		wan.findViewById(R.id.confirm).performClick();
		assertEquals(wan.getString(R.string.wan_username_empty_not_allowed), error(wan, R.id.account));
		type(wan, R.id.account, "user0303");
		type(wan, R.id.password, "pass 0303");
		wan.findViewById(R.id.confirm).performClick();
		assertEquals("密码不能包含空格", ShadowToast.getTextOfLatestToast());
		wan.findViewById(R.id.static_ip).performClick();
		type(wan, R.id.ip, "");
		wan.findViewById(R.id.confirm).performClick();
		assertEquals(wan.getString(R.string.ip_is_null), error(wan, R.id.ip));
		type(wan, R.id.ip, "198.51.100.300");
		wan.findViewById(R.id.confirm).performClick();
		assertEquals(wan.getString(R.string.invalid_website), error(wan, R.id.ip));
		wan.findViewById(R.id.dynamic_ip).performClick();
		// With wan_conf failing with 10007, the DHCP save is refused. The router's mode stays 2,
		// the PPPoE mode the screen opened with.
		StandIns.router.failNext("wan_conf", 10007);
		wan.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> "设置失败,请重新设置".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(2, router("wan").getIntValue("mode"));
	}

	@Test
	public void wanDialledWhileLoggedInGoesBackToTheMainScreen() throws Exception {
		StandIns.loginOwner("13800000551", true);
		// the search screen's intent, but dialling instead of only saving (no opener does this: started directly)
		ConfigWanActivity wan = start(new Intent(RuntimeEnvironment.getApplication(), ConfigWanActivity.class)
				.putExtra("need_to_bind_device", 0).putExtra("wan_mode", 2).putExtra("already_login", true));
		// With already_login true and wan_mode 2, a finished dial closes this screen and starts
		// MainActivity.
		type(wan, R.id.account, "user0101");
		type(wan, R.id.password, "pass0101");
		wan.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> wan.isFinishing(), 20000);
		assertEquals(MainActivity.class.getName(), shadowOf(wan).getNextStartedActivity().getComponent().getClassName());
	}

	/** Settings, then the WAN screen once it shows the router's broadband account. */
	static ConfigWanActivity wanScreen(String phone, boolean onRouterWifi) throws Exception {
		ConfigWanActivity wan = start(open(settings(phone, onRouterWifi), R.id.config_internet));
		// The helper returns only once the account field equals the router's wan user, so callers
		// start from loaded values.
		StandIns.waitFor(() -> text(wan, R.id.account).equals(router("wan").getString("user")), 10000);
		return wan;
	}

	@Test
	public void job56_ispHotlineList() throws Exception {
		// The hotline screen is opened from the WAN screen's operator_phone row.
		OperatorPhoneActivity phones = start(open(wanScreen("13800000561", true), R.id.operator_phone));
		ListView list = (ListView) phones.findViewById(R.id.phone_list);
		// The list has three rows, and only the start of the first row's text is checked.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("中国电信"));
	}

	@Test
	public void job57_pppoeAccountFetchedFromOldRouter() throws Exception {
		router("isp").put("user", "old0909"); // what the old router dials with
		router("isp").put("passwd", "oldpass09");
		ConfigWanActivity wan = wanScreen("13800000571", false);
		// The intro screen's confirm opens GetWanInfoActivity2, and circle_small there starts
		// fetching from the old router.
		GetWanInfoActivity1 intro = start(open(wan, R.id.get_wan_info));
		GetWanInfoActivity2 fetch = start(open(intro, R.id.confirm));
		fetch.findViewById(R.id.circle_small).performClick();
		// The wait needs a dialog that is showing and contains an account view, so an earlier
		// dialog without that view is not taken as the result.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.account) != null, 20000);
		Dialog found = ShadowDialog.getLatestDialog();
		assertEquals(fetch.getString(R.string.account) + ": old0909", ((TextView) found.findViewById(R.id.account)).getText().toString());
		found.findViewById(R.id.confirm).performClick();
		// The result dialog's confirm starts GetWanInfoActivity3, which is built by hand from that
		// intent.
		GetWanInfoActivity3 done = start(shadowOf(fetch).getNextStartedActivity());
		done.findViewById(R.id.confirm).performClick();
		// After the last confirm and an idle main looper, the WAN screen still open beneath must
		// show the fetched account and password, and the intro screen must have finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("old0909", text(wan, R.id.account));
		assertEquals("oldpass09", text(wan, R.id.password));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void job58_broadbandAccountEnteredAndDialled() throws Exception {
		StandIns.loginOwner("13800000581", false);
		ConfigInternetActivity internet = Robolectric.buildActivity(ConfigInternetActivity.class).setup().get(); // no opener: started directly
		// The screen has no opener here and loads the router's current broadband user, user0101,
		// by itself.
		StandIns.waitFor(() -> text(internet, R.id.account).equals("user0101"), 10000);
		internet.findViewById(R.id.confirm).performClick();
		// Confirming unchanged values only shows no_modification, and nothing is dialled.
		assertEquals(internet.getString(R.string.no_modification), ShadowToast.getTextOfLatestToast());
		router("isp").put("user", "user0581");
		type(internet, R.id.password, "密码0101");
		type(internet, R.id.account, "user0581");
		assertFalse(internet.findViewById(R.id.confirm).isEnabled()); // the account's edit keeps a Chinese password refused
		// An ASCII password enables the button again, and the dial then writes user0581 into the
		// router's wan section.
		type(internet, R.id.password, "pass0101");
		internet.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> internet.isFinishing(), 20000);
		assertEquals(internet.getString(R.string.succeed_to_dial), ShadowToast.getTextOfLatestToast());
		assertEquals("user0581", router("wan").getString("user"));
	}

	@Test
	public void guideAccountShowsRouterErrorAndRefusedAccount() throws Exception {
		StandIns.loginOwner("13800000582", true); // setup runs on the router's Wi-Fi
		GuideSetAccountActivity guide = Robolectric.buildActivity(GuideSetAccountActivity.class).setup().get();
		type(guide, R.id.password, "密码0101");
		type(guide, R.id.account, "user0101");
		assertFalse(guide.findViewById(R.id.confirm).isEnabled()); // the account's edit keeps a Chinese password refused
		type(guide, R.id.password, "wrong0101");
		// Three confirms run in turn. The first fails with router code 10003 and shows
		// router_error formatted with that code. The second reaches the router with wrong0101,
		// which is refused as account_invalid. Each time the button works again for the next try.
		StandIns.router.failNext("wan_account_active", 10003);
		guide.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> String.format(guide.getString(R.string.router_error), 10003).equals(ShadowToast.getTextOfLatestToast()), 10000);
		guide.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> guide.getString(R.string.account_invalid).equals(ShadowToast.getTextOfLatestToast()), 20000);
		type(guide, R.id.password, "pass0101");
		guide.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> guide.isFinishing(), 20000);
		// Finishing the guide starts LoginActivity, carrying the router id to bind.
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(StandIns.ROUTER_ID, login.getIntExtra("need_to_bind_device", 0));
	}

	/** Settings with the firmware that relay and port forwarding need, then the relay screen with the router's scan. */
	static ConfigWireLessActivity relayScreen(String phone) throws Exception {
		// 1.21.3 is high enough for relay and port forwarding, while 1.21.0 gets the upgrade toast
		// in portForwardingAndRelayNeedNewerFirmware.
		router("firmware").put("localfirm_version", "1.21.3");
		ConfigWireLessActivity relay = start(open(settings(phone, true), R.id.config_wireless));
		// routerAdapter and selectedBssid are read directly from the screen. Four scanned networks
		// must be listed and a BSSID chosen before the screen is used.
		StandIns.waitFor(() -> relay.routerAdapter != null && relay.routerAdapter.getCount() == 4 && relay.selectedBssid != null, 10000);
		return relay;
	}

	@Test
	public void job59_wirelessRelayToHiddenNetwork() throws Exception {
		ConfigWireLessActivity relay = relayScreen("13800000591");
		relay.routerList.performItemClick(null, 3, 3); // listed as " "
		// Row 3 has a blank SSID, so tapping it only toasts and points the user to manual entry.
		assertEquals("SSID被隐藏,请使用手动添加", ShadowToast.getTextOfLatestToast());
		relay.findViewById(R.id.more_action).performClick();
		// moreMenu is the popup that more_action shows. add_hidden in it starts
		// AddHideWireLessActivity for a result.
		relay.moreMenu.getContentView().findViewById(R.id.add_hidden).performClick();
		// The request intent is kept so the result can be handed back to relay by hand. The two
		// activities were built separately, so Robolectric does not route the result between them.
		Intent request = shadowOf(relay).getNextStartedActivityForResult().intent;
		AddHideWireLessActivity hidden = start(request);
		type(hidden, R.id.edit_ssid, "Lab-Hidden");
		hidden.findViewById(R.id.tv_keyway).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_has_pass2).performClick(); // WPA2 PSK
		type(hidden, R.id.edit_password, "labpass88");
		// Picking row 2 of the channel list ends up as channel 3 on the router, as the last
		// assertion shows.
		hidden.findViewById(R.id.tv_channel).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_channel)).performItemClick(null, 2, 2);
		hidden.findViewById(R.id.confirm).performClick();
		assertTrue(hidden.isFinishing());
		// receiveResult passes the hidden screen's result code and intent to relay's
		// onActivityResult for this same request.
		shadowOf(relay).receiveResult(request, shadowOf(hidden).getResultCode(), shadowOf(hidden).getResultIntent());
		StandIns.waitFor(() -> relay.isFinishing(), 20000);
		assertEquals("无线中继成功", ShadowToast.getTextOfLatestToast());
		// Relay sets the router's wan mode to 4, and the security string is what the router stores
		// for the WPA2 PSK choice.
		assertEquals(4, router("wan").getIntValue("mode"));
		assertEquals("Lab-Hidden", router("wan").getString("ssid"));
		assertEquals("WPA2PSK/TKIPAES", router("wan").getString("security"));
		assertEquals(3, router("wan").getIntValue("channel"));
	}

	@Test
	public void relayRefusesShortOrWrongPasswordThenJoinsListedNetwork() throws Exception {
		ConfigWireLessActivity relay = relayScreen("13800000592");
		relay.routerList.performItemClick(null, 0, 0); // Neighbour-2F, WPA2
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.password)).setText("short");
		// A five-character key is refused locally. Idling the main looper after the dialog's click
		// lets the toast be posted before it is checked.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("密码不能小于8位", ShadowToast.getTextOfLatestToast());
		relay.routerList.performItemClick(null, 0, 0); // a wrong key: the router never connects, and the polls end
		AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) wrong.findViewById(R.id.password)).setText("neighbour99");
		wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen polls the router until it gives up. Each pass moves the main looper's clock
		// on by one second and sleeps 50 ms for background work. The loop runs at most 120 passes
		// and stops early once the failure toast appears.
		for (int second = 0; second < 120 && !"无法连接".equals(ShadowToast.getTextOfLatestToast()); second++) {
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			Thread.sleep(50);
		}
		assertEquals("无法连接", ShadowToast.getTextOfLatestToast());
		// A failed relay leaves the screen open for another try, which the third attempt uses.
		assertFalse(relay.isFinishing());
		relay.routerList.performItemClick(null, 0, 0);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) again.findViewById(R.id.password)).setText("neighbour88");
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIns.waitFor(() -> relay.isFinishing(), 20000);
		assertEquals("无线中继成功", ShadowToast.getTextOfLatestToast());
		// The router accepts neighbour88 and stores it under key in its wan section.
		assertEquals("Neighbour-2F", router("wan").getString("ssid"));
		assertEquals("neighbour88", router("wan").getString("key"));
	}

	/** Settings, then the LAN screen once it shows the router's DHCP settings. */
	static ConfigIpActivity lanScreen(String phone, boolean onRouterWifi) throws Exception {
		ConfigIpActivity lan = start(open(settings(phone, onRouterWifi), R.id.config_ip));
		StandIns.waitFor(() -> text(lan, R.id.ip).equals("192.168.16.1"), 10000);
		return lan;
	}

	/**
	 * Types the three addresses, confirms, checks the text of the warning dialog and accepts it.
	 * Callers then wait for the outcome themselves.
	 */
	static void saveLan(ConfigIpActivity lan, String ip, String start, String end) {
		type(lan, R.id.ip, ip);
		type(lan, R.id.start_ip, start);
		type(lan, R.id.end_ip, end);
		lan.findViewById(R.id.confirm).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		assertEquals("IP设置成功后，请重新连接WIFI", ((TextView) sure.findViewById(R.id.tv_show)).getText().toString());
		sure.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void job60_lanIpAndDhcpRange() throws Exception {
		ConfigIpActivity lan = lanScreen("13800000601", true);
		// The DHCP pool starts at .100 on the router's starting subnet.
		assertEquals("192.168.16.100", text(lan, R.id.start_ip));
		// the app talks to the router at its new address from now on: the stand-in's own
		String net = StandIns.NET;
		saveLan(lan, StandIns.ROUTER_IP, net + ".100", net + ".200");
		StandIns.waitFor(() -> lan.isFinishing(), 10000);
		assertEquals(lan.getString(R.string.config_succeed), ShadowToast.getTextOfLatestToast());
		// Both the router's dhcpd ip and the end of its range now lie on StandIns.NET.
		assertEquals(StandIns.ROUTER_IP, router("dhcpd").getString("ip"));
		assertEquals(net + ".200", router("dhcpd").getString("end"));
	}

	@Test
	public void lanRangeOutsideTheLanIsRefusedByTheRouter() throws Exception {
		ConfigIpActivity lan = lanScreen("13800000602", false);
		saveLan(lan, "192.168.16.1", "192.168.17.100", "192.168.17.200");
		StandIns.waitFor(() -> lan.getString(R.string.config_ip_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("192.168.16.100", router("dhcpd").getString("start"));
		type(lan, R.id.start_ip, "192.168.16.100");
		type(lan, R.id.end_ip, "192.168.16.200");
		lan.findViewById(R.id.confirm).performClick(); // back to what the router has: nothing to send
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Values equal to the router's are saved without a request, so finishing is checked at
		// once, without waiting.
		assertTrue(lan.isFinishing());
	}

	/** Port forwarding (firmware 1.21.3) for the terminal Laptop-B, which forwards 8080 to its port 80. */
	static SetPortActivity portScreen(String phone, boolean onRouterWifi) throws Exception {
		router("firmware").put("localfirm_version", "1.21.3");
		ConfigPortActivity ports = start(open(settings(phone, onRouterWifi), R.id.config_port));
		// The device list loads asynchronously and must hold all three seed terminals before a row
		// is picked.
		StandIns.waitFor(() -> ports.deviceAdapter != null && ports.deviceAdapter.getCount() == 3, 10000);
		// ip_out shows the WAN address the router reports.
		assertEquals("外网IP: 198.51.100.23", text(ports, R.id.ip_out));
		// The row is found by Laptop-B's MAC instead of by position, so the adapter's order is not
		// assumed to match the router's terminals array.
		int row = 0;
		while (!"f0:de:f1:33:44:02".equals(((Terminal) ports.deviceAdapter.getItem(row)).getMac())) row++;
		// getView builds a row for that position, and clicking its btn_set runs the row's
		// listener, which starts SetPortActivity.
		ports.deviceAdapter.getView(row, null, ports.deviceList).findViewById(R.id.btn_set).performClick();
		SetPortActivity rules = start(shadowOf(ports).getNextStartedActivity());
		// The rule list loads asynchronously, and its single starting rule must be present first.
		StandIns.waitFor(() -> rules.portAdapter != null && rules.portAdapter.getCount() == 1, 10000);
		return rules;
	}

	/**
	 * Builds a row view for the position and returns its child with the given id, so rules can be
	 * read and clicked without laying out the list.
	 */
	static View rule(SetPortActivity rules, int row, int id) {
		return rules.portAdapter.getView(row, null, rules.portListView).findViewById(id);
	}

	/**
	 * Returns the nat array of terminals[1], which is Laptop-B, in the router's state.
	 */
	static JSONArray nat() {
		return StandIns.router.state().getJSONArray("terminals").getJSONObject(1).getJSONArray("nat");
	}

	@Test
	public void job61_portForwardListAddModifyDelete() throws Exception {
		SetPortActivity rules = portScreen("13800000611", false);
		assertEquals("8080", ((TextView) rule(rules, 0, R.id.out_port)).getText().toString());
		// Row 1 of the service dialog picks UDP, which the router stores as proto 2, as the final
		// assertion shows.
		rules.findViewById(R.id.tv_service).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1); // UDP
		type(rules, R.id.ed_port_out, "8081");
		type(rules, R.id.ed_port_in, "81");
		rules.findViewById(R.id.add_port).performClick();
		StandIns.waitFor(() -> rules.portAdapter.getCount() == 2, 10000);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("UDP", ((TextView) rule(rules, 1, R.id.proto)).getText().toString());
		// Tapping enable on the added rule sends a change, and the router's second nat entry then
		// has enable 0.
		rule(rules, 1, R.id.enable).performClick(); // switch the new rule off
		StandIns.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(0, nat().getJSONObject(1).getIntValue("enable"));
		// Deleting row 0, the starting 8080 rule, leaves the added UDP rule first in nat with
		// out_port 8081.
		rule(rules, 0, R.id.delete).performClick();
		StandIns.waitFor(() -> rules.portAdapter.getCount() == 1, 10000);
		assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(8081, nat().getJSONObject(0).getIntValue("out_port"));
		assertEquals(2, nat().getJSONObject(0).getIntValue("proto"));
	}

	@Test
	public void portsRefuseOutOfRangeAndTakenPorts() throws Exception {
		SetPortActivity rules = portScreen("13800000612", true);
		// An outer port above 65535 and an empty inner port are refused locally, and their toasts
		// are checked at once.
		type(rules, R.id.ed_port_out, "70000");
		type(rules, R.id.ed_port_in, "80");
		rules.findViewById(R.id.add_port).performClick();
		assertEquals("外部端口不能大于65535", ShadowToast.getTextOfLatestToast());
		type(rules, R.id.ed_port_out, "9090");
		type(rules, R.id.ed_port_in, "");
		rules.findViewById(R.id.add_port).performClick();
		assertEquals("内部端口输入错误", ShadowToast.getTextOfLatestToast());
		// That 8080 is already forwarded only comes back from a request, so this toast is waited
		// for. nat still holds a single rule afterwards.
		type(rules, R.id.ed_port_out, "8080"); // already forwarded
		type(rules, R.id.ed_port_in, "8080");
		rules.findViewById(R.id.add_port).performClick();
		StandIns.waitFor(() -> "端口已被占用".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(1, nat().size());
	}

	@Test
	public void portForwardingAndRelayNeedNewerFirmware() throws Exception {
		// With the starting firmware 1.21.0, both rows only toast. The port row's toast is waited
		// for, while the relay row's is checked at once.
		SettingActivity settings = settings("13800000613", true); // firmware 1.21.0
		settings.findViewById(R.id.config_port).performClick();
		StandIns.waitFor(() -> "当前固件版本不支持此功能,需要升级固件版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Resetting ShadowToast clears the first toast, so the second assertion can only pass on a
		// new one.
		ShadowToast.reset();
		settings.findViewById(R.id.config_wireless).performClick();
		assertEquals("当前固件版本不支持此功能,需要升级固件版本", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
	}

	static LedActivity ledScreen(String phone, boolean onRouterWifi) throws Exception {
		LedActivity led = start(open(settings(phone, onRouterWifi), R.id.ll_led)); // firmware 1.21.0 may
		// The LED label comes from the router, whose led value starts at 1, shown as on.
		StandIns.waitFor(() -> text(led, R.id.tv_check_state_led).equals("灯光开启"), 10000);
		return led;
	}

	@Test
	public void job62_ledSwitchedOff() throws Exception {
		LedActivity led = ledScreen("13800000621", true);
		led.findViewById(R.id.check_led).performClick();
		StandIns.waitFor(() -> "灯光关闭成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("灯光关闭", text(led, R.id.tv_check_state_led));
		// Switching the LED off is stored by the router as led 0.
		assertEquals(0, StandIns.router.state().getIntValue("led"));
	}

	@Test
	public void ledRouterErrorPutsSwitchBack() throws Exception {
		LedActivity led = ledScreen("13800000622", false);
		// With led failing with 10007, the switch and its label go back to on, and the router
		// keeps led 1.
		StandIns.router.failNext("led", 10007);
		led.findViewById(R.id.check_led).performClick();
		StandIns.waitFor(() -> "设置失败,请重新设置".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(led.ledSwitch.isChecked());
		assertEquals("灯光开启", text(led, R.id.tv_check_state_led));
		assertEquals(1, StandIns.router.state().getIntValue("led"));
	}

	static ActivityController<ConfigNotificationActivity> alertScreen(String phone, boolean onRouterWifi) throws Exception {
		// The controller is returned rather than the activity so a test can call pause on it. The
		// screen is ready once the device adapter exists and the new-device toggle shows the
		// router's enabled state.
		ActivityController<ConfigNotificationActivity> screen = Robolectric.buildActivity(ConfigNotificationActivity.class,
				open(settings(phone, onRouterWifi), R.id.config_msg)).setup();
		StandIns.waitFor(() -> screen.get().deviceAdapter != null && screen.get().newDeviceToggle.isChecked(), 10000);
		return screen;
	}

	/** The alert toggle of a terminal's row (seed terminals: 0 Phone-A, 1 Laptop-B, 2 Tablet-C). */
	static View alertToggle(ConfigNotificationActivity alerts, int terminal) {
		// Takes the terminal's MAC from the router state, finds that MAC's row in the adapter, and
		// returns a freshly built row's tb_device toggle.
		String mac = StandIns.router.state().getJSONArray("terminals").getJSONObject(terminal).getString("mac");
		int row = 0;
		while (!mac.equals(((Terminal) alerts.deviceAdapter.getItem(row)).getMac())) row++;
		return alerts.deviceAdapter.getView(row, null, alerts.deviceList).findViewById(R.id.tb_device);
	}

	static String flag(int terminal) {
		// The tests below read character 7 of this per-terminal string as T or F for the online
		// alert.
		return StandIns.router.state().getJSONArray("terminals").getJSONObject(terminal).getString("flag");
	}

	@Test
	public void job63_notificationSettings() throws Exception {
		ActivityController<ConfigNotificationActivity> screen = alertScreen("13800000631", true);
		ConfigNotificationActivity alerts = screen.get();
		alerts.findViewById(R.id.toggle_newdevice).performClick(); // no alert for new devices
		// The router records the new-device setting as new_push, which becomes 0 here.
		StandIns.waitFor(() -> StandIns.router.state().getIntValue("new_push") == 0, 10000);
		alertToggle(alerts, 1).performClick(); // alert when Laptop-B comes online
		StandIns.waitFor(() -> flag(1).charAt(7) == 'T', 10000);
		alerts.findViewById(R.id.toggle_sound).performClick(); // checked = silent
		// With sound set to silent, PushAgent's no-disturb window runs from hour 0 to hour 23.
		assertEquals(0, PushAgent.getInstance(alerts).getNoDisturbStartHour());
		assertEquals(23, PushAgent.getInstance(alerts).getNoDisturbEndHour());
		alerts.findViewById(R.id.toggle_message).performClick(); // no push at all
		// With push off, PushAgent is disabled and the sound toggle is hidden.
		assertTrue(!PushAgent.getInstance(alerts).isEnabled());
		assertEquals(View.INVISIBLE, alerts.findViewById(R.id.toggle_sound).getVisibility());
		screen.pause(); // saved on pause
		// The reminder settings are read back from AppUtils only after pause, because that is when
		// the screen writes them.
		assertTrue(!AppUtils.getMsgReminder(alerts).isPushOn());
		assertTrue(!AppUtils.getMsgReminder(alerts).isSoundOn());
	}

	@Test
	public void terminalAlertRouterErrorPutsToggleBack() throws Exception {
		ConfigNotificationActivity alerts = alertScreen("13800000632", false).get();
		// host_push failing with 10003 makes the tablet's toggle revert to unchecked, and its flag
		// keeps F at index 7.
		StandIns.router.failNext("host_push", 10003);
		ToggleButton tablet = (ToggleButton) alertToggle(alerts, 2);
		tablet.performClick();
		StandIns.waitFor(() -> !tablet.isChecked(), 10000);
		assertEquals('F', flag(2).charAt(7));
	}

	/** The router restarts: it leaves the cloud and comes back, which the cloud reports (3106). */
	static void routerRestarts() {
		StandIns.cloud.setOnline(StandIns.ROUTER_ID, false);
		StandIns.cloud.setOnline(StandIns.ROUTER_ID, true);
	}

	@Test
	public void job64_rebootShowsRouterErrorThenRestarts() throws Exception {
		RebootActivity reboot = start(open(settings("13800000641", false), R.id.reboot_router));
		// The first reboot request fails with 10003, and the button must stay enabled for a retry.
		StandIns.router.failNext("setting", 10003);
		reboot.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> String.format(reboot.getString(R.string.router_error), 10003).equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(reboot.confirmButton.isEnabled());
		reboot.findViewById(R.id.confirm).performClick();
		// rebooting being true and progress_container being visible mark the wait for the router
		// to return, which routerRestarts then supplies.
		StandIns.waitFor(() -> reboot.rebooting && reboot.findViewById(R.id.progress_container).getVisibility() == View.VISIBLE, 10000);
		routerRestarts();
		StandIns.waitFor(() -> reboot.isFinishing(), 10000);
		assertEquals(reboot.getString(R.string.reboot_succeed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job65_factoryReset() throws Exception {
		SettingActivity settings = settings("13800000651", true);
		// Renaming the SSID first lets the test see the reset bring back ROUTER_SSID.
		router("wifi").put("ssid", "Renamed");
		ResetActivity reset = start(open(settings, R.id.reset_factory));
		StandIns.waitFor(() -> reset.confirmButton != null, 10000);
		reset.findViewById(R.id.confirm).performClick();
		StandIns.waitFor(() -> reset.resetting, 10000);
		assertEquals(StandIns.ROUTER_SSID, router("wifi").getString("ssid")); // back to the router's defaults
		routerRestarts();
		// After the router returns, the reset screen finishes with reset_succeed, Settings
		// finishes too, and the saved account is cleared.
		StandIns.waitFor(() -> reset.isFinishing(), 10000);
		assertEquals(reset.getString(R.string.reset_succeed), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		assertEquals(null, AppUtils.getAccount(reset));
	}
}
