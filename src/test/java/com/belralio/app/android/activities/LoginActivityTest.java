/*
 * Tests logging in from LoginActivity by phone and password and by open id, and logging out from
 * the main screen's account tab. Before each test, setUp starts StandIns, binds its services and
 * joins the router Wi-Fi. The helper open waits for the screen's bound flag, and next waits for a
 * started activity and returns its class name. Results are read back through AppUtils.getAccount
 * and StandIns.cloud.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.company.android.R;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

/** Jobs 3 and 4 (log in from the login screen) and 9 (log out from the account tab). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		StandIns.bindServices();
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
	}

	@After
	public void tearDown() {
		// Only job04 sets this system property, and system properties outlive a single test in the
		// JVM. Clearing it after every test keeps it from reaching later tests.
		System.clearProperty(UMServiceFactory.PROP_OPENID);
	}

	/** The login screen with its service bound. */
	private LoginActivity open() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clicks made before login.bound turns true would reach a screen whose service is not yet
		// bound, so every test starts from here.
		StandIns.waitFor(() -> login.bound, 5000);
		return login;
	}

	/** The screen the activity starts next (waits for it). */
	private String next(Activity activity) throws Exception {
		// The wait uses peek so the intent stays queued, and getNextStartedActivity then removes
		// it. Each call therefore consumes one started screen, and a later call waits for a newer
		// one.
		StandIns.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void job03_phoneLoginOpensMainAndSavesAccount() throws Exception {
		CloudStandIn.Account account = StandIns.cloud.addAccount("13800000003", "secret");
		LoginActivity login = open();
		type(login, R.id.phone, "13800000003");
		type(login, R.id.password, "wrong1");
		login.findViewById(R.id.login).performClick();
		// The reply comes back asynchronously, so the test polls for any toast before comparing
		// it. The wrong password must leave the screen open so the same fields can be reused for
		// the right one.
		StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
		assertEquals(app.getString(R.string.login_failed, 2), ShadowToast.getTextOfLatestToast()); // cloud: wrong password

		type(login, R.id.password, "secret");
		login.findViewById(R.id.login).performClick();
		assertEquals(MainActivity.class.getName(), next(login));
		Account saved = AppUtils.getAccount(app);
		assertEquals("13800000003", saved.getPhone());
		assertEquals(account.password, saved.getPassword()); // hashed, as the launcher's auto-login sends it
	}

	@Test
	public void job03_emptyFieldsAreRefused() throws Exception {
		LoginActivity login = open();
		// With both fields empty the click is refused with the phone-number prompt, and no request
		// is made.
		login.findViewById(R.id.login).performClick();
		assertEquals(app.getString(R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
		// With the phone filled but no password the button is disabled, so no click is tried. The
		// null next-activity check confirms that nothing was started by either step.
		type(login, R.id.phone, "13800000003"); // no password: the watchers keep the button off
		assertFalse(login.findViewById(R.id.login).isEnabled());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void job04_signInWithQqOrWechatWhenInstalled() throws Exception {
		// This is the open id the sign-in flow is expected to yield. The last assertion compares
		// the saved account's openId with HashUtil.hash of this same string.
		System.setProperty(UMServiceFactory.PROP_OPENID, "qq-user-4");
		// Only the package named here is installed in Robolectric's package manager. The
		// login_wechat button therefore finds its app missing and toasts no_wechat, while login_qq
		// goes ahead.
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(app.getPackageManager()).installPackage(qq);
		LoginActivity login = open();
		login.findViewById(R.id.login_wechat).performClick(); // WeChat not installed
		assertEquals(app.getString(R.string.no_wechat), ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.login_qq).performClick();
		assertEquals(MainActivity.class.getName(), next(login));
		Account saved = AppUtils.getAccount(app);
		// Login type 2 must match both in the saved account and in the cloud record found by the
		// saved open id.
		assertEquals(2, saved.getLoginType());
		assertEquals(2, StandIns.cloud.account(saved.getOpenId()).loginType); // the cloud's open-id account
		assertEquals(HashUtil.hash("qq-user-4"), saved.getOpenId());
	}

	@Test
	public void job09_logoutOpensLoginAndForgetsAccount() throws Exception {
		StandIns.loginOwner("13800000009", true);
		((BelraLioApplication) app).setServerUrl("wendjia"); // as LauncherActivity.goMain starts it
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.waitFor(() -> true, 0);
		// The account tab is selected first so that its more_action view is the one clicked next.
		main.findViewById(R.id.account).performClick();
		StandIns.waitFor(() -> true, 0);
		main.findViewById(R.id.more_action).performClick();
		StandIns.waitFor(() -> true, 0);
		// more_action shows a PopupWindow rather than an activity, so the logout item is reached
		// through the shadow application's latest popup.
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.logout).performClick();
		assertEquals(LoginActivity.class.getName(), next(main));
		// The saved account must be gone once LoginActivity has started. MainActivity's finish may
		// come later, so it is polled for rather than asserted at once.
		assertNull(AppUtils.getAccount(app));
		StandIns.waitFor(main::isFinishing, 5000); // finish_main_activity
	}
}
