/*
 * Drives the app's terminal, app-rule, study, time-mode, restrict and shield screens under
 * Robolectric against the router state that StandIns keeps. Most job tests loop over
 * LAN_THEN_RELAY and log in once per pass. Each pass opens a screen with the intent the app itself
 * would build and acts on views, dialogs or seek-bar listeners. It then waits until both the
 * router's JSON (read through host and app) and the screen show the change. login must run before
 * terminalScreen, which reads the main data that login stored in the application. Code after a
 * loop works on the relay pass's login and router state.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.listeners.RestrictFragment;
import com.belralio.app.android.listeners.ShieldFragment;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.company.android.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 19-29, 31 and 36: a terminal's and an app's rules, on the router's LAN and relayed through the cloud
 * (each job's test runs both), with the router's error replies and empty fields as the screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

	/**
	 * The tests treat PHONE_A as the first terminal of the main data (index 0) and LAPTOP_B as the
	 * second (index 1), the order terminalScreen and the restrict page's switch use.
	 */
	private static final String PHONE_A = "a4:5e:60:11:22:01", LAPTOP_B = "f0:de:f1:33:44:02";
	/**
	 * true logs in as if on the router's Wi-Fi and false as if away from it, so code after a loop
	 * always runs on the relay pass.
	 */
	private static final boolean[] LAN_THEN_RELAY = { true, false };
	/**
	 * Counts logins so each one uses its own phone number: the first gives "1380019" + 1000, which
	 * is 13800191000, and the next gives 13800191001.
	 */
	private static int phones = 0;

	@Before
	public void setUp() throws Exception {
		// Resets before every test; login resets again so that the second pass of a job starts
		// from the router's first state, not the first pass's edits.
		StandIns.start();
	}

	/** Resets the stand-ins, logs the owner in and keeps the router's main data as the home page does. */
	private static BelraLioApplication login(boolean onRouterWifi) throws Exception {
		StandIns.start();
		// Without this, waitForToast could match a toast left by the previous pass.
		ShadowToast.reset();
		final BelraLioApplication app = (BelraLioApplication) RuntimeEnvironment.getApplication();
		// Cleared so the wait below passes only once this login's reply has been parsed, not on
		// the previous pass's data.
		app.setMainResponse(null);
		// The owner's login token, made for the new number and the chosen network, is what the
		// main-info request is sent with.
		RouterApi.getInstance().getMainInfo(StandIns.ROUTER_ID, StandIns.loginOwner("1380019" + (1000 + phones++), onRouterWifi),
				new ResultCallback() {
					public void onResult(int code, Object data) {
						// The reply code is ignored; the data is taken as a JSON string and parsed
						// into the application's main response.
						app.setMainResponse(JSON.parseObject((String) data, MainResponse.class));
					}
				});
		StandIns.waitFor(() -> app.getMainResponse() != null, 10000);
		return app;
	}

	/** The terminal screen, opened as a home row opens it. */
	private static ShowTerminalActivity terminalScreen(int index) throws Exception {
		// Needs login first: the terminal is read from the main data that login stored, so index
		// picks its place in the router's terminal list.
		Terminal t = ((BelraLioApplication) RuntimeEnvironment.getApplication()).getMainResponse().getTerminals().get(index);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTerminalActivity.class);
		intent.putExtra("rule_object", JSON.toJSONString(t));
		intent.putExtra("is_local_terminal", false);
		ShowTerminalActivity screen = Robolectric.buildActivity(ShowTerminalActivity.class, intent).setup().get();
		// The screen is ready only once it has fetched its own data: its pending mode matches the
		// terminal's mode and the speed text is filled.
		StandIns.waitFor(() -> screen.pendingMode == t.getMode() && screen.speed.getText().length() > 0, 10000);
		return screen;
	}

	/** Clicks a view and opens the screen that the click started, with the intent the app built. */
	private static <T extends Activity> T click(Activity from, int id, Class<T> next) {
		from.findViewById(id).performClick();
		// Takes the intent the click started; if the click started nothing, this is null and the
		// next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// The new screen is built from the captured intent, so it gets exactly the extras the
		// previous screen put in.
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/** A row of a list as its adapter makes it (with its listeners). */
	private static View row(ListView list, int position) {
		// A null convert view makes the adapter build a new row with its click listeners bound to
		// that position's data, though the row is never attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	private static JSONObject host(String mac) {
		// Linear search of the router's live terminal list; an absent MAC fails the test with that
		// MAC as the message.
		for (Object t : StandIns.router.state().getJSONArray("terminals")) {
			if (((JSONObject) t).getString("mac").equals(mac)) return (JSONObject) t;
		}
		throw new AssertionError(mac);
	}

	private static JSONObject app(String mac, long id) {
		for (Object a : host(mac).getJSONArray("apps")) {
			// Looks up the app by its numeric id among that terminal's apps, failing with the id
			// if none matches.
			if (((JSONObject) a).getLongValue("id") == id) return (JSONObject) a;
		}
		throw new AssertionError(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Presses a dialog's positive button; the dialog hands the click on through the main looper. */
	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Without idling, the posted click handler would not run before the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the loading indicator that a request put up is gone (its reply was handled). */
	private static void waitForReply() throws Exception {
		// Takes the latest dialog at call time, so it must be called right after the request's
		// indicator appears; otherwise it waits on an older dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		StandIns.waitFor(() -> !loading.isShowing(), 10000);
	}

	/**
	 * Runs the main looper in steps of one frame of its clock until the condition holds (with the scanner's
	 * endless animation a clock kept with real time would fall ever further behind).
	 */
	private static void settle(BooleanSupplier condition) throws Exception {
		// Each step sleeps 20 ms of real time and advances the looper's clock by 20 ms, failing
		// after 10 real seconds.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		}
	}

	private static void waitForToast(String text) throws Exception {
		// Only the latest toast counts: a matching toast followed by any other one does not end
		// the wait.
		StandIns.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	@Test
	public void job19_appTimeLimitIsSetFromTheTimePicker() throws Exception {
		// Kept after the loop so the closing check reopens the app screen with the relay pass's
		// intent.
		Intent intent = null;
		for (boolean lan : LAN_THEN_RELAY) {
			BelraLioApplication app = login(lan);
			intent = new Intent(app, ShowAppActivity.class); // as the home's app row opens it
			intent.putExtra("rule_object", JSON.toJSONString(app.getMainResponse().getTerminals().get(0).getApps().get(0)));
			intent.putExtra("terminal_mac", PHONE_A);
			intent.putExtra("is_app_rule", true);
			ShowAppActivity screen = Robolectric.buildActivity(ShowAppActivity.class, intent).setup().get();
			// The time switch gets its click listener only after the screen's data arrives;
			// clicking earlier would do nothing.
			StandIns.waitFor(() -> screen.timeSwitch != null && screen.timeSwitch.hasOnClickListeners(), 10000);
			screen.timeSwitch.performClick();
			StandIns.waitFor(() -> screen.limitTimeContainer.getVisibility() == View.VISIBLE, 10000);
			screen.findViewById(R.id.end_time_container).performClick();
			// The end-time click opens an alert dialog whose custom view is the time picker.
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			((TimePicker) shadowOf(picker).getView()).setCurrentHour(21);
			((TimePicker) shadowOf(picker).getView()).setCurrentMinute(30);
			ok(picker);
			// The router's limit-time end hour moves to 21 once the request is handled; the flag
			// and minutes are checked only after that.
			StandIns.waitFor(() -> app(PHONE_A, 1001).getJSONObject("lt").getIntValue("eh") == 21, 10000);
			assertEquals("TFFTF", app(PHONE_A, 1001).getString("flag"));
			assertEquals(30, app(PHONE_A, 1001).getJSONObject("lt").getIntValue("em"));
			assertEquals("21:30", screen.endTimeText.getText().toString());
		}
		// a start equal to the end (other than 00:00) is refused with the code's message
		ShowAppActivity screen = Robolectric.buildActivity(ShowAppActivity.class, intent).setup().get();
		StandIns.waitFor(() -> screen.timeSwitch != null && screen.timeSwitch.hasOnClickListeners(), 10000);
		// A start of 21:30 is picked, the same time the relay pass stored as the end.
		screen.findViewById(R.id.start_time_container).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((TimePicker) shadowOf(picker).getView()).setCurrentHour(21);
		((TimePicker) shadowOf(picker).getView()).setCurrentMinute(30);
		ok(picker);
		// Checked at once, with no wait: the refusal happens during the click.
		assertEquals(screen.getString(R.string.time_error_equal), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job20_terminalScreenShowsSpeedModeAndLimit() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ShowTerminalActivity screen = terminalScreen(1);
			// These come from the terminal's own data, the same 2048 limit the detail screen's bar
			// starts at.
			assertEquals("1200", screen.speed.getText().toString());
			assertEquals(screen.getString(R.string.limit_speed) + 2048 + screen.getString(R.string.kbs), screen.speedText.getText().toString());
			assertEquals("Bedtime", screen.modeFreeTips.getText().toString());
			// Names longer than six characters are cut to six and followed by "...": "Laptop-B"
			// shows as "Laptop...", as "Kids PC" later shows as "Kids P...".
			assertEquals("Laptop...", text(screen, R.id.name));
		}
	}

	@Test
	public void job21_renameTerminal() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ShowTerminalActivity screen = terminalScreen(0);
			screen.findViewById(R.id.edit).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.name)).setText("Kids PC");
			ok(dialog);
			// This toast text is the screen's message after the router accepts the name.
			waitForToast("修改名称成功");
			assertEquals("Kids PC", host(PHONE_A).getString("name"));
			// A rename leaves the picture number as it was.
			assertEquals(0, host(PHONE_A).getIntValue("pic"));
			assertEquals("Kids P...", text(screen, R.id.name));
		}
		// an empty name is refused; a router error leaves the shown name
		ShowTerminalActivity screen = terminalScreen(0);
		String shown = text(screen, R.id.name);
		screen.findViewById(R.id.edit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.name)).setText("");
		ok(dialog);
		assertEquals(screen.getString(R.string.terminal_name_invalid), ShadowToast.getTextOfLatestToast());
		// Makes the router answer the next host_nick request with error 10007.
		StandIns.router.failNext("host_nick", 10007);
		screen.findViewById(R.id.edit).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.name)).setText("Other");
		ok(dialog);
		// The router's error reply has been handled once the loading indicator goes.
		waitForReply();
		assertEquals("Kids PC", host(PHONE_A).getString("name"));
		assertEquals(shown, text(screen, R.id.name));
	}

	@Test
	public void job22_relationIconNamesTerminal() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ShowTerminalActivity screen = terminalScreen(1);
			screen.findViewById(R.id.ll_usericon).performClick();
			GridView icons = (GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.chose_usericon);
			// Position 2 gives picture 3 and the usericon3 drawable, and that relation's name is
			// also written as the terminal's name.
			icons.performItemClick(null, 2, 2); // wife
			waitForToast("修改头像成功");
			assertEquals("老婆的设备", host(LAPTOP_B).getString("name"));
			assertEquals(3, host(LAPTOP_B).getIntValue("pic"));
			assertEquals(R.drawable.usericon3, shadowOf(screen.userIcon.getDrawable()).getCreatedFromResId());
		}
		// a router error on the picture is shown as a failure
		ShowTerminalActivity screen = terminalScreen(1);
		// The next picture request fails with 10002; that failure's toast is what the test then
		// waits for.
		StandIns.router.failNext("host_pic", 10002);
		screen.findViewById(R.id.ll_usericon).performClick();
		((GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.chose_usericon)).performItemClick(null, 0, 0);
		waitForToast("修改头像失败");
	}

	@Test
	public void job23_speedLimitFromTheSeekBar() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ShowTerminalDetailActivity detail = click(terminalScreen(1), R.id.detail_container, ShowTerminalDetailActivity.class);
			StandIns.waitFor(() -> detail.hostInfo != null, 10000);
			// The bar starts at the terminal's 2048 limit.
			assertEquals(2048, detail.speedProgress.getProgress());
			SeekBar bar = detail.speedProgress;
			// setProgress does not call the stop-tracking listener, so the test calls it as a
			// finger lift would; the 995 on the bar reaches the router as 1000.
			bar.setProgress(995);
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			StandIns.waitFor(() -> host(LAPTOP_B).getIntValue("ls") == 1000, 10000);
			// The status line ends in the new limit once the reply is handled.
			StandIns.waitFor(() -> text(detail, R.id.terminal_status).endsWith(" 1000" + detail.kbsUnit), 10000);
			assertEquals("1000" + detail.kbsUnit, text(detail, R.id.restrict_speed));
		}
	}

	@Test
	public void job24_freeModeCategoryIsAddedToTerminal() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ConfigFreeModeActivity modes = click(terminalScreen(1), R.id.container_free, ConfigFreeModeActivity.class);
			assertEquals("Bedtime", modes.tipsView.getText().toString());
			// Ticking the first row adds its mode; the router holds that mode as id 1.
			row((ListView) modes.findViewById(R.id.mode_list), 0).findViewById(R.id.selected).performClick(); // Homework
			StandIns.waitFor(() -> host(LAPTOP_B).getJSONArray("lm").contains(1), 10000);
			// The newly added mode is listed first, joined to the old one by "、".
			StandIns.waitFor(() -> "Homework、Bedtime".equals(modes.tipsView.getText().toString()), 10000);
		}
	}

	@Test
	public void freeModeCheckedBeforeTheTerminalsModesAreKnownIsShown() throws Exception {
		login(true);
		// With no "limit_modes" extra, the screen starts with no modes ticked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigFreeModeActivity.class)
				.putExtra("terminal_mac", PHONE_A); // no "limit_modes" yet
		ConfigFreeModeActivity modes = Robolectric.buildActivity(ConfigFreeModeActivity.class, intent).setup().get();
		row((ListView) modes.findViewById(R.id.mode_list), 0).findViewById(R.id.selected).performClick(); // Homework
		StandIns.waitFor(() -> host(PHONE_A).getJSONArray("lm").contains(1), 10000);
		StandIns.waitFor(() -> "Homework".equals(modes.tipsView.getText().toString()), 10000);
	}

	@Test
	public void job25_categoryAppIsWhitelisted() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ConfigFreeModeActivity modes = click(terminalScreen(1), R.id.container_free, ConfigFreeModeActivity.class);
			ListView modeList = (ListView) modes.findViewById(R.id.mode_list);
			// Clicking the row itself, not its tick box, opens that mode's limit screen.
			row(modeList, 2).findViewById(R.id.item_container).performClick(); // Bedtime
			Intent intent = shadowOf(modes).getNextStartedActivity();
			ConfigLimitModeActivity limit = Robolectric.buildActivity(ConfigLimitModeActivity.class, intent).setup().get();
			StandIns.waitFor(() -> limit.blockedAdapter != null, 10000);
			// This view shows while the mode has no allowed app.
			assertEquals(View.VISIBLE, limit.findViewById(R.id.no_available_apps).getVisibility()); // no allowed app yet
			limit.findViewById(R.id.limit).performClick();
			ListView apps = (ListView) limit.findViewById(R.id.app_list);
			assertEquals(1, apps.getAdapter().getCount());
			// Ticking the only offered app whitelists it: its flag on the router changes and it
			// leaves the offer list.
			row(apps, 0).findViewById(R.id.selected).performClick();
			StandIns.waitFor(() -> limit.whitelistApps.size() == 1, 10000);
			assertEquals("TFFFT", app(LAPTOP_B, 3000005).getString("flag"));
			assertEquals(0, apps.getAdapter().getCount());
		}
	}

	@Test
	public void job26_allowedWebsiteIsListedAndDeleted() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ConfigStudyModeActivity study = click(terminalScreen(1), R.id.container_study, ConfigStudyModeActivity.class);
			AllowedWebsiteActivity sites = click(study, R.id.container_website, AllowedWebsiteActivity.class);
			StandIns.waitFor(() -> sites.websiteAdapter != null, 10000);
			assertEquals(1, sites.sites.size());
			assertEquals("Exercises for primary school", ((TextView) row(sites.websiteList, 0).findViewById(R.id.desc)).getText().toString());
			// Only the relay pass checks the failure; the LAN pass deletes at once.
			if (!lan) { // a router error on the delete is told, and the router's list comes back
				StandIns.router.failNext("host_study_url", 10002);
				// An item click asks for confirmation first, so the delete is sent only from the
				// dialog's positive button.
				sites.websiteList.performItemClick(null, 0, 0);
				ok(ShadowAlertDialog.getLatestAlertDialog());
				waitForToast("删除失败");
				// After the error the screen fetches the router's list again, so the site is back.
				StandIns.waitFor(() -> sites.sites.size() == 1, 10000);
			}
			sites.websiteList.performItemClick(null, 0, 0);
			ok(ShadowAlertDialog.getLatestAlertDialog());
			StandIns.waitFor(() -> host(LAPTOP_B).getJSONArray("study").isEmpty(), 10000);
			assertEquals(0, sites.sites.size());
		}
	}

	@Test
	public void job27_websiteAddedFromCatalogueAndByHand() throws Exception {
		AllowedWebsiteActivity sites = null;
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			// sites is reassigned each pass and is used after the loop; allowed is a copy the
			// lambdas can capture.
			AllowedWebsiteActivity allowed = sites = click(click(terminalScreen(1), R.id.container_study, ConfigStudyModeActivity.class),
					R.id.container_website, AllowedWebsiteActivity.class);
			StandIns.waitFor(() -> allowed.websiteAdapter != null, 10000);
			AddWebsiteActivity add = click(sites, R.id.save, AddWebsiteActivity.class);
			ListView list = (ListView) add.findViewById(R.id.website_list);
			// The catalogue marks the first site as added because the terminal already holds it.
			assertEquals(add.getString(R.string.added), ((TextView) row(list, 0).findViewById(R.id.status)).getText().toString());
			// Switches the catalogue list; its first row is then the reading-room site, which is
			// not on the terminal yet.
			add.findViewById(R.id.middle_school).performClick();
			row(list, 0).findViewById(R.id.status).performClick(); // Reading room
			StandIns.waitFor(() -> host(LAPTOP_B).getJSONArray("study").size() == 2, 10000);
			StandIns.waitFor(() -> add.getString(R.string.added).equals(((TextView) row(list, 0).findViewById(R.id.status)).getText().toString()), 10000);

			add.findViewById(R.id.add).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.name)).setText(" ");
			dialog.findViewById(R.id.confirm).performClick();
			assertEquals(add.getString(R.string.invalid_web_name), ShadowToast.getTextOfLatestToast());
			((EditText) dialog.findViewById(R.id.name)).setText("Chess club");
			((EditText) dialog.findViewById(R.id.website)).setText("chess.example.org");
			dialog.findViewById(R.id.confirm).performClick();
			StandIns.waitFor(add::isFinishing, 10000);
			// Result code 11 is what the allowed-sites screen takes as the sign to reload.
			assertEquals(11, shadowOf(add).getResultCode());
			assertEquals("chess.example.org", host(LAPTOP_B).getJSONArray("study").getJSONObject(2).getString("url"));
			// the site typed by hand has an id of its own on the terminal: deleting it leaves the catalogue's sites
			shadowOf(allowed).receiveResult(add.getIntent(), 11, null);
			StandIns.waitFor(() -> allowed.sites.size() == 3, 10000);
			// Position 2 is the hand-typed site, deleted here after confirmation.
			allowed.websiteList.performItemClick(null, 2, 2);
			ok(ShadowAlertDialog.getLatestAlertDialog());
			StandIns.waitFor(() -> host(LAPTOP_B).getJSONArray("study").size() == 2, 10000);
			assertEquals("read.example.org", host(LAPTOP_B).getJSONArray("study").getJSONObject(1).getString("url"));
			// the list is fetched again after the delete: its reply is in before the next add is sent
			StandIns.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		}
		// the router's "url exists" reply is told, and the screen stays open
		AddWebsiteActivity add = click(sites, R.id.save, AddWebsiteActivity.class);
		add.findViewById(R.id.add).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.name)).setText("Reading again");
		((EditText) dialog.findViewById(R.id.website)).setText("read.example.org");
		dialog.findViewById(R.id.confirm).performClick();
		waitForToast(add.getString(R.string.url_exist));
		// The add screen stays open so the entry can be corrected.
		assertFalse(add.isFinishing());
	}

	@Test
	public void job28_timeModeStudyShare() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			// Set in the router's state before the screen opens, so the screen loads this window;
			// 14 hours is 50400 seconds in "ft".
			JSONObject window = host(LAPTOP_B).getJSONObject("lt"); // 07:30-22:00, 14 hours
			window.put("sh", 7);
			window.put("sm", 30);
			window.put("eh", 22);
			window.put("em", 0);
			window.put("ft", 14 * 3600);
			ConfigTimeModeActivity time = click(terminalScreen(1), R.id.container_time, ConfigTimeModeActivity.class);
			StandIns.waitFor(() -> time.weekFlags != null, 10000);
			assertEquals("07:30-22:00", time.timeText.getText().toString());
			assertEquals(time.getString(R.string.working_day), time.weekText.getText().toString());
			SeekBar bar = time.progressSeekBar;
			// The study share stored is 100 minus the bar's progress: 40 gives 60, and 60 % of 14
			// hours gives the 8.4 and 5.6 below.
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			StandIns.waitFor(() -> host(LAPTOP_B).getJSONObject("lt").getIntValue("st") == 60, 10000);
			assertEquals("8.4", text(time, R.id.study_time)); // 60 % of 14 hours, whole as it is
			assertEquals("5.6", text(time, R.id.free_time));
			// onProgressChanged alone updates the texts at once, with no request sent: 67 gives 33
			// %.
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 67, true);
			assertEquals("4.7", text(time, R.id.study_time)); // 33 % of 14 hours is 4.62: up to the next tenth
			assertEquals("9.3", text(time, R.id.free_time));
		}
	}

	@Test
	public void job29_surfingTimeWindowAndDays() throws Exception {
		for (boolean lan : LAN_THEN_RELAY) {
			login(lan);
			ConfigTimeModeActivity time = click(terminalScreen(1), R.id.container_time, ConfigTimeModeActivity.class);
			StandIns.waitFor(() -> time.weekFlags != null, 10000);
			SetSurfingTimeActivity surf = click(time, R.id.container_set_time, SetSurfingTimeActivity.class);
			// The picker and the week string come from the router's stored window and days.
			assertEquals(21, surf.endHourPicker.getValue());
			assertEquals("0111110", surf.getWeekDays());
			// Ticking Saturday turns "0111110" into a week the router stores as days 1 to 6.
			surf.saturdayCheck.performClick();
			surf.endHourPicker.setValue(22);
			if (!lan) { // the router's "time is over" reply is shown as the code words it
				// The next host_lt request fails with 10010; the screen stays open so the second
				// save below goes through.
				StandIns.router.failNext("host_lt", 10010);
				surf.findViewById(R.id.save).performClick();
				waitForToast("结束时间小于当前时间");
			}
			surf.findViewById(R.id.save).performClick();
			StandIns.waitFor(surf::isFinishing, 10000);
			JSONObject lt = host(LAPTOP_B).getJSONObject("lt");
			assertEquals(22, lt.getIntValue("eh"));
			assertEquals("[1,2,3,4,5,6]", lt.getJSONArray("week").toJSONString());
		}
		// equal start and end are refused
		ConfigTimeModeActivity time = click(terminalScreen(1), R.id.container_time, ConfigTimeModeActivity.class);
		StandIns.waitFor(() -> time.weekFlags != null, 10000);
		SetSurfingTimeActivity surf = click(time, R.id.container_set_time, SetSurfingTimeActivity.class);
		// An end of 08:00 equals the window's start here, so saving is refused during the click.
		surf.endHourPicker.setValue(8);
		surf.endMinutePicker.setValue(0);
		surf.findViewById(R.id.save).performClick();
		assertEquals(surf.getString(R.string.time_error_equal), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job31_restrictPageListsAppsOfChosenTerminal() throws Exception {
		// Calling login gives this page main data to show.
		login(true).setServerUrl("wendjia");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// no pager tab holds this page (no relay: it shows the cached main data); it is put on the main screen as made
		RestrictFragment restrict = RestrictFragment.newInstance();
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, restrict).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		TextView name = (TextView) restrict.getView().findViewById(R.id.terminal_name);
		ListView apps = (ListView) restrict.getView().findViewById(R.id.app_list);
		StandIns.waitFor(() -> name.getText().length() > 0, 10000); // the home page's next main data
		assertEquals("Phone-A", name.getText().toString());
		// Two apps of the first terminal, plus one footer row.
		assertEquals(2 + 1, apps.getAdapter().getCount()); // and the blank footer
		restrict.getView().findViewById(R.id.switch_terminal).performClick();
		// Picking the second terminal updates the name at once, with no wait.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Laptop-B", name.getText().toString());
		// Position 1 is the second app row; its intent must carry LAPTOP_B's MAC and that app's
		// JSON.
		apps.performItemClick(null, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowAppActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(LAPTOP_B, next.getStringExtra("terminal_mac"));
		assertEquals(JSON.toJSONString(apps.getItemAtPosition(1)), next.getStringExtra("rule_object"));
	}

	@Test
	public void job36_shieldSwitchesOnAndOff() throws Exception {
		// The pause stays on for both passes.
		ShadowChoreographer.setPaused(true); // frames only as the test moves the clock: the scanner animation is endless
		for (boolean lan : LAN_THEN_RELAY) {
			BelraLioApplication app = login(lan);
			// The main screen is built after this setting, so it starts with it.
			app.setServerUrl("wendjia");
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.security).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the pager lays its pages out
			// The shield page is the one at position 2 of the pager's adapter; its views are read
			// below.
			ShieldFragment shield = (ShieldFragment) MainActivity.viewPager.getAdapter().instantiateItem(MainActivity.viewPager, 2);
			View on = shield.getView().findViewById(R.id.shield_status_on), off = shield.getView().findViewById(R.id.shield_status_close),
					sw = shield.getView().findViewById(R.id.shield_switch);
			// The switch is usable only once the router's current shield state has been shown.
			settle(() -> off.getVisibility() == View.VISIBLE && sw.isEnabled());
			sw.performClick();
			settle(() -> on.getVisibility() == View.VISIBLE && sw.isEnabled()); // the switch is back once the shield has faded in
			// The router's security flag is 1 after switching on and 0 after switching off.
			assertEquals(1, StandIns.router.state().getIntValue("security"));
			sw.performClick();
			settle(() -> off.getVisibility() == View.VISIBLE && sw.isEnabled());
			assertEquals(0, StandIns.router.state().getIntValue("security"));
		}
	}
}
