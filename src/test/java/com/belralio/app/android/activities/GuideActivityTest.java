/*
 * Drives GuideActivity under Robolectric. It checks that the pager holds three pages and that back
 * does not finish the screen. It then moves to the last page and taps start, which must record
 * through AppUtils that the guide was shown and must finish the activity.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the intro guide, three pages; "start" on the last marks it shown and closes it; back can't leave it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Before
	public void setUp() throws Exception {
		StandIns.start();
	}

	@Test
	public void job02_guidePagesThenStartMarksShown() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		StandIns.waitFor(() -> true, 0);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// The guide must swallow back, so isFinishing stays false and the same activity goes on to
		// the start step.
		guide.onBackPressed();
		assertFalse(guide.isFinishing());

		// Index 2 is the last of the three pages, where the start view is tapped.
		pager.setCurrentItem(2);
		StandIns.waitFor(() -> true, 0);
		guide.findViewById(R.id.start).performClick();
		assertTrue(AppUtils.isInstructionShown(RuntimeEnvironment.getApplication()));
		assertTrue(guide.isFinishing());
	}
}
