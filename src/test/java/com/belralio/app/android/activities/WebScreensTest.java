package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belralio.app.android.StandIns;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 30, 43, 44, 50, 74: the web screens (net track, love track, love gift, shop page) and guest Wi-Fi, with the
 * router, cloud and web stand-ins as hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	private static final String TERMINAL_MAC = "a4:5e:60:11:22:01";
	private static final String OLD_FIRMWARE_TOAST = "当前固件版本不支持此功能请更新固件";

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		app = RuntimeEnvironment.getApplication();
	}

	/** MainActivity as LauncherActivity.goMain starts it, on the tab given. */
	private MainActivity openTab(int tabId) throws Exception {
		return openTabController(tabId).get();
	}

	private ActivityController<MainActivity> openTabController(int tabId) throws Exception {
		((BelraLioApplication) app).setServerUrl("wendjia");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		StandIns.waitFor(() -> true, 0);
		controller.get().findViewById(tabId).performClick();
		StandIns.waitFor(() -> true, 0);
		return controller;
	}

	/** Starts the screen that the given screen asked for (within 10 s), as Android would. */
	private <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
		StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Robolectric's WebView fetches nothing: once the screen has given it a URL, fetch that page as the WebView
	 * would (the host resolves through the same settings as the app's other hosts) and report the load to the
	 * screen's WebViewClient. Returns the page.
	 */
	private String loadPage(Activity screen, int webViewId) throws Exception {
		StandIns.waitFor(() -> screen.findViewById(webViewId) != null
				&& shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl() != null, 10000);
		WebView webView = (WebView) screen.findViewById(webViewId);
		HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		assertEquals(200, http.getResponseCode());
		String page;
		try (InputStream in = http.getInputStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
		StandIns.waitFor(() -> webView.getVisibility() == View.VISIBLE, 5000);
		View error = screen.findViewById(R.id.error_layout);
		assertTrue(error == null || error.getVisibility() == View.GONE);
		return page;
	}

	/** Picks a platform in the share dialog; the share stand-in logs the post and reports success. */
	private String shareTo(int platformId) throws Exception {
		ShadowLog.clear();
		ShadowDialog.getLatestDialog().findViewById(platformId).performClick();
		StandIns.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		return ShadowLog.getLogsForTag("UMSocialService").get(0).msg;
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.append(i > 0 ? "," : "").append(((App) list.getAdapter().getItem(i)).getName());
		}
		return names.toString();
	}

	@Test
	public void job30_netTrackPageAndHistoryApps() throws Exception {
		StandIns.loginOwner("13800000030", true);
		Intent intent = new Intent(app, WebNetTrackActivitty.class).putExtra("terminal_mac", TERMINAL_MAC);
		WebNetTrackActivitty track = Robolectric.buildActivity(WebNetTrackActivitty.class, intent).setup().get();
		assertTrue(loadPage(track, R.id.web_love_track).contains("Net track"));
		assertEquals("http://static.vendor.example/app/nettrack.html?mac=a4%3A5e%3A60%3A11%3A22%3A01",
				shadowOf((WebView) track.findViewById(R.id.web_love_track)).getLastLoadedUrl());

		track.findViewById(R.id.more).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.history_apps).performClick();
		ShowHistoryAppsActivity history = follow(track, ShowHistoryAppsActivity.class);
		ListView apps = (ListView) history.findViewById(R.id.app_list);
		// the terminal's apps from the router, named through the app-info host (AppInf) of the server config
		StandIns.waitFor(() -> "Chat,Video".equals(names(apps)) || "Video,Chat".equals(names(apps)), 10000);
	}

	@Test
	public void job43_loveTrackPageAndSharing() throws Exception {
		StandIns.loginOwner("13800000043", true);
		MainActivity main = openTab(R.id.discover);
		main.findViewById(R.id.love_track).performClick(); // router firmware 1.21.0 passes the 1.20.0 gate
		WebLoveTrackActivitty track = follow(main, WebLoveTrackActivitty.class);
		assertTrue(loadPage(track, R.id.web_love_track).contains("Love track"));

		track.findViewById(R.id.share).performClick();
		String shared = shareTo(R.id.weixin);
		assertTrue(shared, shared.startsWith("share to WEIXIN"));
		assertTrue(shared, shared.contains("url=http://static.vendor.example/app/lovetrack.html?id=" + StandIns.ROUTER_ID));
	}

	@Test
	public void loveTrackAndGiftRefusedBelowFirmware120() throws Exception {
		StandIns.loginOwner("13800000143", true);
		AppConfig.getInstance().setPushToken("1.19.9"); // the version last fetched for this router
		AppConfig.getInstance().setCurrentIndex(StandIns.ROUTER_ID);
		MainActivity main = openTab(R.id.discover);
		main.findViewById(R.id.love_track).performClick();
		assertEquals(OLD_FIRMWARE_TOAST, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		main.findViewById(R.id.love_gift).performClick();
		assertEquals(OLD_FIRMWARE_TOAST, ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void job44_loveGiftPageAndSharing() throws Exception {
		StandIns.loginOwner("13800000044", true);
		MainActivity main = openTab(R.id.discover);
		main.findViewById(R.id.love_gift).performClick();
		LoveGiftActivity gift = follow(main, LoveGiftActivity.class);
		// the page is keyed by the router's WAN MAC, asked from the router
		assertTrue(loadPage(gift, R.id.web_love_track).contains("Love gift"));

		gift.findViewById(R.id.share_gift).performClick();
		String shared = shareTo(R.id.sina);
		assertTrue(shared, shared.startsWith("share to SINA"));
		assertTrue(shared, shared.contains("url=http://static.vendor.example/app/lovegift.html?mac=94%3A8b%3A03%3A12%3A34%3A57"));
	}

	@Test
	public void job44_shopPageOfTheOtherEdition() throws Exception {
		// DiscoverFragment opens WebViewActivity instead of LoveGiftActivity when the edition is not the company's
		StandIns.bindServices();
		WebViewActivity shop = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		loadPage(shop, R.id.web_view);
		assertEquals("http://www.shop.example/", shadowOf((WebView) shop.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void job50_guestWifiOnOffAndGuestList() throws Exception {
		StandIns.loginOwner("13800000050", true);
		MainActivity main = openTab(R.id.account);
		main.findViewById(R.id.vap).performClick();
		VisitorModeActivity vap = follow(main, VisitorModeActivity.class);
		ListView guests = (ListView) vap.findViewById(R.id.terminal_list);
		// the state is read once the service is bound (the toggle then has its listener), behind the loading indicator
		StandIns.waitFor(() -> shadowOf((View) vap.findViewById(R.id.vap_switch)).getOnClickListener() != null
				&& !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals(View.GONE, guests.getVisibility()); // guest Wi-Fi off in the seed

		vap.findViewById(R.id.vap_switch).performClick();
		StandIns.waitFor(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 2, 10000);
		assertEquals(1, StandIns.router.state().getJSONObject("vap").getIntValue("enable"));
		assertEquals(View.VISIBLE, guests.getVisibility());

		// the second guest is not allowed yet: allow it
		View row = guests.getAdapter().getView(1, null, guests);
		TextView status = (TextView) row.findViewById(R.id.status);
		assertEquals("未授权", status.getText().toString());
		row.findViewById(R.id.status_switch).performClick();
		StandIns.waitFor(() -> "已授权".equals(status.getText().toString()), 10000);
		assertEquals(1, StandIns.router.state().getJSONObject("vap").getJSONArray("guests").getJSONObject(1)
				.getIntValue("wlist"));

		vap.findViewById(R.id.vap_switch).performClick();
		StandIns.waitFor(() -> StandIns.router.state().getJSONObject("vap").getIntValue("enable") == 0, 10000);
		StandIns.waitFor(() -> guests.getVisibility() == View.GONE, 5000);
	}

	@Test
	public void job74_pushTapWithVapOpensGuestScreen() throws Exception {
		StandIns.loginOwner("13800000074", true);
		ActivityController<MainActivity> controller = openTabController(R.id.main_page);
		MainActivity main = controller.get();
		UMessage message = new UMessage();
		message.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
		message.custom = "vap";
		// the Umeng SDK hands a tapped notification to the handler the application set, with the application context
		UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
		handler.dealWithCustomAction(app, message);
		assertEquals(3, MainActivity.viewPager.getCurrentItem());
		follow(main, VisitorModeActivity.class);

		// main screen paused: the app is relaunched through its launcher, which hands "vap" on to the main screen
		controller.pause();
		handler.dealWithCustomAction(app, message);
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
		AppUtils.markInstructionShown(app); // the guide was seen on the first start
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, relaunch).setup().get();
		StandIns.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null, 20000);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals("vap", next.getStringExtra("type"));
		follow(Robolectric.buildActivity(MainActivity.class, next).setup().get(), VisitorModeActivity.class);

		// app in the background: the tap opens the main screen from the application context
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), 1, null);
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(background));
		handler.launchApp(app, message);
		follow(Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(),
				VisitorModeActivity.class);
	}
}
