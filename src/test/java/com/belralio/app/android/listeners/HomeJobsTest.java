/*
 * Exercises the Home tab's MainFragment. openHome logs in a new owner, builds MainActivity and
 * takes the fragment at pager position 0. Tests then act on its terminal list, popups and menus,
 * and read both the fragment's adapter and the JSON state of StandIns.router. Most tests loop over
 * LAN_THEN_RELAY and call StandIns.start again before each round. The main field holds the one
 * live MainActivity, which closeHome destroys before another is built and after each test.
 */
package com.belralio.app.android.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.activities.ConfigWifi2Activity;
import com.belralio.app.android.activities.ConfigWifiActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.ShowAppActivity;
import com.belralio.app.android.activities.ShowTerminalActivity;
import com.belralio.app.android.activities.ShowTerminalDetailActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.company.android.R;
import com.github.mikephil.charting.charts.LineChart;

import java.time.Duration;

import org.junit.After;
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

import standin.RouterStandIn;

/**
 * Home tab jobs 14-18, 32, 70, 71 and 75-77, each test on the router's LAN and then relayed through the cloud, with the
 * router's error replies as Home shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * MAC addresses of the router's three terminals; the helpers find adapter rows and router
	 * entries by them.
	 */
	private static final String PHONE_A = "a4:5e:60:11:22:01", LAPTOP_B = "f0:de:f1:33:44:02", TABLET_C = "5c:cf:7f:55:66:03";
	/**
	 * true comes first, so the LAN run goes before the relayed run; each value is passed as
	 * onRouterWifi.
	 */
	private static final boolean[] LAN_THEN_RELAY = { true, false };
	/**
	 * Incremented on each login so every owner gets a new number: 1380007 plus the value padded to
	 * four digits, so 3 gives 13800070003.
	 */
	private static int phones = 0;
	/**
	 * Kept so that closeHome can pause, stop and destroy the screen; null when none is open.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
	}

	@After
	public void closeHome() {
		if (main != null) {
			// Tears the screen down in lifecycle order, so its stop and destroy work runs before
			// the next round or test.
			main.pause().stop().destroy();
			// Cleared so that a second call does nothing.
			main = null;
		}
	}

	/** A fresh owner logged in, MainActivity started as LauncherActivity.goMain does, Home showing the router's reply. */
	private MainFragment openHome(boolean onRouterWifi) throws Exception {
		// Destroys any earlier MainActivity first, since the looped tests open Home twice.
		closeHome();
		StandIns.loginOwner(String.format("1380007%04d", phones++), onRouterWifi);
		((BelraLioApplication) RuntimeEnvironment.getApplication()).setServerUrl("wendjia");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// MainActivity.viewPager is static; the Home fragment is taken from its adapter at
		// position 0.
		MainFragment home = (MainFragment) MainActivity.viewPager.getAdapter().instantiateItem(MainActivity.viewPager, 0);
		// Up to 30 s for the fragment's application, the main response and a non-empty terminal
		// list, which all later assertions start from.
		StandIns.waitFor(() -> home.application != null && home.application.getMainResponse() != null
				&& home.terminalAdapter != null && home.terminalAdapter.getGroupCount() > 0, 30000);
		return home;
	}

	private static ExpandableListView list(MainFragment home) {
		return (ExpandableListView) home.getView().findViewById(R.id.terminal_list);
	}

	private static int group(MainFragment home, String mac) {
		// Linear search by MAC that returns -1 when the terminal is not listed, as after job17's
		// delete.
		for (int g = 0; g < home.terminalAdapter.getGroupCount(); g++) {
			if (home.terminalAdapter.getTerminal(g).getMac().equals(mac)) {
				return g;
			}
		}
		return -1;
	}

	private static Terminal terminal(MainFragment home, String mac) {
		int g = group(home, mac);
		// Returns null instead of throwing for an unlisted MAC.
		return g < 0 ? null : home.terminalAdapter.getTerminal(g);
	}

	private static App app(MainFragment home, String mac, long id) {
		// The terminal must be listed, because a null from terminal makes getApps throw
		// NullPointerException.
		Terminal terminal = terminal(home, mac);
		for (App app : terminal.getApps()) {
			if (app.getId() == id) {
				return app;
			}
		}
		return null;
	}

	private static JSONObject routerTerminal(String mac) {
		// Reads the router's own terminals array, apart from what the app shows; returns null once
		// the MAC is gone.
		for (Object t : StandIns.router.state().getJSONArray("terminals")) {
			if (((JSONObject) t).getString("mac").equals(mac)) {
				return (JSONObject) t;
			}
		}
		return null;
	}

	private static JSONObject routerApp(String mac, long id) {
		// The terminal must exist in the router state; apps are matched by their numeric id.
		for (Object a : routerTerminal(mac).getJSONArray("apps")) {
			if (((JSONObject) a).getLongValue("id") == id) {
				return (JSONObject) a;
			}
		}
		return null;
	}

	/** A tap on a terminal row (packed child -1) or an app row, as the list reports it. */
	private static void tap(MainFragment home, int g, int child) {
		ExpandableListView list = list(home);
		// A negative child packs the group's position, otherwise the child's, and the list turns
		// either one into its flat row index.
		int flat = list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(g)
				: ExpandableListView.getPackedPositionForChild(g, child));
		// Passes no row view; the list's listener gets the flat position and the item id found for
		// it.
		list.performItemClick(null, flat, list.getItemIdAtPosition(flat));
	}

	/** A long press on a terminal row (child -1) or an app row: the menu opens; its item is chosen. */
	private static void longPressAndChoose(MainFragment home, int g, int child, int item) {
		ExpandableListView list = list(home);
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(g) : ExpandableListView.getPackedPositionForChild(g, child);
		// The long-click listener is called directly with the packed position as the id; true
		// means it handled the press and opened its menu.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, list.getFlatListPosition(packed), packed));
		// The menu is the latest AlertDialog, and item is its zero-based entry index.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
	}

	/** The screen the last tap started, created as Android would. */
	private static <T extends Activity> T next(Class<T> screen) {
		// Reads the application's queue of started activities, so it works whichever activity or
		// fragment started the screen; the intent is removed from the queue.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void job14_dashboardShowsStatusSpeedChartTerminalsAndApps() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			// StandIns.start runs again at each round, on top of the call in setUp, before the
			// login.
			StandIns.start();
			MainFragment home = openHome(lan);
			View page = home.getView();
			// Waits for the SSID header; the ssid label, the total bandwidth text and the hidden
			// offline banner are then checked at once.
			StandIns.waitFor(() -> StandIns.ROUTER_SSID.equals(((TextView) page.findViewById(R.id.show_ssid)).getText().toString()), 10000);
			assertEquals(StandIns.ROUTER_SSID, ((TextView) page.findViewById(R.id.ssid)).getText().toString());
			assertEquals("总宽带:50M", ((TextView) page.findViewById(R.id.left_speed)).getText().toString());
			assertEquals(View.GONE, page.findViewById(R.id.offline_mode).getVisibility());
			LineChart chart = (LineChart) page.findViewById(R.id.chart1);
			// Waits for at least two entries in the first data set before reading the limit line's
			// label.
			StandIns.waitFor(() -> chart.getData().getDataSets().get(0).getEntryCount() >= 2, 10000);
			assertEquals("下载速度:1.48MB/s", chart.getAxisLeft().getLimitLines().get(0).getLabel());
			// Three terminals are listed, with PHONE_A first in the adapter's order.
			assertEquals(3, home.terminalAdapter.getGroupCount());
			assertEquals(PHONE_A, home.terminalAdapter.getTerminal(0).getMac());
			assertEquals("Browser", app(home, LAPTOP_B, 1003).getName());
			assertEquals(1, terminal(home, LAPTOP_B).getMode());
		}
	}

	@Test
	public void job15_modeSwitchedFromHomePopupAndTerminalScreen() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			MainFragment home = openHome(lan);
			ExpandableListView list = list(home);
			int g = group(home, PHONE_A);
			// getGroupView with no convertView builds a fresh row bound to group g; its status
			// area opens the shared switchModePopup.
			View row = home.terminalAdapter.getGroupView(g, false, null, list);
			row.findViewById(R.id.status_container).performClick();
			assertTrue(home.switchModePopup.isShowing());
			// study_mode sets mode 1 in both the app's terminal and the router state.
			home.switchModePopup.getContentView().findViewById(R.id.study_mode).performClick();
			StandIns.waitFor(() -> terminal(home, PHONE_A).getMode() == 1, 10000);
			assertEquals(1, routerTerminal(PHONE_A).getIntValue("mode"));

			// The group is looked up again after the reply instead of reusing g.
			tap(home, group(home, PHONE_A), -1);
			ShowTerminalActivity screen = next(ShowTerminalActivity.class);
			StandIns.waitFor(() -> screen.findViewById(R.id.container_time_select).hasOnClickListeners(), 10000);
			// On the terminal screen, this area sets mode 2 in the router.
			screen.findViewById(R.id.container_time_select).performClick();
			StandIns.waitFor(() -> routerTerminal(PHONE_A).getIntValue("mode") == 2, 10000);
		}
	}

	@Test
	public void job16_terminalBlockedFromMenuAndFreedOnDetailScreen() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			MainFragment home = openHome(lan);
			// online and free: the menu offers only "禁止上网"
			longPressAndChoose(home, group(home, PHONE_A), -1, 0);
			StandIns.waitFor(() -> terminal(home, PHONE_A).isInblacklist(), 10000);
			// Terminal blocking is read from character 2 of the router's flag string: 'T' while
			// blocked, 'F' once freed.
			assertEquals('T', routerTerminal(PHONE_A).getString("flag").charAt(2));

			tap(home, group(home, PHONE_A), -1);
			ShowTerminalActivity screen = next(ShowTerminalActivity.class);
			StandIns.waitFor(() -> screen.findViewById(R.id.detail_container).hasOnClickListeners(), 10000);
			screen.findViewById(R.id.detail_container).performClick();
			ShowTerminalDetailActivity detail = next(ShowTerminalDetailActivity.class);
			StandIns.waitFor(() -> detail.getString(R.string.terminal_internet_access_not_free).equals(text(detail, R.id.terminal_status)), 10000);
			ToggleButton access = (ToggleButton) detail.findViewById(R.id.mode_switch);
			// The detail screen's switch starts unchecked for a blocked terminal, and clicking it
			// frees the terminal.
			assertFalse(access.isChecked());
			access.performClick();
			StandIns.waitFor(() -> routerTerminal(PHONE_A).getString("flag").charAt(2) == 'F', 10000);
			StandIns.waitFor(() -> detail.getString(R.string.terminal_internet_access_free).equals(text(detail, R.id.terminal_status)), 10000);
		}
	}

	@Test
	public void job17_offlineTerminalHistoryDeleted() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			MainFragment home = openHome(lan);
			// offline and blocked: "允许上网", "删除记录"
			longPressAndChoose(home, group(home, TABLET_C), -1, 1);
			// The dialog showing right after the menu choice is the loading dialog, which must
			// close once the delete completes.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			StandIns.waitFor(() -> group(home, TABLET_C) < 0, 10000);
			assertNull(routerTerminal(TABLET_C));
			assertFalse(loading.isShowing());
			// Three terminals less the deleted one leaves 2.
			assertEquals(2, home.terminalAdapter.getGroupCount());
		}
	}

	@Test
	public void job18_appBlockedFromMenuAndFreedOnAppScreen() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			MainFragment home = openHome(lan);
			int g = group(home, LAPTOP_B);
			// Child position of the Browser app (id 1003) under LAPTOP_B, as the menu call needs.
			int browser = terminal(home, LAPTOP_B).getApps().indexOf(app(home, LAPTOP_B, 1003));
			longPressAndChoose(home, g, browser, 0);
			StandIns.waitFor(() -> app(home, LAPTOP_B, 1003).isInblacklist(), 10000);
			// App blocking is read from character 1 of the app's flag string.
			assertEquals('T', routerApp(LAPTOP_B, 1003).getString("flag").charAt(1));

			// Waits for the group to be expanded so that its app rows can be tapped.
			StandIns.waitFor(() -> list(home).isGroupExpanded(group(home, LAPTOP_B)), 10000);
			// Both the group index and the child index are looked up afresh after the reply.
			g = group(home, LAPTOP_B);
			tap(home, g, terminal(home, LAPTOP_B).getApps().indexOf(app(home, LAPTOP_B, 1003)));
			ShowAppActivity screen = next(ShowAppActivity.class);
			StandIns.waitFor(() -> screen.findViewById(R.id.restrict).hasOnClickListeners(), 10000);
			assertEquals(screen.getString(R.string.app_internet_access_not_free), text(screen, R.id.terminal_status));
			screen.findViewById(R.id.restrict).performClick();
			StandIns.waitFor(() -> screen.getString(R.string.app_internet_access_free).equals(text(screen, R.id.terminal_status)), 10000);
			assertEquals('F', routerApp(LAPTOP_B, 1003).getString("flag").charAt(1));
		}
	}

	@Test
	public void job70_sameWifiDetectionAndRouterLogin() throws Exception {
		// another router on the phone's Wi-Fi: commands are relayed and nothing logs in on the LAN
		StandIns.router.state().put("deviceid", 20002);
		StandIns.loginOwner(String.format("1380007%04d", phones++), true);
		// Setup mode stays off and no usrid appears, so nothing logged in on the LAN.
		assertFalse(AppConfig.getInstance().isInSetup());
		assertNull(StandIns.router.state().getString("usrid"));

		// the bound router on the Wi-Fi: direct mode and a router login; its "not authenticated" (10007) on a
		// Home refresh checks the Wi-Fi again and logs in again
		StandIns.start();
		MainFragment home = openHome(true);
		assertTrue(AppConfig.getInstance().isInSetup());
		assertNotNull(StandIns.router.state().getString("usrid"));
		// usrid is removed and the next main request fails with 10007; usrid coming back shows a
		// new login, and three terminals show that Home refreshed.
		StandIns.router.state().remove("usrid");
		StandIns.router.failNext("main", 10007);
		StandIns.waitFor(() -> StandIns.router.state().getString("usrid") != null, 10000);
		StandIns.waitFor(() -> home.terminalAdapter.getGroupCount() == 3, 10000);
	}

	@Test
	public void job71_hourlyKeepAliveLogsInToRouterAgain() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			// Only the login is done here, with no MainActivity, so the keep-alive must run
			// without Home open.
			StandIns.loginOwner(String.format("1380007%04d", phones++), lan);
			for (int hour = 0; hour < 2; hour++) {
				StandIns.router.state().remove("usrid");
				// 59 minutes of looper time pass with no router login, so usrid stays absent.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
				assertNull(StandIns.router.state().getString("usrid"));
				if (lan) {
					// On the LAN each poll moves the clock one more minute, so the login arrives
					// around the 60-minute mark of each of the two hours.
					StandIns.waitFor(() -> {
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
						return StandIns.router.state().getString("usrid") != null;
					}, 10000);
				} else { // relayed, the hourly router login is left out
					// Relayed, 5 more minutes (64 in all) still bring no router login.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
					assertNull(StandIns.router.state().getString("usrid"));
				}
			}
		}
	}

	@Test
	public void job75_routerLineDownShowsOfflineDiagnosisUntilItIsBack() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			MainFragment home = openHome(lan);
			View page = home.getView();
			StandIns.waitFor(() -> StandIns.ROUTER_SSID.equals(((TextView) page.findViewById(R.id.ssid)).getText().toString()), 10000);
			// the WAN cable is pulled: the terminals stay listed under the banner; www.baidu.com answers the
			// phone, so the router's line is blamed
			StandIns.router.state().getJSONObject("wan").put("link", 0);
			// The banner appears while the terminal list keeps its 3 entries.
			StandIns.waitFor(() -> home.offlineLayout.getVisibility() == View.VISIBLE, 10000);
			assertEquals(3, home.terminalAdapter.getGroupCount());
			StandIns.waitFor(() -> "智能路由器网络不通".equals(home.offlineText.getText().toString()), 10000);
			StandIns.router.state().getJSONObject("wan").put("link", 1);
			// Restoring the link hides the banner with no other action.
			StandIns.waitFor(() -> home.offlineLayout.getVisibility() == View.GONE, 10000);
		}
	}

	@Test
	public void job15_modePopupClosedByATouchOutsideOpensForTheNextTerminal() throws Exception {
		MainFragment home = openHome(true);
		ExpandableListView list = list(home);
		home.terminalAdapter.getGroupView(group(home, PHONE_A), false, null, list).findViewById(R.id.status_container).performClick();
		// After the dismiss, the same popup is opened again for LAPTOP_B.
		home.switchModePopup.dismiss(); // a touch outside
		home.terminalAdapter.getGroupView(group(home, LAPTOP_B), false, null, list).findViewById(R.id.status_container).performClick();
		home.switchModePopup.getContentView().findViewById(R.id.free_mode).performClick();
		// The latest dialog right after choosing free_mode is the loading dialog.
		Dialog loading = ShadowDialog.getLatestDialog(); // closes with the router's reply
		StandIns.waitFor(() -> routerTerminal(LAPTOP_B).getIntValue("mode") == 0 && !loading.isShowing(), 10000);
		// PHONE_A's mode is still 0, so the dismissed popup applied nothing to it; this test runs
		// on the LAN only.
		assertEquals(0, routerTerminal(PHONE_A).getIntValue("mode"));
	}

	@Test
	public void job75_phoneCutOffFromTheInternetBlamesThePhone() throws Exception {
		MainFragment home = openHome(true);
		// With the "/" page cleared, the web check fails as well, so the phone is blamed instead
		// of the router's line.
		StandIns.web.put("/", null); // www.baidu.com doesn't answer the phone either
		try {
			StandIns.router.state().getJSONObject("wan").put("link", 0);
			StandIns.waitFor(() -> "手机网络不通".equals(home.offlineText.getText().toString()), 10000);
		} finally {
			// Restored in finally, so a timeout does not leave later steps without the page.
			StandIns.web.put("/", "<html><body>ok</body></html>");
		}
	}

	@Test
	public void job75_silentRouterShownDisconnectedUntilTheNetworkChanges() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) { // on the LAN its requests fail (5 s), relayed they go unanswered (15 s)
			StandIns.start();
			MainFragment home = openHome(lan);
			TextView ssid = (TextView) home.getView().findViewById(R.id.ssid);
			StandIns.waitFor(() -> StandIns.ROUTER_SSID.equals(ssid.getText().toString()), 10000);
			// The finally block starts a new router on ROUTER_IP port 80 and stores it in
			// StandIns.router, so the steps after it and later tests talk to that one.
			StandIns.router.stop(); // switched off
			try {
				// 25 s covers the 15 s relayed silence from the comment above, with room to spare.
				StandIns.waitFor(() -> home.getString(R.string.router_disconnect).equals(ssid.getText().toString()), 25000);
				assertEquals(View.VISIBLE, home.offlineLayout.getVisibility());
			} finally {
				StandIns.router = RouterStandIn.start(StandIns.ROUTER_IP, 80); // back on
			}
			// A connectivity broadcast makes the app look for the router again; the SSID and the
			// hidden banner show that it found it.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			StandIns.waitFor(() -> StandIns.ROUTER_SSID.equals(ssid.getText().toString())
					&& home.offlineLayout.getVisibility() == View.GONE, 10000);
		}
	}

	@Test
	public void job32_closedNoticesLeaveTheIconToOpenThemAgain() throws Exception {
		// Logs in and builds MainActivity directly instead of through openHome, waiting only for
		// the ad notices; main is set so that closeHome destroys the screen.
		StandIns.loginOwner(String.format("1380007%04d", phones++), true);
		BelraLioApplication app = (BelraLioApplication) RuntimeEnvironment.getApplication();
		StandIns.waitFor(() -> app.getAdNotices() != null, 10000);
		app.setServerUrl("wendjia");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		View icon = main.get().findViewById(R.id.iv_show_notice);
		icon.performClick();
		// After the dismiss, the icon must stay visible and open the popup again.
		shadowOf(app).getLatestPopupWindow().dismiss(); // a touch outside
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void job76_unknownAppNamedFromAppInf() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			// Removed from the router state before Home opens, so the first reply already lacks
			// the name.
			routerApp(PHONE_A, 1002).remove("name"); // the router doesn't know this app's name
			MainFragment home = openHome(lan);
			StandIns.waitFor(() -> app(home, PHONE_A, 1002) != null, 10000);
			assertEquals("Chat", app(home, PHONE_A, 1002).getName());
			// The icon path ends in the app's id.
			assertTrue(app(home, PHONE_A, 1002).getIcon().endsWith("/img/1002.png"));
			// no AppInf entry (404): the router's name stays
			assertEquals("Night chat", app(home, LAPTOP_B, 3000005).getName());
		}
	}

	@Test
	public void job77_wifiTipOpensTheWifiScreenTheFirmwareAllows() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			StandIns.start();
			StandIns.router.state().getJSONObject("wifi").put("passwd", ""); // an open Wi-Fi: Home's tip asks for a password
			// The LAN run gets firmware 1.20.5 and the relayed run 1.21.0, so both branches of the
			// firmware check are covered.
			StandIns.router.state().getJSONObject("firmware").put("localfirm_version", lan ? "1.20.5" : "1.21.0");
			MainFragment home = openHome(lan);
			MainActivity activity = (MainActivity) home.getActivity();
			StandIns.waitFor(() -> activity.findViewById(R.id.wifi_password_tips).getVisibility() == View.VISIBLE, 10000);
			activity.findViewById(R.id.go_setting).performClick();
			// Waits on the application's started-activity queue, since the tip belongs to
			// MainActivity.
			StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
			if (lan) { // older than 1.21.0: the old Wi-Fi screen, without hidden SSID
				assertEquals(ConfigWifiActivity.class.getName(),
						shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
				// Older firmware also gets a toast about the hidden-SSID feature.
				assertEquals("您的固件版本无法使用隐藏SSID功能,如需使用请升级固件", ShadowToast.getTextOfLatestToast());
			} else {
				assertEquals(ConfigWifi2Activity.class.getName(),
						shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
			}
			assertEquals(lan ? "1.20.5" : "1.21.0", AppConfig.getInstance().getPushToken());
		}
	}
}
