/*
 * Each test gets fresh app statics and router state from StandIns.start, builds a real screen with
 * Robolectric, then fills fields with type and presses views with click. It then polls with
 * StandIns.waitFor for a toast, a dialog, a bound flag or a change in the cloud's records. Tests
 * that need a signed-in user first call StandIns.loginOwner or loginWithoutRouter, which bind
 * MainService before the screen is built so the screen's own bind reaches it. Assertions cover
 * what the screen shows and what the cloud stores: account password hashes, router owners and
 * share lists. The cloud is started once per JVM and never reset, so accounts and bindings persist
 * and each test uses its own phone number.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.company.android.R;
import com.umeng.message.UmengRegistrar;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

/**
 * Account and cloud jobs from their screens: 5/6 RegisterActivity, 8 ChangePasswordActivity, 11 the home bind,
 * 12/13 the account tab's more menu, 37 the shield tab, 47/48 ShareAccountActivity, 67 Feedback2Activity, and the
 * main screen's background jobs 73 (push token) and 78 (app status).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	/**
	 * Robolectric's application for the running test, used for string resources, AppConfig and the
	 * local broadcast manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test: app statics and the router are reset, but accounts already added
		// to the cloud stay.
		StandIns.start();
	}

	// ---- RegisterActivity ----

	@Test
	public void job05_registerWithSmsCode() throws Exception {
		// Bound before the screen is built so that the screen's bind call finds the real
		// MainService.
		StandIns.bindServices();
		RegisterActivity screen = register(false, "13800000005", "secret5");
		// The code is read from the cloud's record of the SMS, so the screen submits exactly the
		// code the server issued.
		type(screen, R.id.check_code, StandIns.cloud.smsCode("13800000005"));
		click(screen, R.id.register);
		waitToast(R.string.regist_succeed);
		// The result intent carries the plain password back to the caller, while the cloud stores
		// only its hash.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("secret5", shadowOf(screen).getResultIntent().getStringExtra("password"));
		assertEquals(HashUtil.hash("secret5"), StandIns.cloud.account("13800000005").password);
	}

	@Test
	public void registerRefusesWrongCodeAndExistingAccount() throws Exception {
		// An account already on the cloud, so that asking for a code for this number is refused
		// later in the test.
		StandIns.cloud.addAccount("13800000015", "secret");
		StandIns.bindServices();
		RegisterActivity screen = register(false, "13800000025", "secret5");
		// A code the cloud never issued; registration must fail with the invalid-code toast.
		type(screen, R.id.check_code, "000000");
		click(screen, R.id.register);
		waitToast(R.string.invalid_check_sum);
		// Switching the form to the existing number makes the next send-code request fail with the
		// already-exists toast instead of sending an SMS.
		type(screen, R.id.phone, "13800000015");
		click(screen, R.id.send_code);
		waitToast(R.string.account_already_exsit);
	}

	@Test
	public void job06_resetPasswordWithSmsCode() throws Exception {
		StandIns.cloud.addAccount("13800000006", "old-secret");
		StandIns.bindServices();
		RegisterActivity screen = register(true, "13800000006", "new-secret");
		type(screen, R.id.check_code, StandIns.cloud.smsCode("13800000006"));
		click(screen, R.id.register);
		waitToast(R.string.retrieve_psw_succeed);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(HashUtil.hash("new-secret"), StandIns.cloud.account("13800000006").password);
	}

	@Test
	public void resetRefusesUnknownPhone() throws Exception {
		StandIns.bindServices();
		// The extra, spelled as the screen reads it, puts it in reset mode; the form is filled by
		// hand because register would wait for an sms_sent toast that never comes.
		RegisterActivity screen = start(RegisterActivity.class, new Intent().putExtra("retieve_password", true));
		// Typing and clicking before the service is bound would send the request to no service.
		StandIns.waitFor(() -> screen.serviceBound, 5000);
		type(screen, R.id.phone, "13800000016");
		type(screen, R.id.password, "new-secret");
		click(screen, R.id.send_code);
		waitToast("账号无效"); // no user account: the words fit a phone account, not a broadband one
	}

	@Test
	public void smsRequestEndsWhenTheServerConfigIsUnreadableOrHasNoLoginServer() throws Exception {
		String path = "/conf/android.json";
		JSONObject config;
		// The live config is fetched first so that it can be cloned and restored in the finally
		// block.
		try (InputStream in = new URL("http://" + StandIns.HOST + path).openStream()) { // the same reply over plain HTTP
			config = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// A clone, so that emptying its server list leaves the saved config intact for the
		// restore.
		JSONObject noLoginServer = (JSONObject) config.clone();
		noLoginServer.put("server", new JSONArray());
		StandIns.bindServices();
		RegisterActivity screen = start(RegisterActivity.class, new Intent());
		StandIns.waitFor(() -> screen.serviceBound, 5000);
		type(screen, R.id.phone, "13800000035");
		type(screen, R.id.password, "secret5");
		try {
			// First a reply that is not JSON, then JSON with an empty server list; each request
			// must end with its loading dialog dismissed within 10 s.
			for (Object reply : new Object[] { "<html>busy</html>", noLoginServer }) {
				StandIns.web.put(path, reply);
				click(screen, R.id.send_code);
				// The latest dialog right after the click is taken to be the loading indicator
				// that this request shows.
				Dialog loading = ShadowDialog.getLatestDialog();
				StandIns.waitFor(() -> !loading.isShowing(), 10000);
			}
		} finally {
			// Restored even on failure, so that later tests in the same JVM still get a usable
			// server list.
			StandIns.web.put(path, config);
		}
	}

	/** The form filled and the code sent (the code is then read as the phone shows it: CloudStandIn.smsCode). */
	private RegisterActivity register(boolean reset, String phone, String password) throws Exception {
		// With reset set to true the screen resets a password instead of registering; either way
		// the send-code step must succeed before the screen is returned.
		RegisterActivity screen = start(RegisterActivity.class, new Intent().putExtra("retieve_password", reset));
		StandIns.waitFor(() -> screen.serviceBound, 5000);
		type(screen, R.id.phone, phone);
		type(screen, R.id.password, password);
		click(screen, R.id.send_code);
		waitToast(R.string.sms_sent);
		return screen;
	}

	// ---- ChangePasswordActivity, Feedback2Activity ----

	@Test
	public void job08_changePassword() throws Exception {
		// Signed in on the router's Wi-Fi with the password "secret", which is the correct old
		// password typed later.
		StandIns.loginOwner("13800000008", true);
		ChangePasswordActivity screen = start(ChangePasswordActivity.class, new Intent());
		StandIns.waitFor(() -> screen.serviceBound, 5000);
		// A wrong old password and two new passwords that differ: the mismatch is caught on the
		// screen before any request is sent.
		type(screen, R.id.old_password, "wrong-1");
		type(screen, R.id.new_password_1, "secret8");
		type(screen, R.id.new_password_2, "secret9");
		click(screen, R.id.confirm);
		// Checked straight after the click, with no wait, because the error is set on the first
		// new-password field without a server call.
		assertEquals(app.getString(R.string.invalid_psw_text), ((TextView) screen.findViewById(R.id.new_password_1)).getError());
		// Now the new passwords match, so the request reaches the cloud and is refused for the
		// wrong old password.
		type(screen, R.id.new_password_2, "secret8");
		click(screen, R.id.confirm);
		waitToast("修改密码失败：2"); // the cloud's wrong-password code
		type(screen, R.id.old_password, "secret");
		click(screen, R.id.confirm);
		waitToast(R.string.change_psw_succeed);
		// A successful change also closes the screen.
		assertTrue(screen.isFinishing());
		assertEquals(HashUtil.hash("secret8"), StandIns.cloud.account("13800000008").password);
	}

	@Test
	public void job67_sendFeedback() throws Exception {
		StandIns.loginOwner("13800000067", true);
		Feedback2Activity screen = start(Feedback2Activity.class, new Intent());
		StandIns.waitFor(() -> screen.serviceBound, 5000);
		type(screen, R.id.username, "not-a-contact");
		click(screen, R.id.submit);
		// The contact check runs on the screen, so the latest toast is read immediately rather
		// than awaited.
		assertEquals("联系方式不正确", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.username, "13800000067");
		type(screen, R.id.feedback, "Wi-Fi drops at night");
		((CheckBox) screen.findViewById(R.id.checkbox_2)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.checkbox_5)).setChecked(true);
		click(screen, R.id.submit);
		waitToast(R.string.feed_back_succeed);
		CloudStandIn.Feedback sent = StandIns.cloud.feedback().get(0);
		assertEquals("Wi-Fi drops at night", sent.text);
		assertEquals("13800000067", sent.contact);
		// Boxes 2 and 5 checked above are sent as the comma-joined list "2,5".
		assertEquals("2,5", sent.items);
	}

	// ---- ShareAccountActivity ----

	@Test
	public void job47_shareAccountListAddDelete() throws Exception {
		StandIns.loginOwner("13800000047", true);
		CloudStandIn.Account friend = StandIns.cloud.addAccount("13800000147", "secret");
		ShareAccountActivity screen = shareScreen();
		ListView list = (ListView) screen.findViewById(R.id.lv_share_account);
		// The adapter is set only once the share list arrives from the cloud; a new owner has no
		// shares, hence the zero count.
		StandIns.waitFor(() -> list.getAdapter() != null, 10000);
		assertEquals(0, list.getAdapter().getCount());

		click(screen, R.id.iv_add_share_account);
		Dialog add = ShadowDialog.getLatestDialog();
		// The add dialog's name field takes the friend's phone number.
		type(add, R.id.name, "13800000147");
		add.findViewById(R.id.confirm).performClick();
		waitToast("添加成功");
		StandIns.waitFor(() -> list.getAdapter().getCount() == 1, 10000);
		assertEquals("13800000147", list.getAdapter().getItem(0));
		// The cloud's record shows the friend's account id in the router's share list.
		assertTrue(StandIns.cloud.router(StandIns.ROUTER_ID).shares.contains(friend.id));

		// Builds the first row's view and clicks its icon, which opens the delete confirmation
		// confirmed on the next line.
		list.getAdapter().getView(0, null, list).findViewById(R.id.icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitToast("删除成功");
		StandIns.waitFor(() -> list.getAdapter().getCount() == 0, 10000);
		assertTrue(StandIns.cloud.router(StandIns.ROUTER_ID).shares.isEmpty());
	}

	@Test
	public void shareAccountRefusesUnregisteredPhone() throws Exception {
		StandIns.loginOwner("13800000057", true);
		ShareAccountActivity screen = shareScreen();
		ListView list = (ListView) screen.findViewById(R.id.lv_share_account);
		StandIns.waitFor(() -> list.getAdapter() != null, 10000);
		click(screen, R.id.iv_add_share_account);
		Dialog add = ShadowDialog.getLatestDialog();
		// This number was never added to the cloud, so the cloud answers that the account does not
		// exist.
		type(add, R.id.name, "13800000157");
		add.findViewById(R.id.confirm).performClick();
		// the cloud's "no such account": the notice to have the friend register (notice_reg: a confirm, no field)
		dialogWhere(d -> d.findViewById(R.id.confirm) != null && d.findViewById(R.id.name) == null);
		assertTrue(StandIns.cloud.router(StandIns.ROUTER_ID).shares.isEmpty());
	}

	@Test
	public void job48_helpFriendRegisterThenAdd() throws Exception {
		StandIns.loginOwner("13800000048", true);
		ShareAccountActivity screen = shareScreen();
		// Waits for both the bind and the adapter, so that the friend added at the end can be
		// shown in the list.
		StandIns.waitFor(() -> screen.boundFlag && screen.accountAdapter != null, 10000);
		click(screen, R.id.sa_btn_helpregis);
		Dialog help = ShadowDialog.getLatestDialog();
		type(help, R.id.name, "13800000148");
		help.findViewById(R.id.send_checkcode).performClick();
		waitToast(R.string.sms_sent);
		type(help, R.id.checkcode, StandIns.cloud.smsCode("13800000148"));
		help.findViewById(R.id.confirm).performClick();
		// The success dialog is recognised by its tv_phone view, which shows the new account's
		// number.
		Dialog success = dialogWhere(d -> d.findViewById(R.id.tv_phone) != null);
		assertEquals("账号：13800000148", ((TextView) success.findViewById(R.id.tv_phone)).getText().toString());
		CloudStandIn.Account friend = StandIns.cloud.account("13800000148");
		assertNotEquals(HashUtil.hash("888888"), friend.password); // a random password, not one every such account shares
		success.findViewById(R.id.confirm).performClick();
		waitToast("添加成功");
		// Confirming the success dialog adds the newly registered friend to the router's shares.
		assertTrue(StandIns.cloud.router(StandIns.ROUTER_ID).shares.contains(friend.id));
	}

	private ShareAccountActivity shareScreen() throws Exception {
		ShareAccountActivity screen = start(ShareAccountActivity.class, new Intent());
		StandIns.waitFor(() -> screen.boundFlag && screen.service != null, 5000);
		return screen;
	}

	// ---- main screen: home bind, account tab menu, shield tab, background jobs ----

	@Test
	public void job11_bindRouterFromHome() throws Exception {
		// The router may already be on the cloud from an earlier test in this JVM; clearing its
		// owner makes it free to bind.
		CloudStandIn.Router router = StandIns.cloud.router(StandIns.ROUTER_ID);
		if (router != null) { // owned in an earlier test of this JVM: the owner has unbound it since
			router.owner = 0;
		}
		// Signs in with no device id saved, so the main screen has a router to bind.
		CloudStandIn.Account account = loginWithoutRouter("13800000011");
		// as the search screen leaves a router it found on this Wi-Fi
		AppConfig.getInstance().setTempBindId(StandIns.ROUTER_ID, app);
		AppConfig.getInstance().setBindSsid(StandIns.ROUTER_SSID, app);
		startMain();
		// Binding is finished once the cloud records this account as the router's owner.
		StandIns.waitFor(() -> StandIns.cloud.router(StandIns.ROUTER_ID) != null
				&& StandIns.cloud.router(StandIns.ROUTER_ID).owner == account.id, 10000);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.logo) != null)); // succeed_bind
		assertEquals(StandIns.ROUTER_ID, AppConfig.getInstance().getDeviceId(app));
		// After binding no router is left pending, read back as -1.
		assertEquals(-1, AppConfig.getInstance().getNeedToBindDeviceId(app));
	}

	@Test
	public void bindRefusedForRouterWithOwner() throws Exception {
		// Another account owns the router first, so the main screen's bind must be refused and
		// that ownership kept.
		CloudStandIn.Account other = StandIns.cloud.addAccount("13800000021", "secret");
		StandIns.cloud.bindRouter(other, StandIns.ROUTER_ID, StandIns.ROUTER_SSID);
		loginWithoutRouter("13800000031");
		AppConfig.getInstance().setTempBindId(StandIns.ROUTER_ID, app);
		AppConfig.getInstance().setBindSsid(StandIns.ROUTER_SSID, app);
		startMain();
		waitToast(R.string.router_already_binded);
		assertEquals(other.id, StandIns.cloud.router(StandIns.ROUTER_ID).owner);
	}

	@Test
	public void job12_unbindRouterFromMoreMenu() throws Exception {
		StandIns.loginOwner("13800000012", true);
		MainActivity main = startMain();
		moreMenu(main, R.id.unbind);
		// The unbind confirmation is found by its tx view; its positive button performs the
		// unbind.
		AlertDialog confirm = (AlertDialog) dialogWhere(d -> d.findViewById(R.id.tx) != null);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitToast(R.string.unbind_device_succeed);
		// The cloud clears the owner to 0, and the app's saved device id drops to -1.
		assertEquals(0, StandIns.cloud.router(StandIns.ROUTER_ID).owner);
		assertEquals(-1, AppConfig.getInstance().getDeviceId(app));
	}

	@Test
	public void job13_switchRouterFromMoreMenu() throws Exception {
		MainService service = StandIns.loginOwner("13800000013", true);
		// A second router, 20002, is bound to the same account; the app learns of it only through
		// the fresh login on the next lines.
		StandIns.cloud.bindRouter(StandIns.cloud.account("13800000013"), 20002, "Office");
		final int[] code = { -1 };
		service.loginAccount("13800000013", "secret", true, (c, data) -> code[0] = c); // the list now has both
		StandIns.waitFor(() -> code[0] == 0, 15000);
		MainActivity main = startMain();
		moreMenu(main, R.id.switch_router);
		ListView routers = (ListView) dialogWhere(d -> d.findViewById(R.id.listview) != null).findViewById(R.id.listview);
		assertEquals(2, routers.getAdapter().getCount());
		// The list's order is not fixed, so the row for "Office" is located: if item 0 is named
		// "Office" it is row 0, otherwise row 1.
		int office = "Office".equals(((com.belralio.app.android.entities.Device) routers.getAdapter().getItem(0)).getName()) ? 0 : 1;
		// Performing an item click with the row's own view acts as a tap on that router.
		routers.performItemClick(routers.getAdapter().getView(office, null, routers), office, office);
		waitToast(R.string.switch_ok);
		assertEquals(20002, AppConfig.getInstance().getDeviceId(app));
	}

	@Test
	public void switchRefusedWithOneRouter() throws Exception {
		StandIns.loginOwner("13800000023", true);
		moreMenu(startMain(), R.id.switch_router);
		// No wait is needed: moreMenu has already idled the looper, and the refusal toast is shown
		// without a request.
		assertEquals(app.getString(R.string.switch_not_allowed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job37_interceptionFiguresOnShieldTab() throws Exception {
		StandIns.loginOwner("13800000037", true);
		MainActivity main = startMain();
		click(main, R.id.security);
		TextView fraud = (TextView) main.findViewById(R.id.fraud_count);
		// Only the fraud count is awaited, so the other four counts must already be filled by the
		// time it shows 12.
		StandIns.waitFor(() -> "12".equals(fraud.getText().toString()), 10000);
		assertEquals("3", ((TextView) main.findViewById(R.id.virus_count)).getText().toString());
		assertEquals("7", ((TextView) main.findViewById(R.id.fake_count)).getText().toString());
		assertEquals("25", ((TextView) main.findViewById(R.id.porn_count)).getText().toString());
		assertEquals("2", ((TextView) main.findViewById(R.id.illegal_count)).getText().toString());
	}

	@Test
	public void job73_pushTokenUploadedOnMainScreen() throws Exception {
		StandIns.loginOwner("13800000073", true);
		startMain();
		CloudStandIn.Account account = StandIns.cloud.account("13800000073");
		// The token is uploaded in the background; the test waits until the cloud records it, then
		// compares it with the push library's registration id.
		StandIns.waitFor(() -> account.pushToken != null, 10000);
		assertEquals(UmengRegistrar.getRegistrationId(app), account.pushToken);
	}

	@Test
	public void job78_appStatusCheckedWhileHomeHasNoRouterData() throws Exception {
		StandIns.loginOwner("13800000078", true);
		// The receiver is registered before the main screen starts so that the first status
		// broadcast is not missed.
		List<Intent> heard = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				heard.add(intent);
			}
		}, new IntentFilter("device_status_changed"));
		// This edition (AppConfig: chuyun) skips the check at start; the home page makes it once while it shows no
		// router data (MainFragment.refreshOnlineState). The cloud stand-in answers 3124 with the router's status.
		startMain();
		// Passes once any broadcast heard carries device 20001 with status 1.
		StandIns.waitFor(() -> heard.stream().anyMatch(i -> i.getIntExtra("device_id", 0) == StandIns.ROUTER_ID
				&& i.getIntExtra("device_status", -1) == 1), 15000);
	}

	// ---- helpers ----

	/** An account with no router, saved and logged in on the router's Wi-Fi, as the login screen leaves it. */
	private CloudStandIn.Account loginWithoutRouter(String phone) throws Exception {
		CloudStandIn.Account account = StandIns.cloud.addAccount(phone, "secret");
		// Joins the router's Wi-Fi before logging in, so the login sees the router's gateway.
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		Account saved = new Account();
		saved.setPhone(phone);
		saved.setPassword(HashUtil.hash("secret"));
		saved.setLoginType((byte) 1);
		saved.setLoginSucceeded(true);
		AppUtils.saveAccount(app, saved);
		MainService service = StandIns.bindServices();
		final int[] code = { -1 };
		// The callback's code 0 is the success this waits for; any other code leads to a timeout.
		service.loginAccount(phone, "secret", true, (c, data) -> code[0] = c);
		StandIns.waitFor(() -> code[0] == 0, 15000);
		return account;
	}

	/** The main screen as the app opens it after login (LauncherActivity.goMain), its service bound. */
	private MainActivity startMain() throws Exception {
		((BelraLioApplication) app).setServerUrl("wendjia");
		// setup runs the activity through create, start and resume; the bound flag then shows that
		// MainService is connected.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.waitFor(() -> main.serviceBound, 5000);
		return main;
	}

	/** The account tab's ⋯ menu, then one of its items. */
	private void moreMenu(MainActivity main, int item) throws Exception {
		click(main, R.id.account);
		click(main, R.id.more_action);
		// The menu is a popup window, so the item is found in its content view; idling the main
		// looper runs the work the click posted.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest showing dialog once there is one that is looked for (a loading indicator, or the main screen's update notice, may show after it). */
	private static Dialog dialogWhere(Predicate<Dialog> which) throws Exception {
		// Fails with an AssertionError after 10 s; otherwise the same search is run again to
		// return the matching dialog.
		StandIns.waitFor(() -> StandIns.showingDialog(which) != null, 10000);
		return StandIns.showingDialog(which);
	}

	private <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setClass points the caller's intent, extras included, at the screen class before it is
		// built.
		return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private void waitToast(int text) throws Exception {
		waitToast(app.getString(text));
	}

	private static void waitToast(String text) throws Exception {
		// Polls the latest toast's text every 20 ms for up to 15 s; waitFor throws an
		// AssertionError on timeout.
		StandIns.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
	}
}
