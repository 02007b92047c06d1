/*
 * Robolectric tests drive the app's update flows: Home reminder dialogs after login, the update
 * screen opened from Settings, router firmware download and install, and the APK download into the
 * public Downloads directory. Each test logs in first and then builds the screens. It then polls
 * with StandIns.waitFor until asynchronous results appear. The started and startedService helpers
 * consume the application's queues of started intents, so each queued intent can be matched only
 * once.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.DownloadService;
import com.belralio.app.company.android.R;

import java.io.File;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Update jobs: firmware and app reminders on Home (33, 34), Settings' update screen (66), the APK download (80). */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test's login and screen builds start from what
		// StandIns.start sets up.
		StandIns.start();
	}

	/** Home after login (as LauncherActivity.goMain starts it); returns its reminder dialog showing that version. */
	private Dialog homeReminder(String phone, String version) throws Exception {
		StandIns.loginOwner(phone, true);
		((BelraLioApplication) app).setServerUrl("wendjia");
		Robolectric.buildActivity(MainActivity.class).setup();
		// A dialog matches only if its R.id.version view is a TextView whose text equals the
		// requested version, for example "1.21.3". Other dialogs, and dialogs without that view,
		// never match.
		Predicate<Dialog> reminder = d -> {
			View v = d.findViewById(R.id.version);
			return v instanceof TextView && version.equals(((TextView) v).getText().toString());
		};
		// The reminder appears after asynchronous work, so this polls for up to 20000 ms. The
		// dialog is then looked up again so it can be returned.
		StandIns.waitFor(() -> StandIns.showingDialog(reminder) != null, 20000);
		return StandIns.showingDialog(reminder);
	}

	/** The update screen, once its checks are answered (nothing pending). */
	private UpdateActivity openUpdate(Intent intent) throws Exception {
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		// Ready means no check ids are pending and the upgrade button is visible. Callers read
		// firmwareContainer rows and press buttons right after this returns.
		StandIns.waitFor(() -> update.checkedIds.isEmpty() && update.upgradeButton.getVisibility() == View.VISIBLE, 15000);
		return update;
	}

	private static String text(View parent, int id) {
		// The view must be a TextView. A missing id makes findViewById return null, and the call
		// then fails.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The next activity started from anywhere in the app that is of the given class. */
	private Intent started(Class<?> screen) throws Exception {
		// A one-element array lets the polling lambda record its match, because lambdas can
		// capture only effectively final locals.
		final Intent[] found = { null };
		StandIns.waitFor(() -> {
			Intent i;
			// Intents of other classes are popped and discarded, so a later call cannot match
			// them. The loop stops at the first match, which leaves any later intents in the
			// queue.
			while (found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
				// Intents without an explicit component are skipped.
				if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	@Test
	public void job33_homeFirmwareReminderLeadsToUpdate() throws Exception {
		Dialog reminder = homeReminder("13800000033", "1.21.3");
		assertEquals("Faster Wi-Fi scheduling; fixes for guest Wi-Fi.", text(reminder.getWindow().getDecorView(), R.id.description));
		// Pressing go is expected to dismiss the dialog, start UpdateActivity and record that the
		// router's firmware was notified.
		reminder.findViewById(R.id.go).performClick();
		assertTrue(!reminder.isShowing());
		started(UpdateActivity.class);
		assertTrue(AppConfig.getInstance().isFirmwareNotified(StandIns.ROUTER_ID, app));
	}

	@Test
	public void job34_homeAppUpdateReminderLeadsToUpdate() throws Exception {
		Dialog reminder = homeReminder("13800000034", "1.22.0");
		// The reminder is already recorded as shown before the user taps it.
		assertTrue(AppConfig.getInstance().isUpdateReminderShown(app));
		reminder.findViewById(R.id.go).performClick();
		started(UpdateActivity.class);
	}

	@Test
	public void job66_settingsUpdateChecksDownloadsAndUpgradesFirmware() throws Exception {
		StandIns.loginOwner("13800000066", true);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View updateRow = settings.findViewById(R.id.check_update);
		// Waits until the row's listener is OpenUpdateClickListener. A click before then would run
		// whatever listener was set earlier.
		StandIns.waitFor(() -> shadowOf(updateRow).getOnClickListener() instanceof OpenUpdateClickListener, 10000);
		updateRow.performClick();
		UpdateActivity update = openUpdate(started(UpdateActivity.class));
		// The first row in firmwareContainer is the router. It shows the installed version 1.21.0,
		// while the notes describe 1.21.3.
		View row = update.firmwareContainer.getChildAt(0);
		assertEquals("1.21.0", text(row, R.id.router_version));

		// the release notes of the new firmware
		row.findViewById(R.id.container).performClick();
		ShowUpdateDetailActivity notes = Robolectric.buildActivity(ShowUpdateDetailActivity.class,
				started(ShowUpdateDetailActivity.class)).setup().get();
		assertEquals("BR-1 firmware 1.21.3 1.21.3", text(notes.getWindow().getDecorView(), R.id.version));

		// download on the router, then install
		Button upgrade = (Button) row.findViewById(R.id.router_upgrade);
		upgrade.performClick();
		// The first click downloads the firmware onto the router. The listener then becomes
		// UpdateRemoveClickListener, the button reads upgrade, and a second click installs.
		StandIns.waitFor(() -> shadowOf(upgrade).getOnClickListener() instanceof UpdateRemoveClickListener, 15000);
		assertEquals(update.getString(R.string.upgrade), upgrade.getText().toString());
		upgrade.performClick();
		StandIns.waitFor(() -> update.findViewById(R.id.progress_container).getVisibility() == View.VISIBLE, 10000);
		// After the download, the router's firmware state reports localfirm_version 1.21.3.
		assertEquals("1.21.3", StandIns.router.state().getJSONObject("firmware").getString("localfirm_version"));
	}

	@Test
	public void firmwareDownloadFailureOffersRetry() throws Exception {
		StandIns.loginOwner("13800000166", true);
		JSONObject firmware = StandIns.router.state().getJSONObject("firmware");
		// The "fail" flag makes the router's download fail. The button then gets
		// UpdateInstallClickListener and the retry text.
		firmware.put("fail", true);
		UpdateActivity update = openUpdate(new Intent(app, UpdateActivity.class));
		Button upgrade = (Button) update.firmwareContainer.getChildAt(0).findViewById(R.id.router_upgrade);
		upgrade.performClick();
		StandIns.waitFor(() -> shadowOf(upgrade).getOnClickListener() instanceof UpdateInstallClickListener, 15000);
		assertEquals(update.getString(R.string.download_failed_retry), upgrade.getText().toString());
	}

	@Test
	public void appVersionCheckFailureShowsNetworkToast() throws Exception {
		StandIns.loginOwner("13800000266", true);
		// the server config lists a version file that isn't there
		AppConfig.getInstance().setAppUpdateUrl("http://" + StandIns.HOST + ":80/missing?code=", app);
		// The screen is built without extras, and the test passes only once the net_work_failed
		// toast is the latest toast.
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		StandIns.waitFor(() -> update.getString(R.string.net_work_failed).equals(ShadowToast.getTextOfLatestToast()), 15000);
	}

	@Test
	public void job80_apkDownloadLandsInDownloads() throws Exception {
		StandIns.loginOwner("13800000080", true);
		// External storage is reported as mounted, so the download can write to the public
		// Downloads directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Settings of a router out of reach: the app's own row only
		UpdateActivity update = openUpdate(new Intent(app, UpdateActivity.class).putExtra("router_unbind", true));
		update.upgradeButton.performClick();
		// The progress bar becomes visible synchronously within the click.
		assertEquals(View.VISIBLE, update.upgradeProgress.getVisibility());
		// Pops the DownloadService intent that the click queued and runs it.
		download(startedService(DownloadService.class));
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BelraLio.apk");
		// Passes once BelraLio.apk reaches exactly 4096 bytes.
		StandIns.waitFor(() -> apk.length() == 4096, 10000);
	}

	@Test
	public void apkDownloadFailureWritesNothing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadService service = download(new Intent(app, DownloadService.class).putExtra("url",
				"http://" + StandIns.HOST + ":80/missing.bin"));
		// When the URL fails, the service stops itself and no BelraLio.apk file is created.
		StandIns.waitFor(() -> shadowOf(service).isStoppedBySelf(), 10000);
		assertTrue(!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BelraLio.apk").exists());
	}

	/** Runs the download as Android runs a started IntentService. */
	private static DownloadService download(Intent intent) {
		// create() followed by startCommand with flags 0 and start id 1 delivers the intent the
		// way Android does for a started service.
		return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
	}

	private Intent startedService(Class<?> service) {
		Intent i;
		// Unlike started, this scans the queue once without waiting. It throws AssertionError when
		// no matching service intent was queued, and it expects every queued intent to name a
		// component.
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			if (service.getName().equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		throw new AssertionError(service.getName() + " not started");
	}
}
