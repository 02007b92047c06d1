package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belralio.app.android.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
