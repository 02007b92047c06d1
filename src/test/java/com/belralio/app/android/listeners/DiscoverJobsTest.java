/*
 * Drives the Discover, Account and home-notice features end to end under Robolectric. Each test
 * logs an owner in through StandIns, builds MainActivity and clicks through to a screen. It then
 * checks that screen's texts and the JSON state held by StandIns.router. All waiting goes through
 * until, which advances the paused main looper in 100 ms steps until a condition holds. For that
 * reason every helper that clicks or opens a screen calls it, so posted work and network replies
 * get to land. Tests must call openMain before using main, which is the field the helpers' callers
 * read.
 */
package com.belralio.app.android.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.activities.AdjustWifiActivity;
import com.belralio.app.android.activities.AnlyLlActivity;
import com.belralio.app.android.activities.ConfigChannelActivity;
import com.belralio.app.android.activities.ConfigWifi2Activity;
import com.belralio.app.android.activities.ContantsActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.NetworkOptActivity;
import com.belralio.app.android.activities.NetworkOptLowActivity;
import com.belralio.app.android.activities.NoticeWebActivitty;
import com.belralio.app.android.activities.OnOffWifiActivity;
import com.belralio.app.android.activities.SelfishActivity;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.activities.TestSpeedActivity;
import com.belralio.app.android.activities.TestSpeedLoWActivity;
import com.belralio.app.android.adapter.AdNoticeAdapter;
import com.belralio.app.android.adapter.ChannelGridAdapter;
import com.belralio.app.android.adapter.ShareListAdapter;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.views.NumberPicker;
import com.belralio.app.company.android.R;
import com.belralio.app.company.android.wxapi.WXEntryActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the Discover and Account tabs and the home notices, each driven from MainActivity's tab as
 * a user reaches it, against the router, cloud and web stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		ShadowChoreographer.setPaused(true); // frames only as the clock is moved: endless animations don't run it away
		// Sets the router's speedtest duration_ms to 1500, well inside the 20 s real-time waits
		// the speed tests allow for completion.
		StandIns.router.state().getJSONObject("speedtest").put("duration_ms", 1500);
	}

	/** The owner logged in (on the router's Wi-Fi or away), then MainActivity as LauncherActivity.goMain starts it. */
	private MainActivity openMain(String phone, boolean onRouterWifi) throws Exception {
		StandIns.loginOwner(phone, onRouterWifi);
		BelraLioApplication app = (BelraLioApplication) RuntimeEnvironment.getApplication();
		// Waits for the notices so MainActivity starts with them already loaded; job32 then
		// expects the notice icon to appear.
		until(() -> app.getAdNotices() != null, 5000); // the launcher's config fetch, notices included
		// Set only after the fetch above has returned and before MainActivity is built, so the
		// activity reads this value from its creation on.
		app.setServerUrl("wendjia");
		// setup() runs create, start, resume and visible, so the layout and its listeners exist
		// when this returns.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 5000 real ms at the 20-to-1 pace of until is about 100 s of looper time for the service
		// connection to come back.
		until(() -> main.getBoundService() != null, 5000);
		return main;
	}

	/** Clicks a view of the screen and lets the main looper run. */
	private static void tap(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		// With realMillis 0 the do-while still runs once: one 100 ms idle of the main looper, and
		// then the always-true condition returns.
		until(() -> true, 0);
	}

	/** The screen the last click started, created as Android would, once its service is bound. */
	private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) throws Exception {
		// Peeks first, so the intent stays queued while waiting; getNextStartedActivity then
		// removes it, so each started screen can be followed once.
		until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails the test when the click started another screen than the one expected.
		assertEquals(type.getName(), next.getComponent().getClassName());
		// The same intent is passed on, so the new screen sees the extras its caller put in it.
		ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
		// One more looper step lets work the new screen posted during setup run before the caller
		// reads its views.
		until(() -> true, 0);
		return screen;
	}

	/** Runs the main looper with its clock 20 times faster than real time until the condition holds. */
	private static void until(BooleanSupplier condition, long realMillis) throws InterruptedException {
		// Real time bounds the wait, not looper time, so work on other threads still gets real
		// time to finish.
		long end = System.currentTimeMillis() + realMillis;
		do {
			// Each round moves the paused main looper 100 ms and runs whatever falls due; with the
			// 5 ms sleep below, that gives the 20-to-1 pace the comment names.
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			// Checked after idling, so even a condition that is already true costs one 100 ms
			// step.
			if (condition.getAsBoolean()) {
				return;
			}
			// The sleep hands real time to background threads, such as network replies, between
			// looper steps.
			Thread.sleep(5);
		} while (System.currentTimeMillis() < end);
		// Reached only when the condition never held before the deadline.
		throw new AssertionError("timed out");
	}

	/** The latest dialog still showing that holds a text view with this text. */
	private static Dialog dialogShowing(String text) {
		// Searches the dialog's whole decor view, so the text can be a title, a message or a
		// button label.
		return StandIns.showingDialog(d -> holds(d.getWindow().getDecorView(), text));
	}

	/** The latest dialog still showing that has a view with this id. */
	private static Dialog dialogWith(int id) {
		return StandIns.showingDialog(d -> d.findViewById(id) != null);
	}

	private static boolean holds(View view, String text) {
		// Needs the exact full text; EditText and Button are TextViews too, so their text counts
		// as well.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		// Depth-first walk over every child that stops at the first match.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (holds(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void job32_noticeListOpensNoticePage() throws Exception {
		openMain("13800000032", true);
		// Waits for the icon to be shown before tapping it.
		until(() -> main.findViewById(R.id.iv_show_notice).getVisibility() == View.VISIBLE, 5000);
		tap(main, R.id.iv_show_notice);
		// The notice list lives in the popup window the tap opened, not in the activity's own
		// views.
		ListView notices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.main_frag_lv_ad);
		// The two notices come from the config fetch that openMain waited on; entry 0 is the one
		// opened below.
		assertEquals(2, notices.getAdapter().getCount());
		assertEquals("Summer offer", ((AdNoticeAdapter) notices.getAdapter()).getNotice(0).getName());
		// Clicking position 0 opens its page, so the title and URL asserted next both belong to
		// that first notice.
		notices.performItemClick(notices.getChildAt(0), 0, 0);
		NoticeWebActivitty page = follow(main, NoticeWebActivitty.class).get();
		assertEquals("Summer offer", text(page, R.id.tv_name));
		String url = shadowOf((WebView) page.findViewById(R.id.web_love_track)).getLastLoadedUrl();
		// The page URL is the notice path on StandIns.HOST at port 80.
		assertEquals("http://" + StandIns.HOST + ":80/notice/1.html", url);
	}

	@Test
	public void job35_noPasswordBubbleLeadsToWifiSettings() throws Exception {
		// An empty Wi-Fi password in the router state is what makes Home show the bubble this test
		// taps.
		StandIns.router.state().getJSONObject("wifi").put("passwd", "");
		openMain("13800000035", true);
		View bubble = main.findViewById(R.id.wifi_password_tips);
		// 10 s of real time, about 200 s of looper time, for Home's refresh to see the empty
		// password.
		until(() -> bubble.getVisibility() == View.VISIBLE, 10000);
		tap(main, R.id.go_setting);
		follow(main, ConfigWifi2Activity.class); // firmware 1.21.0 has the hidden-SSID choice
		// Going to the settings screen hides the bubble on Home.
		assertEquals(View.GONE, bubble.getVisibility());
	}

	@Test
	public void job38_speedTestShowsResultAndStopsOnClose() throws Exception {
		openMain("13800000038", true);
		tap(main, R.id.discover);
		tap(main, R.id.test_speed);
		ActivityController<TestSpeedActivity> screen = follow(main, TestSpeedActivity.class);
		TestSpeedActivity speed = screen.get();
		// Waits until the start button has a listener, since a click on a view without one does
		// nothing.
		until(() -> speed.findViewById(R.id.test_speed).hasOnClickListeners(), 5000);
		tap(speed, R.id.test_speed);
		// Completion is detected by the button's own text changing to this string.
		String done = speed.getString(R.string.test_speed_complete);
		until(() -> done.equals(text(speed, R.id.test_speed)), 20000);
		// 0.95 × 51200 = 48640 kbit/s, and 48640 / 1024 = 47.5, which the screen shows as "48"
		// with the unit M.
		assertEquals("48", text(speed, R.id.wan)); // 0.95 of the 51200 kbit/s line, in M
		assertEquals("M", text(speed, R.id.wan_speed_unit));
		tap(speed, R.id.back);
		// Destroying the screen must stop the router's test; polling testspeed get until its flag
		// is 0 shows that the stop arrived.
		screen.pause().stop().destroy();
		// router.handle takes a raw query string each round and reads the router's answer
		// directly, not through the app.
		until(() -> StandIns.router.handle("fname=net&opt=testspeed&function=get").contains("\"flag\":0"), 5000);
	}

	@Test
	public void job38_speedTestLowScreenRelayedAndRouterError() throws Exception {
		// Logged in away from the router's Wi-Fi; the low screen is built directly instead of
		// being reached from the Discover tab.
		openMain("13800000138", false);
		ActivityController<TestSpeedLoWActivity> screen = Robolectric.buildActivity(TestSpeedLoWActivity.class).setup();
		TestSpeedLoWActivity speed = screen.get();
		until(() -> speed.findViewById(R.id.test_speed).hasOnClickListeners(), 5000);
		// Only the next testspeed request fails, with code 10002, so the first tap ends in the
		// failed toast and the second tap runs to completion.
		StandIns.router.failNext("testspeed", 10002);
		tap(speed, R.id.test_speed);
		until(() -> speed.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()), 10000);
		tap(speed, R.id.test_speed);
		String done = speed.getString(R.string.test_speed_complete);
		until(() -> done.equals(text(speed, R.id.test_speed)), 20000);
		assertEquals("48", text(speed, R.id.wan));
		screen.pause().stop().destroy(); // stop, relayed under index 31
		until(() -> StandIns.router.handle("fname=net&opt=testspeed&function=get").contains("\"flag\":0"), 5000);
	}

	@Test
	public void job39_channelOptimisationMovesRouterToQuietChannel() throws Exception {
		openMain("13800000039", true);
		tap(main, R.id.discover);
		tap(main, R.id.network_improved);
		NetworkOptActivity opt = follow(main, NetworkOptActivity.class).get();
		// Waits for the button to read optimized_now before tapping it.
		until(() -> opt.getString(R.string.optimized_now).equals(text(opt, R.id.optimize)), 20000);
		tap(opt, R.id.optimize);
		// Success is read from the tips text, and the chosen channel from the router state
		// afterwards.
		until(() -> opt.getString(R.string.congratulation).equals(text(opt, R.id.tips)), 20000);
		// channel 6 holds the router and one neighbour; 2-5 and 7-10 are empty, the farthest (10) wins
		assertEquals(10, StandIns.router.state().getJSONObject("wifi").getIntValue("channel"));
	}

	@Test
	public void job39_channelOptimisationLowScreenRelayedAndWifiOff() throws Exception {
		openMain("13800000139", false);
		// With wifi_lt disabled, this first screen shows the network_disable dialog; it is left
		// alive, and a second instance is built once Wi-Fi is enabled again.
		StandIns.router.state().getJSONObject("wifi_lt").put("enable", "0");
		NetworkOptLowActivity off = Robolectric.buildActivity(NetworkOptLowActivity.class).setup().get();
		until(() -> dialogShowing(off.getString(R.string.network_disable)) != null, 10000); // router error 10008
		StandIns.router.state().getJSONObject("wifi_lt").put("enable", "1");
		NetworkOptLowActivity opt = Robolectric.buildActivity(NetworkOptLowActivity.class).setup().get();
		until(() -> opt.getString(R.string.optimized_now).equals(text(opt, R.id.optimize)), 20000);
		tap(opt, R.id.optimize);
		until(() -> opt.getString(R.string.congratulation).equals(text(opt, R.id.tips)), 20000);
		assertEquals(10, StandIns.router.state().getJSONObject("wifi").getIntValue("channel"));
	}

	@Test
	public void job40_manualChannelIsSavedToRouter() throws Exception {
		openMain("13800000040", true);
		tap(main, R.id.discover);
		tap(main, R.id.network_improved);
		NetworkOptActivity opt = follow(main, NetworkOptActivity.class).get();
		until(() -> opt.findViewById(R.id.tv_channel).hasOnClickListeners(), 5000);
		// Tapping the channel asks for confirmation in a dialog found by its message text; its
		// positive button leads on to the channel screen.
		tap(opt, R.id.tv_channel);
		((AlertDialog) dialogShowing("是否手动选择WiFi信道？")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ConfigChannelActivity config = follow(opt, ConfigChannelActivity.class).get();
		GridView grid = (GridView) config.findViewById(R.id.gv_channel);
		// Waits until the grid marks 6, the router's current channel, as selected, so the click
		// below is a real change.
		until(() -> ((ChannelGridAdapter) grid.getAdapter()).getSelected() == 6, 10000); // wifi_ap get
		// Position 11 is clicked, and the router then holding channel 11 shows that position 11
		// stands for channel 11.
		grid.performItemClick(grid.getChildAt(11), 11, 11);
		tap(config, R.id.save);
		until(() -> StandIns.router.state().getJSONObject("wifi").getIntValue("channel") == 11, 10000);
		// Saving a channel must keep the existing Wi-Fi password in the router state.
		assertEquals("home12345", StandIns.router.state().getJSONObject("wifi").getString("passwd"));
		// The screen finishes after the save; its success toast is checked only then.
		until(() -> config.isFinishing(), 10000);
		assertEquals(config.getString(R.string.config_wifi_succeed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job41_qosBandwidthAndBoostOneTerminal() throws Exception {
		openMain("13800000041", true);
		BelraLioApplication app = (BelraLioApplication) RuntimeEnvironment.getApplication();
		until(() -> app.getMainResponse() != null, 10000);
		tap(main, R.id.discover);
		tap(main, R.id.selfish);
		SelfishActivity selfish = follow(main, SelfishActivity.class).get();
		// qos down is 51200, and 51200 / 1024 = 50, which is shown as "50M".
		until(() -> "50M".equals(text(selfish, R.id.wan_text)), 10000); // qos get: down 51200
		tap(selfish, R.id.qos_switch);
		until(() -> StandIns.router.state().getJSONObject("qos").getIntValue("enable") == 1, 10000);
		tap(selfish, R.id.setting);
		Dialog dialog = dialogWith(R.id.wan);
		EditText wan = (EditText) dialog.findViewById(R.id.wan);
		// An empty value puts wan_speed_error on the field; the same dialog is then used again for
		// the valid value.
		wan.setText("");
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(selfish.getString(R.string.wan_speed_error), wan.getError().toString());
		wan.setText("20");
		dialog.findViewById(R.id.confirm).performClick();
		until(() -> "20M".equals(text(selfish, R.id.wan_text)), 10000);
		// 20 entered in M is stored as 20 × 1024 = 20480 in qos down, the same unit as the 51200
		// read earlier.
		assertEquals(20 * 1024, StandIns.router.state().getJSONObject("qos").getIntValue("down"));
		ListView list = (ListView) selfish.findViewById(R.id.terminal_list);
		// Row 1 exists only once at least two terminal rows are on screen.
		until(() -> list.getChildCount() > 1, 5000);
		list.getChildAt(1).findViewById(R.id.accelerate).performClick(); // Laptop-B
		until(() -> text(selfish, R.id.status_text).equals(String.format(selfish.getString(R.string.accelerating), "Laptop-B")), 10000);
		// Per-terminal options are characters of the router's flag string; after acceleration,
		// index 3 of terminal 1's flag is 'T'.
		assertEquals('T', StandIns.router.state().getJSONArray("terminals").getJSONObject(1).getString("flag").charAt(3));
	}

	@Test
	public void job42_wifiStrengthBalanceSetsTxRate() throws Exception {
		openMain("13800000042", true);
		tap(main, R.id.discover);
		tap(main, R.id.adjust_wifi);
		AdjustWifiActivity adjust = follow(main, AdjustWifiActivity.class).get();
		// The first mode text, wifi_mode_through, comes from the router before any change is made.
		until(() -> adjust.getString(R.string.wifi_mode_through).equals(text(adjust, R.id.mode)), 10000);
		tap(adjust, R.id.adjuster_balance);
		// Balance mode writes txrate 65 into the router state, and the mode label then reads
		// wifi_mode_balance.
		until(() -> StandIns.router.state().getIntValue("txrate") == 65, 10000);
		assertEquals(adjust.getString(R.string.wifi_mode_balance), text(adjust, R.id.mode));
	}

	@Test
	public void job45_trafficChartGetsADayOfStackedBars() throws Exception {
		openMain("13800000045", true);
		tap(main, R.id.discover);
		tap(main, R.id.anly_ll);
		AnlyLlActivity anly = follow(main, AnlyLlActivity.class).get();
		BarChart chart = (BarChart) anly.findViewById(R.id.chart1);
		until(() -> chart.getData() != null, 5000);
		// One x value per hour, 24 in all, with the last one labelled "23:00".
		assertEquals(24, chart.getData().getXVals().size());
		assertEquals("23:00", chart.getData().getXVals().get(23));
		BarDataSet set = chart.getData().getDataSets().get(0);
		assertEquals(24, set.getEntryCount());
		// Each bar is stacked from two values.
		assertEquals(2, set.getYVals().get(0).getVals().length);
	}

	@Test
	public void job46_shareWifiBySmsWechatAndQq() throws Exception {
		openMain("13800000046", true);
		tap(main, R.id.account);
		tap(main, R.id.share_wifi);
		until(() -> dialogWith(R.id.sms) != null, 10000);
		dialogWith(R.id.sms).findViewById(R.id.sms).performClick();
		// The SMS click starts its intent directly, so it is taken from the queue without waiting.
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The body ends with the SSID, a newline, the wifi_share_password label and the password.
		assertTrue(sms.getStringExtra("sms_body").endsWith("B-LINK-Home\n" + main.getString(R.string.wifi_share_password) + "home12345"));
		// The share dialog is opened afresh for each of the two targets.
		for (int id : new int[] { R.id.weixin, R.id.qq }) {
			tap(main, R.id.share_wifi);
			until(() -> dialogWith(id) != null, 10000);
			dialogWith(id).findViewById(id).performClick();
			until(() -> true, 0);
		}
		// The WeChat and QQ shares are checked only through log lines under the tag
		// UMSocialService; the last two must be WEIXIN and then QQ, in the loop's order.
		List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("UMSocialService");
		assertTrue(shared.get(shared.size() - 2).msg.startsWith("share to WEIXIN"));
		assertTrue(shared.get(shared.size() - 1).msg.startsWith("share to QQ"));
		// The QQ share carries a share.html link with the account and password as query
		// parameters.
		assertTrue(shared.get(shared.size() - 1).msg.contains("share.html?account=B-LINK-Home&password=home12345"));
	}

	@Test
	public void job49_contactsListsSamplesAndPhoneContactsWithNumbers() throws Exception {
		// Registered before the app starts, so the contacts screen's queries under the contacts
		// authority reach PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		openMain("13800000049", true);
		tap(main, R.id.account);
		tap(main, R.id.share_account);
		ShareAccountActivity share = follow(main, ShareAccountActivity.class).get();
		until(() -> share.findViewById(R.id.iv_add_share_account).hasOnClickListeners(), 10000);
		tap(share, R.id.iv_add_share_account);
		dialogWith(R.id.tv_contants).findViewById(R.id.tv_contants).performClick();
		ContantsActivity contacts = follow(share, ContantsActivity.class).get();
		ShareListAdapter list = (ShareListAdapter) ((ListView) contacts.findViewById(R.id.contant_lv)).getAdapter();
		// Three samples come first, then Mum and Li Lei; Office has an empty number and is left
		// out, so 3 + 2 = 5.
		assertEquals(5, list.getCount()); // three samples, then the two phone contacts with a number
		assertEquals("Mum", list.getChannel(3).getName());
		assertEquals("Li Lei", list.getChannel(4).getName());
	}

	/** The phone's contacts: two with a number, one without. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Returning true reports the provider as loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection as its columns; every row below has four
			// values, so MatrixCursor.addRow throws IllegalArgumentException unless the projection
			// names four columns.
			MatrixCursor rows = new MatrixCursor(projection);
			// The same three rows are returned for every query, since uri, selection, args and
			// order are ignored.
			rows.addRow(new Object[] { "Mum", "13900000001", 0, 1 });
			rows.addRow(new Object[] { "Office", "", 0, 2 });
			rows.addRow(new Object[] { "Li Lei", "13900000002", 0, 3 });
			return rows;
		}

		public String getType(Uri uri) {
			// MIME types and writes are not supported: these methods return null or 0 rows.
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void job51_wifiScheduleSavedAndWifiSwitchedOff() throws Exception {
		openMain("13800000051", true);
		tap(main, R.id.account);
		tap(main, R.id.open_wifi);
		OnOffWifiActivity onOff = follow(main, OnOffWifiActivity.class).get();
		ToggleButton wifi = (ToggleButton) onOff.findViewById(R.id.toggle_wifi_onoff);
		// Waits for wifi_lt get to check the on/off toggle, so the later taps act on the loaded
		// state.
		until(() -> wifi.isChecked(), 10000); // wifi_lt get: enable 1, timer off
		tap(onOff, R.id.toggle_wifi_time);
		tap(onOff, R.id.monday);
		// Monday and Friday are stored as days 1 and 5, which is the "[1,5]" checked below.
		tap(onOff, R.id.friday);
		((NumberPicker) onOff.findViewById(R.id.start_time_hour)).setValue(22);
		((NumberPicker) onOff.findViewById(R.id.end_time_hour)).setValue(6);
		// The first save fails with 10010 and shows time_is_over; the second save, with nothing
		// changed, succeeds.
		StandIns.router.failNext("wifi_lt", 10010);
		tap(onOff, R.id.m_save);
		until(() -> onOff.getString(R.string.time_is_over).equals(ShadowToast.getTextOfLatestToast()), 10000);
		tap(onOff, R.id.m_save);
		until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		JSONObject lt = StandIns.router.state().getJSONObject("wifi_lt");
		assertEquals("1", lt.getString("time_on"));
		assertEquals("[1,5]", lt.getJSONArray("week").toJSONString());
		assertEquals("22", lt.getString("sh"));
		assertEquals("6", lt.getString("eh"));
		// Turning Wi-Fi off goes through a confirmation popup, and only its OK sets enable to "0".
		tap(onOff, R.id.toggle_wifi_onoff);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_ok).performClick();
		until(() -> "0".equals(StandIns.router.state().getJSONObject("wifi_lt").getString("enable")), 10000);
	}

	@Test
	public void job52_callCustomerServiceOpensTheDialer() throws Exception {
		openMain("13800000052", true);
		tap(main, R.id.account);
		tap(main, R.id.callphone);
		AlertDialog call = (AlertDialog) dialogShowing(main.getString(R.string.callphoneing));
		// Confirming the callphoneing dialog starts the dialer.
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in instead of
		// placing the call.
		assertEquals("tel:0000000000", dial.getDataString()); // "000 - 0000 - 000", the account page's number in the other edition
	}

	@Test
	public void job79_connectivityLossAndReturnReachServiceAndHome() throws Exception {
		openMain("13800000079", true);
		// Waits for the SSID so that its later return proves a reconnect and not a first load.
		until(() -> StandIns.ROUTER_SSID.equals(text(main, R.id.ssid)), 10000); // the home has the router's answer before the network goes
		MainService service = main.getBoundService();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the same connected info can be restored after the outage.
		NetworkInfo up = cm.getActiveNetworkInfo();
		// One DISCONNECTED info is installed as the active network and for both the Wi-Fi and
		// mobile types, so no lookup finds a connection.
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setActiveNetworkInfo(down);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
		// Changing shadow state alone raises no event; the broadcast makes the app's receivers
		// look again.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		until(() -> main.getString(R.string.no_internet).equals(text(main, R.id.ssid)), 5000);
		// The bound service records the loss as well as Home.
		assertTrue(!service.isConnected());
		shadowOf(cm).setActiveNetworkInfo(up);
		shadowOf(cm).setNetworkInfo(up.getType(), up);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Both the service and Home must come back: the service connected and the SSID shown
		// again.
		until(() -> service.isConnected() && StandIns.ROUTER_SSID.equals(text(main, R.id.ssid)), 10000);
	}

	@Test
	public void job81_wechatReachesItsEntryByTheAppsPackage() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The class name is built from the application's package, as an outside app addresses it,
		// not from WXEntryActivity's own Java package.
		Intent fromWechat = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
		ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fromWechat, 0).activityInfo;
		// The entry must be exported for another app to start it.
		assertTrue(entry.exported);
		// Given this intent, the entry activity finishes during setup.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get().isFinishing());
	}
}
