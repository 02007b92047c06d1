package com.belralio.app.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.MsgReminder;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.company.android.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the screens: toasts, the one loading indicator, the soft keyboard,
 * network state, terminal names and icons, and values kept in SharedPreferences.
 */
public final class AppUtils {

	private AppUtils() {
	}

	/** Preferences file of the values kept here (the account and the guide flag have their own). */
	private static final String PREFS_NAME = "app_utils";

	/** After this long showLoadingWithCallback gives up: the indicator closes and onDone runs. */
	private static final int LOADING_TIMEOUT_MS = Constants.timeoutMs20000;

	/** Page fetched by isInternetReachable (the same one RouterApi.checkInternet uses). */
	private static final String INTERNET_CHECK_URL = "http://www.baidu.com";

	private static final int INTERNET_CHECK_TIMEOUT_MS = 5000;

	/** The loading indicator on screen, if any; there is only ever one. */
	private static Dialog loadingDialog;

	private static Handler timeoutHandler;

	private static Runnable loadingTimeout;

	private static final Random random = new Random();

	// ---------------------------------------------------------------- toast and loading

	/**
	 * longDuration true keeps the toast on screen longer (used for success messages).
	 */
	public static void showToast(Context context, boolean longDuration, String text) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the loading indicator over the given screen, replacing one still open. It stays until
	 * hideLoading; the back key closes it.
	 */
	public static void showLoading(Context context) {
		hideLoading();
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new ProgressBar(context));
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setCanceledOnTouchOutside(false);
		try {
			dialog.show();
		} catch (RuntimeException e) {
			// the screen is already gone
			LogUtil.d("loading", "cannot show loading: " + e);
			return;
		}
		loadingDialog = dialog;
	}

	/**
	 * As showLoading, but if the indicator is still up after LOADING_TIMEOUT_MS it is closed and
	 * callback.onDone() runs on the main thread. hideLoading or a newer showLoading before then
	 * cancels the callback.
	 */
	public static void showLoadingWithCallback(Context context, final Callback callback) {
		showLoading(context);
		final Dialog dialog = loadingDialog;
		timeoutHandler = new Handler(Looper.getMainLooper());
		loadingTimeout = new Runnable() {
			@Override
			public void run() {
				if (dialog != null && loadingDialog == dialog && dialog.isShowing()) {
					hideLoading();
					callback.onDone();
				}
			}
		};
		timeoutHandler.postDelayed(loadingTimeout, LOADING_TIMEOUT_MS);
	}

	/**
	 * Closes the loading indicator if one is shown; harmless otherwise.
	 */
	public static void hideLoading() {
		if (timeoutHandler != null && loadingTimeout != null) {
			timeoutHandler.removeCallbacks(loadingTimeout);
		}
		timeoutHandler = null;
		loadingTimeout = null;
		Dialog dialog = loadingDialog;
		loadingDialog = null;
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// its window went away with the screen
				LogUtil.d("loading", "cannot dismiss loading: " + e);
			}
		}
	}

	// ---------------------------------------------------------------- keyboard

	/**
	 * Hides the soft keyboard of the given screen.
	 */
	public static void hideKeyboard(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) context;
		View view = activity.getCurrentFocus();
		if (view == null && activity.getWindow() != null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	/**
	 * A WAN type tab was chosen; the keyboard of the previous tab's fields is closed.
	 */
	public static void onTabSelected(Activity activity) {
		hideSoftInput(activity);
	}

	// ---------------------------------------------------------------- network

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when the active connection is a connected Wi-Fi.
	 */
	public static boolean isWifiActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Blocking probe: a network is up and a web page answers within 5 s. Must not run on the
	 * main thread.
	 */
	public static Boolean isInternetReachable(Context context) {
		if (!isNetworkAvailable(context)) {
			return false;
		}
		try {
			HttpUtils.request(INTERNET_CHECK_URL, INTERNET_CHECK_TIMEOUT_MS);
			return true;
		} catch (Exception e) {
			LogUtil.d("network", "internet not reachable: " + e);
			return false;
		}
	}

	/**
	 * The Wi-Fi gateway as dotted IPv4 (DhcpInfo keeps it with the first octet in the low byte),
	 * or null when there is none (not on Wi-Fi).
	 */
	public static String getGatewayIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo info = wifiManager == null ? null : wifiManager.getDhcpInfo();
		if (info == null || info.gateway == 0) {
			return null;
		}
		return ByteCodec.ipToString(info.gateway, false);
	}

	/**
	 * True when this app's process is the one the user sees.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null
				: am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (packageName.equals(process.processName)) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// ---------------------------------------------------------------- app version

	/**
	 * versionCode of the installed package, 0 if unknown.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * versionName of the installed package, "" if unknown.
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * The version shown to the user and sent to the server (the versionName).
	 */
	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// ---------------------------------------------------------------- input checks

	/**
	 * Digits only, starting with 1 (a mainland mobile number); callers check the length.
	 */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.matches("1[0-9]*");
	}

	/**
	 * Rejects a field holding a space: sets the error on the field, focuses it and returns false.
	 */
	public static boolean isInputValid(Context context, EditText input) {
		if (input.getText().toString().contains(" ")) {
			input.setError(context.getString(R.string.input_contains_space));
			input.requestFocus();
			return false;
		}
		return true;
	}

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// ---------------------------------------------------------------- saved values

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The account saved at the last login, or null (never logged in, or logged out).
	 */
	public static Account getAccount(Context context) {
		String json = context.getSharedPreferences(Constants.accountInfoKey, Context.MODE_PRIVATE)
				.getString(Constants.jsonKey, null);
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return JSON.parseObject(json, Account.class);
		} catch (Exception e) {
			LogUtil.d("account", "bad saved account: " + e);
			return null;
		}
	}

	/**
	 * Saves the account for auto-login; null forgets it.
	 */
	public static void saveAccount(Context context, Account account) {
		SharedPreferences.Editor editor = context
				.getSharedPreferences(Constants.accountInfoKey, Context.MODE_PRIVATE).edit();
		if (account == null) {
			editor.remove(Constants.jsonKey);
		} else {
			editor.putString(Constants.jsonKey, JSON.toJSONString(account));
		}
		editor.commit();
	}

	/**
	 * The stored push registration token, or null.
	 */
	public static String getUmengToken(Context context) {
		return prefs(context).getString(Constants.umengTokenKey, null);
	}

	public static void saveUmengToken(Context context, String token) {
		prefs(context).edit().putString(Constants.umengTokenKey, token).commit();
	}

	/**
	 * This device's push token (the stored push registration token), or null.
	 */
	public static String getDeviceToken(BelraLioApplication application) {
		return getUmengToken(application);
	}

	/**
	 * The router last chosen in the device list, -1 if none; kept across logouts.
	 */
	public static int getSavedDeviceId(Context context) {
		return prefs(context).getInt(Constants.selectedDeviceKey, -1);
	}

	public static int getSelectedDeviceId(Context context) {
		return getSavedDeviceId(context);
	}

	public static void saveSelectedDeviceId(Context context, int deviceId) {
		prefs(context).edit().putInt(Constants.selectedDeviceKey, deviceId).commit();
	}

	/**
	 * Whether the one-time popup (the WAN bandwidth dialog) was shown for this router id.
	 */
	public static boolean isPopupShown(Context context, String deviceId) {
		return prefs(context).getBoolean(Constants.popupFlagKey + "_" + deviceId, false);
	}

	public static void setPopupShown(Context context, String deviceId) {
		prefs(context).edit().putBoolean(Constants.popupFlagKey + "_" + deviceId, true).commit();
	}

	public static void clearPopupShown(Context context, String deviceId) {
		prefs(context).edit().remove(Constants.popupFlagKey + "_" + deviceId).commit();
	}

	/**
	 * The notification settings; never null. Until first saved, push and sound are on.
	 */
	public static MsgReminder getMsgReminder(Context context) {
		String json = prefs(context).getString(Constants.messageReminderKey, null);
		MsgReminder reminder = null;
		if (json != null) {
			try {
				reminder = JSON.parseObject(json, MsgReminder.class);
			} catch (Exception e) {
				LogUtil.d("reminder", "bad saved reminder: " + e);
			}
		}
		if (reminder == null) {
			reminder = new MsgReminder();
			reminder.setPushOn(true);
			reminder.setSoundOn(true);
		}
		return reminder;
	}

	public static void saveMsgReminder(Context context, MsgReminder reminder) {
		prefs(context).edit().putString(Constants.messageReminderKey, JSON.toJSONString(reminder))
				.commit();
	}

	/**
	 * Whether the intro guide was finished once.
	 */
	public static boolean isInstructionShown(Context context) {
		return context.getSharedPreferences(Constants.instructionKey, Context.MODE_PRIVATE)
				.getBoolean(Constants.shownKey, false);
	}

	public static void markInstructionShown(Context context) {
		context.getSharedPreferences(Constants.instructionKey, Context.MODE_PRIVATE).edit()
				.putBoolean(Constants.shownKey, true).commit();
	}

	/** Last good copy of the config's "model" list (code to name), or null. */
	public static String getAppModelJson(BelraLioApplication application) {
		return prefs(application).getString(Constants.appModelJsonKey, null);
	}

	public static void saveAppModelJson(BelraLioApplication application, String json) {
		prefs(application).edit().putString(Constants.appModelJsonKey, json).commit();
	}

	/** Last good copy of the config's "ModelName" list (limit models), or null. */
	public static String getModelsJson(BelraLioApplication application) {
		return prefs(application).getString(Constants.modelsJsonKey, null);
	}

	public static void saveModelsJson(BelraLioApplication application, String json) {
		prefs(application).edit().putString(Constants.modelsJsonKey, json).commit();
	}

	/** Last good copy of the config's "Studys" list (study sites), or null. */
	public static String getStudysJson(BelraLioApplication application) {
		return prefs(application).getString(Constants.studysJsonKey, null);
	}

	public static void saveStudysJson(BelraLioApplication application, String json) {
		prefs(application).edit().putString(Constants.studysJsonKey, json).commit();
	}

	// ---------------------------------------------------------------- terminals

	/**
	 * The terminal's name as the router keeps it (percent-decoded), or its MAC when it has none.
	 */
	public static String getTerminalName(Context context, Terminal terminal) {
		return nameOrMac(terminal.getName(), terminal.getMac());
	}

	private static String nameOrMac(String name, String mac) {
		if (name == null || name.length() == 0) {
			return mac;
		}
		return Uri.decode(name);
	}

	public static String getTerminalDisplayName(Context context, Terminal terminal) {
		return getTerminalName(context, terminal);
	}

	/**
	 * What goes after the relation word ("女儿" ...) when a terminal is given a relation icon.
	 */
	public static String getTerminalTypeName(Terminal terminal) {
		return "的设备";
	}

	/**
	 * The generic terminal icon, coloured when the terminal is connected; ignores the chosen
	 * picture.
	 */
	public static int getTerminalIconRes(Context context, Terminal terminal) {
		return terminal.isConnected() ? R.drawable.ic_terminal_online : R.drawable.ic_terminal_offline;
	}

	public static int getDefaultTerminalIcon(Context context, Terminal terminal) {
		return getTerminalIconRes(context, terminal);
	}

	/**
	 * The generic icon by online state (after the picture was reset to none).
	 */
	public static int getTerminalOnlineIconRes(Context context, Terminal terminal) {
		return getTerminalIconRes(context, terminal);
	}

	/**
	 * The chosen picture (pic 1..6) if any, else the generic icon.
	 */
	public static int getTerminalIcon(Context context, Terminal terminal) {
		return getUserIconByPic(context, terminal.getPic(), terminal);
	}

	/**
	 * The icon of the terminal's chosen picture.
	 */
	public static int getUserIconRes(Context context, Terminal terminal) {
		return getUserIconByPic(context, terminal.getPic(), terminal);
	}

	public static int getTerminalPicIcon(Context context, Terminal terminal) {
		return getUserIconRes(context, terminal);
	}

	/**
	 * Picture 1..6 (daughter, son, wife, husband, dad, mum), blue when the terminal is connected
	 * and grey otherwise; any other value gives the generic icon. The terminal screen's picker
	 * passes no terminal (null): blue.
	 */
	public static int getUserIconByPic(Context context, int pic, Terminal terminal) {
		boolean on = terminal == null || terminal.isConnected();
		switch (pic) {
			case 1:
				return on ? R.drawable.usericon1 : R.drawable.usericonoff1;
			case 2:
				return on ? R.drawable.usericon2 : R.drawable.usericonoff2;
			case 3:
				return on ? R.drawable.usericon3 : R.drawable.usericonoff3;
			case 4:
				return on ? R.drawable.usericon4 : R.drawable.usericonoff4;
			case 5:
				return on ? R.drawable.usericon5 : R.drawable.usericonoff5;
			case 6:
				return on ? R.drawable.usericon6 : R.drawable.usericonoff6;
			default:
				return getTerminalIconRes(context, terminal);
		}
	}

	/**
	 * A guest-Wi-Fi device is known only by its MAC.
	 */
	public static CharSequence getGuestName(Context context, VapGuest guest) {
		return guest.getMac();
	}

	/**
	 * The generic terminal icon, coloured when the guest is allowed (wlist 1).
	 */
	public static int getGuestIcon(Context context, VapGuest guest) {
		return guest.getWlist() == 1 ? R.drawable.ic_terminal_online : R.drawable.ic_terminal_offline;
	}

	/**
	 * The host's name (percent-decoded), or its MAC when it has none.
	 */
	public static CharSequence getHostDisplayName(Context context, HostRsp host) {
		return nameOrMac(host.getName(), host.getMac());
	}

	/**
	 * Whole hours of an online time in seconds, or null when under one hour.
	 */
	public static CharSequence getHoursPart(Context context, long seconds) {
		long hours = seconds / 3600;
		return hours > 0 ? String.valueOf(hours) : null;
	}

	/**
	 * Minutes past the whole hours of an online time in seconds: 3720 gives "2".
	 */
	public static CharSequence getMinutesPart(Context context, long seconds) {
		return String.valueOf(seconds % 3600 / 60);
	}

	/**
	 * "HH:mm" for a time today, else "MM-dd".
	 */
	public static CharSequence formatDateLabel(Context context, Date date) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.getDefault()).format(date);
	}

	public static CharSequence formatTime(Context context, Date date) {
		return formatDateLabel(context, date);
	}

	/**
	 * Names of the limit models whose ids are in ids, in list order, joined with "、"; empty when
	 * none.
	 */
	public static CharSequence buildLimitDescription(Context context, List<LimitModel> models, int[] ids) {
		StringBuilder sb = new StringBuilder();
		if (models == null || ids == null) {
			return sb.toString();
		}
		for (LimitModel model : models) {
			for (int id : ids) {
				if (model.getId() == id) {
					if (sb.length() > 0) {
						sb.append("、");
					}
					sb.append(model.getName());
					break;
				}
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- speed meter

	/** Rate (KB/s) at the start of each quarter of the meter and at its end. */
	private static final float[] RATE_MARKS = { 0f, 128f, 512f, 1024f, 10240f };

	/**
	 * Bar 0..23 of a rate in KB/s on the 24-bar meter: each quarter (0-128 K, 128-512 K,
	 * 512 K-1 M, 1-10 M) has 6 bars; 10 M and more is the top bar, 23.
	 */
	public static int getRateLevel(float rate) {
		int perQuarter = (int) Constants.scaleCount24 / 4;
		if (rate <= 0) {
			return 0;
		}
		for (int q = 0; q < RATE_MARKS.length - 1; q++) {
			if (rate < RATE_MARKS[q + 1]) {
				return q * perQuarter + (int) ((rate - RATE_MARKS[q])
						/ (RATE_MARKS[q + 1] - RATE_MARKS[q]) * perQuarter);
			}
		}
		return (int) Constants.scaleCount24 - 1;
	}

	/**
	 * Pointer position for a rate; the pointer uses the bars' scale.
	 */
	public static int getRateIndex(float rate) {
		return getRateLevel(rate);
	}

	// ---------------------------------------------------------------- misc

	/**
	 * The Umeng social service of the descriptor ("com.umeng.login", "com.umeng.share"), with the
	 * QQ and WeChat handlers of the app's keys added to the SDK.
	 */
	public static UMSocialService socialService(Activity activity, String descriptor) {
		UMSocialService service = UMServiceFactory.getUMSocialService(descriptor);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
				AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppSecret());
		qqSsoHandler.addToSocialSDK();
		UMWXHandler wxHandler = new UMWXHandler(activity, AppConfig.getInstance().getWxAppId(),
				AppConfig.getInstance().getWxSecret());
		wxHandler.addToSocialSDK();
		return service;
	}

	/** 0 or 1 at random. */
	public static int nextRandomBit() {
		return random.nextInt(2);
	}

	/** A random value from 0 to max - 1; 0 when max is not positive. */
	public static int randomOffset(int max) {
		return max > 0 ? random.nextInt(max) : 0;
	}

	/**
	 * Gray copy of a bitmap (for items that are off); null gives null.
	 */
	public static Bitmap toGrayscale(Bitmap source) {
		if (source == null) {
			return null;
		}
		Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(gray);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		canvas.drawBitmap(source, 0, 0, paint);
		return gray;
	}

	public static Bitmap toGrayBitmap(Bitmap source) {
		return toGrayscale(source);
	}

	/**
	 * Home page left; nothing here measures speed, so this only logs.
	 */
	public static void stopSpeedCheck() {
		LogUtil.d("speed", "stop speed check");
	}

	/**
	 * PPPoE dialling starts; logged only.
	 */
	public static void beginDial() {
		LogUtil.d("wan_config", "begin dial");
	}

	/**
	 * A guest row's toggle was tapped; logged only, the row's listener sends the change.
	 */
	public static void handleToggleClick(Context context) {
		LogUtil.d("vap", "guest toggle clicked");
	}
}
