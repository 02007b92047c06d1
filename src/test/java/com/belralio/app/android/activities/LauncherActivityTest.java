package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.CloudStandIn;

/** Job 1: the launcher routes to the guide, to the main screen with a saved account, else to the search. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		StandIns.bindServices();
	}

	@Test
	public void job01_firstRunOpensGuide() throws Exception {
		ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
				|| shadowOf(launcher.get()).peekNextStartedActivityForResult() != null, 5000);
		Intent next = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
	}

	/** The launcher on a later start (guide already shown), once it has opened the next screen. */
	private LauncherActivity launchAgain() throws Exception {
		AppUtils.markInstructionShown(RuntimeEnvironment.getApplication());
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		StandIns.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null, 20000);
		return launcher;
	}

	@Test
	public void job01_savedAccountLogsInAndOpensMain() throws Exception {
		CloudStandIn.Account owner = StandIns.cloud.addAccount("13800000001", "secret");
		StandIns.joinRouterWifi(StandIns.ROUTER_SSID);
		Account account = new Account(); // as LoginActivity saves it
		account.setPhone("13800000001");
		account.setPassword(HashUtil.hash("secret"));
		account.setLoginType((byte) 1);
		AppUtils.saveAccount(RuntimeEnvironment.getApplication(), account);
		LauncherActivity launcher = launchAgain();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(owner.id, launcher.mainService.getUserId()); // logged in, not the 15 s timeout
		// the login type the launcher set is one the main screen knows: it stays instead of restarting the launcher
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertFalse(main.isFinishing());
	}

	@Test
	public void job01_noAccountOpensSearch() throws Exception {
		LauncherActivity launcher = launchAgain();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("need_login", false));
	}
}
