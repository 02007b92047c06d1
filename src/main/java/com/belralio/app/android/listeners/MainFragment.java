/*
 * Drives the router home page: it shows the chosen router's SSID, its total bandwidth and a speed
 * chart, and an expandable list of the router's terminals and their apps. When the router or the
 * network cannot be reached, it switches to cached offline data. Polling runs through MainHandler:
 * a MSG_WHAT_REFRESH_DATA message calls refreshData, which asks MainActivity for router data and
 * depends on its callback, or on its own retry, to post the next message. Local broadcasts from
 * elsewhere in the app restart, delay or stop that loop, and also trigger binding and disconnect
 * handling. The shown router comes from the device id kept in the AppConfig singleton:
 * checkIfNeedToBindDevice picks it once the activity's MainService is bound, bindDevice handles a
 * pending bind, and showUnbound resets it to -1. updateSsid switches between online and offline,
 * and the static unbound flag and sHandler are shared beyond one instance.
 */
package com.belralio.app.android.listeners;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.adapter.AdNoticeAdapter;
import com.belralio.app.android.adapter.TerminalAppAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.android.utils.HttpListener;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.android.utils.StatusCodes;
import com.belralio.app.android.views.AnimatedExpandableListView;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host must be MainActivity. Nearly every path casts getActivity() to it to reach the bound
 * MainService, the bind panel, the overlay and the status-bar colour, so any other host fails with
 * a ClassCastException.
 */
@SuppressLint("NewApi")
public class MainFragment extends Fragment {

	/**
	 * Offline banner. refreshOnlineState makes it visible, and updateSsid hides it when a real
	 * SSID arrives.
	 */
	RelativeLayout offlineLayout;
	/**
	 * Holds one of three banner tips. refreshOnlineState reads the current text back, so the two
	 * "network down" tips are never overwritten by the "network slow" one.
	 */
	TextView offlineText;
	/**
	 * Shows the total bandwidth that formatTotalBandwidth builds from the router data, or a fixed
	 * zero text in showUnbound.
	 */
	private TextView leftSpeedText;
	private TextView downloadSpeedText;
	/**
	 * Its text is also state. updateSsid compares the new value with it, and only a different
	 * value triggers a data refresh, the online or offline marking of the current device, and the
	 * refresh_binded_device broadcast.
	 */
	private TextView ssidText;
	private RelativeLayout headerLayout;
	private AnimatedExpandableListView terminalList;
	private RelativeLayout abnormalContainer;
	private Button abnormalAction;
	private TextView abnormalText;
	private LineChart speedChart;
	/**
	 * Shows the current device name on the first status update, and the SSID after that.
	 */
	TextView showSsidText;

	private Typeface openSansTypeface;
	private String mbpsUnit, kbpsUnit;
	private Thread speedThread;
	List<Integer> speedHistory;// 设置网速的list
	protected static final int MSG_WHAT_CHECK_BIND = 2;
	/**
	 * MSG_WHAT_REFRESH_DATA is the polling tick. Every poster removes pending copies before
	 * sending, so at most one tick is queued.
	 */
	static final int MSG_WHAT_REFRESH_DATA = 1;
	static final int MSG_WHAT_CHECK_APP = 30;
	private static final int MSG_WHAT_UPDATE_UI = 3;

	/**
	 * Created lazily by whichever runs first, refreshRouterData or showOfflineData, and each
	 * passes its own pair of selection and action listeners. After that, both methods reuse the
	 * existing adapter.
	 */
	TerminalAppAdapter terminalAdapter;
	/**
	 * Cached while it is open. Dismissing it through a mode click, or losing focus, sets it back
	 * to null. This matters because the click listener built with it captures the mode and MAC of
	 * the first call, so only a fresh popup carries the values of a later call.
	 */
	PopupWindow switchModePopup;
	View freeModeIcon, studyModeIcon, timeModeIcon;

	private int counter = 0;

	MainHandler mainHandler = new MainHandler(this);
	/**
	 * Static, and set only by initHandler while it is still null. It keeps its weak reference to
	 * the first instance that called initHandler in the process, and later instances do not
	 * replace it.
	 */
	static Handler sHandler;
	/**
	 * A terminal whose MAC appears here is neither expanded nor collapsed by
	 * expandConnectedGroups. The list is recreated empty with every view.
	 */
	List<String> expandedMacs;

	private int pageSize;
	BelraLioApplication application;

	/**
	 * Holds the fragment through a WeakReference, so delayed messages still queued do not keep a
	 * destroyed fragment alive. A message that arrives after the fragment is collected or detached
	 * is dropped.
	 */
	@SuppressLint("HandlerLeak")
	static class MainHandler extends Handler {
		private WeakReference<MainFragment> fragmentRef;

		public MainHandler(MainFragment activity) {
			this.fragmentRef = new WeakReference<MainFragment>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MainFragment fragment = fragmentRef.get();
			if (fragment == null || !fragment.isAdded()) {
				return;
			}

			switch (msg.what) {

			case MSG_WHAT_CHECK_APP:
				LogUtil.d("mainfrag", "checkAppStatus------");
				fragment.checkAppStatus();
				break;
			case MSG_WHAT_UPDATE_UI:
				fragment.updateRemindFlag();
				break;
			case MSG_WHAT_REFRESH_DATA:
				MainActivity mainActivity = (MainActivity) fragment.getActivity();
				// Refreshes only while page 0 of MainActivity is current and visible. Otherwise it
				// checks again every 2 s, so polling idles on other tabs instead of ending.
				if (mainActivity.getCurrentPage() == 0 && mainActivity.isPageVisible()) {
					fragment.refreshData();
				} else {
					this.removeMessages(MSG_WHAT_REFRESH_DATA);
					sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 2000);
				}
				break;
			// Refreshes unconditionally, with no page or visibility check.
			case 300:
				fragment.refreshData();
				break;

			default:
				break;
			}
		}
	}

	CountDownTimer timer;
	/**
	 * Shared by updateStatus and refreshStatus. Whichever runs first takes the one-time path that
	 * fills showSsidText from the current device name.
	 */
	private boolean firstRun = true;
	/**
	 * refreshData starts the 15 s DisconnectCountdownTimer only while this is true.
	 * startRefreshTimer leaves it false when no timer existed and true when it replaced one.
	 * onPause cancels the timer and sets it back to true.
	 */
	boolean refreshing = true;
	/**
	 * Cleared by startNoticeTimer for the 5 s that the ResetCountdownTimer runs.
	 */
	boolean noticeAllowed = true;
	ImageView noticeIcon;
	PopupWindow noticePopup;
	/**
	 * Cleared when either popup loses focus.
	 */
	boolean popupShowing = false;
	/**
	 * Cached bound MainService. requestFirmwareInfo, refreshData and refreshDeviceId fill it
	 * lazily from MainActivity, and it stays null if the activity had no bound service at that
	 * moment.
	 */
	MainService service;

	/**
	 * Public and static, so it is shared by every instance and by other classes. showUnbound and
	 * sendUnbindInfo set it, onCreateView and showDeviceList clear it, and while it is true
	 * refreshData asks for no router data and only reschedules.
	 */
	public static boolean unbound = false;
	/**
	 * Makes refreshOnlineState send MSG_WHAT_CHECK_APP at most once per fragment instance.
	 */
	private boolean appStatusChecked;
	CountDownTimer noticeTimer;

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	// 广播接收器
	private BroadcastReceiver deviceIdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshDeviceId();
		}
	};
	private BroadcastReceiver refreshAllReceiver = new RefreshReceiver(this);
	private BroadcastReceiver terminalReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshRouterData();
			// restarts the polling that stop_refresh_terminal (pause, page change) and the offline view cancel
			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
			mainHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
		}
	};
	/**
	 * Action "check_route". Replaces any pending poll with one that runs 2 s later.
	 */
	private BroadcastReceiver routeCheckReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
			mainHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 2000);
		}
	};
	/**
	 * Action "stop_refresh_terminal". Polling stays stopped until something posts
	 * MSG_WHAT_REFRESH_DATA again, such as "refresh_terminal", "check_route" or a login retry.
	 */
	private BroadcastReceiver stopRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
		}
	};
	// 刷新SSID状态
	private BroadcastReceiver netChangeReceiver = new ReconnectReceiver(this);
	LocalBroadcastManager localBroadcastManager;
	// 绑定设备接收器
	private BroadcastReceiver bindDeviceReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			bindDevice();
		}
	};
	// 连接丢失接受器
	private BroadcastReceiver connectionLostReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshStatus(true);
			handleDisconnect();
		}
	};

	/**
	 * Registered with MainActivity only when onActivityCreated finds no bound service yet. Success
	 * then runs the device selection that would otherwise run at once. It is unregistered in
	 * onDestroyView.
	 */
	private ServiceListener routerListener = new ServiceListener() {

		@Override
		public void onSucceed(Object info) {
			checkIfNeedToBindDevice();
		}

		@Override
		public void onFailure(int reason) {
			handleDisconnect();
		}

	};

	private List<Animator> animators = new ArrayList<Animator>();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Every receiver registered here must be unregistered in onDestroyView(). The refresh message at the
		// end starts polling immediately.
		View view = inflater.inflate(R.layout.main_page, container, false);
		// Outside the isChuyunTheme theme, the router sketch uses the device_unbind image.
		boolean themeType = AppConfig.getInstance().isChuyunTheme();
		if (!themeType) {// 非畅云版
			ImageView sketch_router = (ImageView) view.findViewById(R.id.sketch_router);
			sketch_router.setImageResource(R.drawable.device_unbind);
		}
		// 设置主界面为当前运行界面
		BelraLioApplication.isRunning = true;
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.registerReceiver(bindDeviceReceiver, new IntentFilter("bind_device_only"));
		initHandler();
		// unbound is static, so each new view starts by assuming a device is bound until
		// refreshData or a disconnect proves otherwise.
		unbound = false;

		// 关于网速显示
		speedHistory = new ArrayList<Integer>();
		showSsidText = (TextView) view.findViewById(R.id.show_ssid);
		mbpsUnit = getString(R.string.mbs);
		kbpsUnit = getString(R.string.kbs);
		offlineText = (TextView) view.findViewById(R.id.tv_offline);
		leftSpeedText = (TextView) view.findViewById(R.id.left_speed);
		ssidText = (TextView) view.findViewById(R.id.ssid);
		headerLayout = (RelativeLayout) view.findViewById(R.id.header);
		terminalList = (AnimatedExpandableListView) view.findViewById(R.id.terminal_list);
		abnormalContainer = (RelativeLayout) view.findViewById(R.id.abnormal_container);
		abnormalAction = (Button) view.findViewById(R.id.abnormal_action);
		abnormalText = (TextView) view.findViewById(R.id.abnormal_text);
		speedChart = (LineChart) view.findViewById(R.id.chart1);
		offlineLayout = (RelativeLayout) view.findViewById(R.id.offline_mode);

		expandedMacs = new ArrayList<String>();

		// Action names are the contract with the senders. Renaming one here without renaming it at
		// the sender silently stops that trigger.
		localBroadcastManager.registerReceiver(refreshAllReceiver, new IntentFilter("refresh_all"));
		localBroadcastManager.registerReceiver(deviceIdReceiver, new IntentFilter("refresh_device_id"));
		localBroadcastManager.registerReceiver(terminalReceiver, new IntentFilter("refresh_terminal"));
		localBroadcastManager.registerReceiver(stopRefreshReceiver, new IntentFilter("stop_refresh_terminal"));
		localBroadcastManager.registerReceiver(routeCheckReceiver, new IntentFilter("check_route"));
		localBroadcastManager.registerReceiver(connectionLostReceiver, new IntentFilter("connection_lost"));
		localBroadcastManager.registerReceiver(netChangeReceiver, new IntentFilter("net_change"));

		// Clearing first means that recreating the view never leaves two polling ticks queued.
		mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
		mainHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		application = (BelraLioApplication) getActivity().getApplicationContext();
		// 显示界面未读消息提示
		if (application.isShowAd()) {
			noticeIcon = (ImageView) getView().findViewById(R.id.iv_show_notice);
			noticeIcon.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise_360_2s);
			noticeIcon.startAnimation(animation);
			noticeIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showNoticePopup(v);
				}
			});

		} else {
			// On a fresh view noticeIcon is still null here, so the icon keeps its layout
			// visibility.
			if (noticeIcon != null) {
				noticeIcon.setVisibility(View.GONE);
			}

		}

		// Clearing the cached response makes refreshRouterData fall back to showOfflineData until
		// the first poll stores fresh data.
		application.setMainResponse((MainResponse) null);

		RelativeLayout placeHolder = new RelativeLayout(getActivity());
		// A blank footer 1.2 times list_height tall is added after the last terminal; for example,
		// a 60 dp list_height gives 72 dp. Passing a null click listener still marks the view
		// clickable.
		placeHolder.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (getActivity().getResources().getDimension(R.dimen.list_height) * 1.2)));
		placeHolder.setOnClickListener(null);

		terminalList.addFooterView(placeHolder);

		currentVersion = AppUtils.getVersionName(getActivity());

		// Without a bound service, device selection waits for routerListener. With one, it runs at
		// once.
		MainActivity mainActivity = (MainActivity) getActivity();
		if (mainActivity.getBoundService() == null) {
			mainActivity.registerServiceListener(routerListener);
		} else {
			LogUtil.d("mainfrag", "checkIfNeedToBindedDevice here trace");

			mainActivity.getBoundService().getDevices();
			checkIfNeedToBindDevice();
		}

		checkAppUpdate();
		setupSpeedChart();

		// The app status request runs at start only for builds where isChuyunBuild is false.
		// Otherwise it waits for MSG_WHAT_CHECK_APP from refreshOnlineState.
		boolean chuyun = AppConfig.getInstance().isChuyunBuild();
		if (!chuyun) {
			checkAppStatus();
		}
		// Starting with the router_disconnect text puts the page into offline mode, with the
		// banner and cached data, until a real SSID is passed to updateSsid.
		updateSsid(getResources().getString(R.string.router_disconnect));
	}

	/**
	 * A pending bind id above 0 takes priority. Otherwise the saved device id is kept if it
	 * appears in the service's device list, else the first device is used. An empty or null list
	 * falls through to rebindSavedDevice. Nothing happens when getActivity() is null.
	 */
	final void checkIfNeedToBindDevice() {
		LogUtil.d("mainfrag", "checkIfNeedToBindedDevice");
		int needToBindDeviceId = AppConfig.getInstance().getNeedToBindDeviceId(getActivity());
		LogUtil.d("mainfrag", "checkIfNeedToBindedDevice needToBindDeviceId = " + needToBindDeviceId);
		if (getActivity() != null && needToBindDeviceId > 0) {
			bindDevice();
		} else if (getActivity() != null) {
			MainActivity mainActivity = (MainActivity) getActivity();
			// Called only from routerListener success or after the bound service was found, so
			// getBoundService() is expected to be non-null here.
			List<Device> devices = mainActivity.getBoundService().getDevices();
			if (devices != null && devices.size() > 0) {
				int deviceId = AppUtils.getSavedDeviceId(getActivity());
				// 判断存在保存在本地的默认id
				boolean isExist = false;
				// For example, a saved id 7 with devices [3, 7] keeps 7, while a saved id 9
				// switches to 3, the first device.
				for (Device device : devices) {
					if (device.getId() == deviceId) {
						isExist = true;
						break;
					}
				}
				if (!isExist) {
					deviceId = devices.get(0).getId();
				}
				AppConfig.getInstance().setDeviceId(deviceId, getActivity());
				LogUtil.d("mainfrag", "mApplication deviceId = " + deviceId);
				// After the id is stored: request router info, refresh the labels without a
				// network check, restart polling immediately, and recompute the bind reminder
				// through MSG_WHAT_UPDATE_UI.
				requestRouterInfo();
				refreshStatus(false);
				LogUtil.d("mainfrag", "devices != null");
				mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
				mainHandler.sendEmptyMessage(MSG_WHAT_REFRESH_DATA);
				mainHandler.sendEmptyMessage(MSG_WHAT_UPDATE_UI);
			} else {// if no device exists, bind device
				rebindSavedDevice();
			}
		}
	}

	// 绑定路由器
	final void bindDevice() {
		LogUtil.d("trace come bind Device");
		MainActivity mainActivity = (MainActivity) getActivity();
		// Starts the service connection or config load only when the static
		// MainService.socketClient is still null. The bind below proceeds either way.
		if (isAdded()) {
			if (mainActivity.getBoundService() != null) {
				mainActivity.getBoundService();
				if (MainService.socketClient == null) {
					mainActivity.getBoundService().connectOrLoadConfig();
					LogUtil.d("mserver == null");
				} else {
					LogUtil.d("mserver != null");
				}
			} else {
				LogUtil.d(" activity else");
			}
		}

		// The pending bind name and id are written before this call, and showBindSucceedDialog
		// clears the id to -1 once binding succeeds.
		String routerId = AppConfig.getInstance().getNeedToBindDeviceName(getActivity());
		int deviceId = AppConfig.getInstance().getNeedToBindDeviceId(getActivity());
		LogUtil.d("trace device id" + deviceId);
		if (deviceId > 0) {
			Device bindedDevice = new Device(deviceId, routerId, true);
			if ((mainActivity == null || mainActivity.getBoundService() == null) && mainActivity != null) {
				mainActivity.getBoundService();
			}
			// BindDeviceCallback receives both the device object and its id to act on the
			// service's reply.
			if (mainActivity != null && mainActivity.getBoundService() != null) {
				LogUtil.d("trace come bind Device asdasd");
				mainActivity.getBoundService().bindDevice(bindedDevice, new BindDeviceCallback(this, bindedDevice, deviceId));
			} else if (getActivity() != null) {
				mainActivity.showBindPanel();
				if (mainActivity.getBoundService() == null) {
					AppUtils.showToast(getActivity(), false, "绑定失败，请重新绑定");
				}
			} else if (isAdded()) {
				AppUtils.showToast(getActivity(), false, "绑定失败，请重新绑定");
			}
		}
	}

	final void showBindSucceedDialog() {
		// 重置绑定ID为-1
		AppConfig.getInstance().setNeedToBindDeviceId(-1, getActivity());
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		// The dialog is shown before setContentView, so the custom layout replaces the
		// AlertDialog's own content, which is installed the first time it is shown.
		dialog.show();

		// 隐藏热点弹窗
		MainActivity activity = (MainActivity) getActivity();
		if (activity.hideView != null && activity.hideView.getVisibility() == View.VISIBLE) {
			activity.hideOverlay();
		}

		// headerLayout only supplies layout parameters for inflation; the view is not attached to
		// it.
		View contentView = ((MainActivity) getActivity()).getLayoutInflater().inflate(R.layout.succeed_bind, headerLayout, false);
		boolean themeType = AppConfig.getInstance().isChuyunTheme();
		if (!themeType) {
			ImageView sketch_router = (ImageView) contentView.findViewById(R.id.logo);
			sketch_router.setImageResource(R.drawable.ic_logo_bind_blink);
		}
		Button confirmButton = (Button) contentView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if (dialog != null) {
			dialog.setContentView(contentView);
		}

	}

	/**
	 * Refreshes the SSID labels, then asks MainActivity for the current device's access-point info
	 * through GetApCallback. With show true, the stored SSID replaces the label whenever the
	 * fragment is added.
	 */
	void updateStatus(boolean checkNetwork, boolean show) {

		if (firstRun) {
			firstRun = false;

			String device = getCurrentDeviceName();
			if (device != null && !device.isEmpty()) {
				showSsidText.setText(device);
				// The device name is saved only when no bind is pending, that is, when the pending
				// id is 0 or below.
				if (AppConfig.getInstance().getNeedToBindDeviceId(getActivity()) <= 0) {
					AppConfig.getInstance().saveDeviceName(device, getActivity());
				}
			}
		}
		if (show && isAdded()) {
			String ssid = AppConfig.getInstance().getSsid(getActivity());
			showSsidText.setText(ssid);
		}

		// With checkNetwork, a missing network shows the no_internet text, which updateSsid treats
		// as offline. Otherwise the stored SSID goes to both labels.
		if (checkNetwork) {
			boolean b = AppConfig.getInstance().isNetworkUnavailable();
			if (b) {// 没联网
				if (isAdded()) {
					updateSsid(getString(R.string.no_internet));
				}
			} else {// 联网
				String ssid = AppConfig.getInstance().getSsid(getActivity());
				showSsidText.setText(ssid);
				updateSsid(ssid);
			}
		}

		// The access-point request needs a positive device id. With -1 after an unbind, nothing is
		// requested.
		if (AppConfig.getInstance().getDeviceId(getActivity()) > 0 && isAdded()) {
			((MainActivity) getActivity()).requestSsidInfo(AppConfig.getInstance().getDeviceId(getActivity()), new GetApCallback(this));
		}
	}

	/**
	 * Like updateStatus, but without the show flag and using GetApFallbackCallback. On the first
	 * run with no device name, it falls back to the stored SSID.
	 */
	void refreshStatus(boolean checkNetwork) {

		if (firstRun) {
			firstRun = false;

			String device = getCurrentDeviceName();
			if (device != null && !device.isEmpty()) {
				showSsidText.setText(device);
				if (AppConfig.getInstance().getNeedToBindDeviceId(getActivity()) <= 0) {
					AppConfig.getInstance().saveDeviceName(device, getActivity());
				}
			} else {
				if (isAdded()) {
					String ssid = AppConfig.getInstance().getSsid(getActivity());
					showSsidText.setText(ssid);
				}
			}
		}

		if (checkNetwork) {
			boolean b = AppConfig.getInstance().isNetworkUnavailable();
			if (b) {// 没联网
				if (isAdded()) {
					updateSsid(getString(R.string.no_internet));
				}
			} else {// 联网
				String ssid = AppConfig.getInstance().getSsid(getActivity());
				showSsidText.setText(ssid);
				updateSsid(ssid);
			}
		}

		if (AppConfig.getInstance().getDeviceId(getActivity()) > 0 && isAdded()) {
			((MainActivity) getActivity()).requestSsidInfo(AppConfig.getInstance().getDeviceId(getActivity()), new GetApFallbackCallback(this));
		}

	}

	/**
	 * The reminder flag is true exactly when no positive device id is stored. The
	 * "refresh_reminder" broadcast lets listeners re-read it.
	 */
	private void updateRemindFlag() {
		if (AppConfig.getInstance().getDeviceId(getActivity()) > 0) {
			LogUtil.d("mainfrag", "setNeedRemindBindDevice(false)");
			AppConfig.getInstance().setNeedRemindBindDevice(false, getActivity());
		} else {
			LogUtil.d("mainfrag", "setNeedRemindBindDevice(true)");
			AppConfig.getInstance().setNeedRemindBindDevice(true, getActivity());
		}
		localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
	}

	/**
	 * Runs from sHandler message 200; message 100 runs hideWifiPasswordBubble.
	 */
	final void showWifiPasswordBubble() {

		LogUtil.d("mainfrag", "showSetWifiPasswordBubble");
		if (this.getActivity() != null) {
			MainActivity activity = (MainActivity) this.getActivity();
			activity.showBubbleTips();
		}

	}

	final void hideWifiPasswordBubble() {

		LogUtil.d("mainfrag", "hideSetWifiPasswordBubble");
		if (this.getActivity() != null) {
			MainActivity activity = (MainActivity) this.getActivity();
			activity.hideWifiTips();
		}

	}

	String currentVersion;

	/**
	 * The firmware check always follows: when this version was already checked, and after the
	 * update request succeeds or fails. UpgradeCheckCallback reads the response body (the reminder).
	 */
	private void checkAppUpdate() {
		final boolean isBusiness = AppConfig.getInstance().isChuyunTheme();

		// When this version code was already checked, the update request is skipped.
		if (AppConfig.getInstance().isAppVersionChecked(AppUtils.getVersionCode((Context) getActivity()), getActivity())) {
			startFirmwareCheck();
		} else {

			// For example, with version code 42 the business theme requests the base URL plus
			// "42". Other themes append "&t=" and a timestamp.
			String url = AppConfig.getInstance().getAppUpdateUrl(getActivity()) + AppUtils.getVersionCode((Context) (getActivity()));
			if (!isBusiness) {
				url = AppConfig.getInstance().getAppUpdateUrl(getActivity()) + AppUtils.getVersionCode((Context) (getActivity())) + "&t=" + StatusCodes.getTimestamp();
			}

			LogUtil.d("appupdate", url);
			HttpUtils.get(url, new HttpListener() {

				@Override
				public void onSuccess(String jsonText) {
					// A new UpgradeCheckCallback parses each response. The firmware check then
					// runs whatever the callback did.
					new UpgradeCheckCallback(MainFragment.this).onSuccess(jsonText);
					startFirmwareCheck();
				}

				@Override
				public void onFail(String error) {
					startFirmwareCheck();
				}
			});
		}

	}

	/**
	 * Firmware is checked only for a positive device id that has not yet been notified.
	 * showFirmwareDialog records the notice, so each device sees the dialog once.
	 */
	final void startFirmwareCheck() {
		// 获取固件升级信息
		if (AppConfig.getInstance().getDeviceId(getActivity()) > 0
				&& !AppConfig.getInstance().isFirmwareNotified(AppConfig.getInstance().getDeviceId(getActivity()), getActivity())) {
			requestFirmwareInfo(AppConfig.getInstance().getDeviceId(getActivity()));
		}
	}

	private void requestFirmwareInfo(int deviceId) {

		// The service is fetched only while the fragment is added, so the request can receive a
		// null service. Failures are ignored.
		if (service == null && isAdded()) {
			service = ((MainActivity) getActivity()).getBoundService();
		}

		RouterApi.getInstance().requestFirmwareInfo(deviceId, service, new ServiceListener() {

			@Override
			public void onSucceed(Object info) {
				showFirmwareDialog((GetFirmwareResponse) info);
			}

			@Override
			public void onFailure(int flag) {
			}
		});
	}

	/**
	 * Fills the update_dialog layout with the new firmware version, its time and its notes. The
	 * "go" button is handed to OpenUpdateClickListener together with the dialog.
	 */
	void showFirmwareDialog(GetFirmwareResponse response) {
		String firmware_version = response.getNewfirm_version();
		response.getName();
		// 更新时间
		String date = response.getTime();
		// 固件更新说明
		String manual = response.getManual();
		Dialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The device counts as notified as soon as the dialog appears, whether the user cancels or
		// goes on to update.
		AppConfig.getInstance().setFirmwareNotified(AppConfig.getInstance().getDeviceId(getActivity()), getActivity());

		// 隐藏热点弹窗
		MainActivity activity = (MainActivity) getActivity();
		if (activity.hideView != null && activity.hideView.getVisibility() == View.VISIBLE) {
			activity.hideOverlay();
		}

		dialog.setContentView(R.layout.update_dialog);
		TextView version = (TextView) dialog.findViewById(R.id.version);
		version.setText(firmware_version);
		TextView date_view = (TextView) dialog.findViewById(R.id.date);
		date_view.setText(date);
		TextView description = (TextView) dialog.findViewById(R.id.description);
		// Literal backslash-n pairs in the notes become line breaks, so "fix a\nfix b" shows on
		// two lines.
		description.setText(manual.replace("\\n", "\n"));

		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button go = (Button) dialog.findViewById(R.id.go);
		go.setOnClickListener(new OpenUpdateClickListener(this, dialog));
	}

	/**
	 * Sends a status request for the stored device id. Any exception, including one from a null
	 * bound service, is printed and ignored.
	 */
	private void checkAppStatus() {
		try {
			int deviceId = AppConfig.getInstance().getDeviceId(getActivity());
			if (isAdded()) {
				((MainActivity) getActivity()).getBoundService().sendStatusRequest(deviceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the speed check and the pending poll, then removes each of the eight receivers
	 * registered in onCreateView. Other queued messages are still dropped by MainHandler's isAdded
	 * check.
	 */
	@Override
	public void onDestroyView() {
		LogUtil.d("mainfrag", "----------------onDestroyView");
		// 停止检测网速
		AppUtils.stopSpeedCheck();

		mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);

		localBroadcastManager.unregisterReceiver(deviceIdReceiver);
		localBroadcastManager.unregisterReceiver(terminalReceiver);
		localBroadcastManager.unregisterReceiver(stopRefreshReceiver);
		localBroadcastManager.unregisterReceiver(bindDeviceReceiver);

		localBroadcastManager.unregisterReceiver(connectionLostReceiver);
		localBroadcastManager.unregisterReceiver(refreshAllReceiver);
		localBroadcastManager.unregisterReceiver(routeCheckReceiver);
		localBroadcastManager.unregisterReceiver(netChangeReceiver);

		((MainActivity) getActivity()).unregisterServiceListener(routerListener);
		super.onDestroyView();
	}

	/**
	 * Expects either a real SSID or one of two marker strings, router_disconnect and no_internet.
	 * The marker strings mean offline, and any other value means the router is reachable.
	 */
	void updateSsid(String ssid) {
		MainActivity mainActivity = (MainActivity) getActivity();
		LogUtil.d("mssid", ssid);
		// The work that depends on a change runs only when the value differs from the label.
		// Repeating the same SSID skips the data refresh and the broadcast.
		String currenttext = ssidText.getText().toString();
		if (currenttext != null && !currenttext.equals(ssid) && isAdded()) {
			if (!getString(R.string.router_disconnect).equals(ssid) && !getString(R.string.no_internet).equals(ssid)) {
				refreshRouterData();
			} else if (service != null && service.getDevices() != null) {
				service.getDevices().size();
			}

			// The online flag is set on the Device objects in the service's own list, which other
			// screens read after the refresh_binded_device broadcast.
			List<Device> devices = new ArrayList<Device>();
			if (isAdded()) {
				// 更新云平台列表，用来显示是否下线
				MainActivity mainActivity1 = (MainActivity) getActivity();
				if (mainActivity1.getBoundService() != null) {
					devices = mainActivity1.getBoundService().getDevices();
				}
			}
			if (getString(R.string.router_disconnect).equals(ssid)
					|| getString(R.string.no_internet).equals(ssid)) {
				if (devices != null) {
					for (Device device : devices) {
						if (device.getId() == AppConfig.getInstance().getDeviceId(getActivity())) {
							// 设置该设备下线
							device.setOnline(false);
							break;
						}
					}
				}
			} else {
				if (devices != null) {
					for (Device device : devices) {
						if (device.getId() == AppConfig.getInstance().getDeviceId(getActivity())) {
							// 设置该设备在线
							device.setOnline(true);
							break;
						}
					}
				}
			}

			// 发送刷新绑定设备数据广播
			localBroadcastManager.sendBroadcast(new Intent("refresh_binded_device"));

		}
		// This part runs on every call, even with an unchanged SSID. A real SSID clears the
		// offline state and sets AppConfig.routerConnected, while a marker string loads the cached
		// offline data.
		if (isAdded()) {
			if (!getString(R.string.router_disconnect).equals(ssid) && !getString(R.string.no_internet).equals(ssid)) {
				offlineLayout.setVisibility(View.GONE);
				AppConfig.getInstance().setOffline(false);
				AppConfig.getInstance();
				AppConfig.routerConnected = true;
			} else {
				AppConfig.getInstance().setOffline(true);
				AppConfig.getInstance().getOfflineResponse(getActivity(), AppConfig.getInstance().getDeviceId(getActivity()));
				showOfflineData();
			}
		}
		// The label is set last, so the next call compares against this value.
		ssidText.setText(ssid);
	}

	// 关于网速显示
	/**
	 * @Description:带宽图
	 */
	private void setupSpeedChart() {

		// An empty description and empty no-data text keep the chart blank until drawSpeedChart
		// supplies data.
		speedChart.setDescription("");
		speedChart.setNoDataText("");

		speedChart.setHighlightEnabled(true);
		speedChart.setTouchEnabled(false);
		speedChart.setDragEnabled(false);
		speedChart.setScaleEnabled(false);

		speedChart.setPinchZoom(false);
		speedChart.setDrawGridBackground(false);

		speedChart.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		// Typeface.createFromAsset throws if OpenSans-Regular.ttf is missing from the assets.
		openSansTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

		speedChart.getXAxis().setEnabled(false);

		YAxis leftAxis = speedChart.getAxisLeft();
		leftAxis.removeAllLimitLines();

		// The Y axis is fixed at 0 to 300. drawSpeedChart maps every sample into 40 to 240, so the
		// curve never touches either edge.
		leftAxis.setAxisMaxValue(300f);
		leftAxis.setAxisMinValue(0f);

		leftAxis.setEnabled(false);
		leftAxis.setStartAtZero(true);

		YAxis rightAxis = speedChart.getAxisRight();
		rightAxis.setEnabled(false);

		rightAxis = speedChart.getAxisRight();
		rightAxis.setEnabled(false);

		speedChart.getLegend().setEnabled(false);

		speedChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

		// Filling down to chartMinY shades the whole area under the curve.
		speedChart.setFillFormatter(new FillFormatter() {

			@Override
			public float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY) {
				return chartMinY;
			}
		});

		speedChart.invalidate();
	}

	//画速度表
	void drawSpeedChart(List<Integer> speedHistory, int maxSpeed) {

		// A maximum of 0 is treated as 200, which also avoids dividing by zero below.
		if (maxSpeed == 0) {
			maxSpeed = 200;
		}
		ArrayList<String> xVals = new ArrayList<String>();
		// X values are just the sample indexes "0", "1" and so on.
		for (int i = 0; i < speedHistory.size(); i++) {
			xVals.add((i) + "");
		}

		ArrayList<Entry> yVals = new ArrayList<Entry>();
		// Each sample is scaled to 0 to 200 against maxSpeed and capped at 200, then raised by 40.
		// For example, with maxSpeed 500, a sample of 250 plots at 140, and a sample of 600 plots
		// at 240.
		for (int i = 0; i < speedHistory.size(); i++) {
			float height = 200f;
			if (speedHistory.get(i) < maxSpeed) {
				height = (200 / ((float) maxSpeed)) * speedHistory.get(i);
			} else {
				height = 200;
			}

			yVals.add(new Entry(height + 40f, i));
		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
		set1.setColor(Color.WHITE);
		set1.setCircleColor(Color.BLACK);
		set1.setLineWidth(1f);
		set1.setCircleSize(0f);
		set1.setDrawCircleHole(false);
		set1.setDrawCubic(true);
		set1.setValueTextSize(9f);
		set1.setDrawValues(false);
		set1.setFillAlpha(100);
		set1.setDrawFilled(true);
		if (getActivity() != null) {
			set1.setFillColor(getActivity().getResources().getColor(R.color.linechartfill));
		}

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		// set data
		speedChart.setData(data);
		data.notifyDataChanged();

		// The last sample sets the yellow limit line and its download-speed label, so speedHistory
		// must not be empty or get(size - 1) throws.
		String tipString = formatDownloadSpeed(speedHistory.get(speedHistory.size() - 1));
		float tipHeight = speedHistory.get(speedHistory.size() - 1) < maxSpeed ? (200 / ((float) maxSpeed))
				* speedHistory.get(speedHistory.size() - 1) : 200;
		LimitLine lineMax = new LimitLine(tipHeight + 40f, tipString);
		lineMax.setLineWidth(1.5f);
		lineMax.setLineColor(Color.YELLOW);
		YAxis leftAxis = speedChart.getAxisLeft();
		// Removing the old limit lines first keeps only the line for the latest sample.
		leftAxis.removeAllLimitLines();
		leftAxis.addLimitLine(lineMax);
		lineMax.setTextColor(Color.YELLOW);
		lineMax.setTextSize(12f);

		speedChart.setPadding(0, 0, 0, 0);

		// 刷新图形
		speedChart.invalidate();
	}

	private void startRefreshTimer() {

		refreshing = false;
		if (timer != null) {
			timer.cancel();
			refreshing = true;
			timer = null;
		}
		// Runs for 15 s and ticks every 1 s. An earlier timer was cancelled above, so only one
		// runs at a time.
		timer = new DisconnectCountdownTimer(this, 15000, 1000).start();
	}

	/**
	 * noticeAllowed is false for 5 s after each call. Any existing timer is cancelled first.
	 */
	final void startNoticeTimer() {
		if (noticeTimer != null) {
			noticeTimer.cancel();
			noticeTimer = null;
		}
		noticeAllowed = false;
		noticeTimer = new ResetCountdownTimer(this, 5000, 1000).start();
	}

	// 初始化主界面
	@SuppressWarnings("unchecked")
	final void refreshRouterData() {

		// Reads the response that the last poll cached in the application. It is null after
		// onActivityCreated or an unbind until a poll stores data.
		MainResponse data = application.getMainResponse();
		// Listeners are set on every call, even before an adapter exists.
		setListListeners();
		if (data != null && getActivity() != null && isAdded()) {

			List allTerminals = data.getTerminals();

			List<Terminal> terminals = new ArrayList<Terminal>();
			if (allTerminals != null) {
				// Terminals and each terminal's apps are sorted in place by their natural order,
				// then cloned, so the adapter holds copies rather than the cached objects.
				Collections.sort(allTerminals);
				for (Terminal terminal : (List<Terminal>) allTerminals) {
					List apps = terminal.getApps();
					if (apps != null) {
						Collections.sort(apps);
					}

					terminals.add(terminal.clone());
				}
			}

			data.getCur_speed();
			int totalSpeed = data.getTotal_speed();
			// total_speed is multiplied by 8 before formatting. For example, 256 gives 2048, shown
			// as 2M, and 100 gives 800, shown as 800K.
			leftSpeedText.setText(formatTotalBandwidth(totalSpeed * 8));
			if (data.isConnected()) {
				updateConnectedState();
			} else {
				showOfflineData();
			}

			// A new adapter is built when none exists or the list has none attached. Otherwise the
			// data is swapped in and groups are re-expanded.
			if (terminalAdapter == null || terminalList.getAdapter() == null) {
				terminalAdapter = new TerminalAppAdapter(getActivity(), new SelectionListener(this), new ItemActionListener(this));
				terminalAdapter.setTerminals(terminals);
				terminalAdapter.setListView(terminalList);
				terminalList.setAdapter(terminalAdapter);
				setListListeners();
			} else {
				terminalAdapter.setTerminals(terminals);
				terminalAdapter.notifyDataSetChanged();
				expandConnectedGroups();
			}

		} else {
			// With no cached response, or a detached fragment, the page shows the offline data
			// instead.
			showOfflineData();
			if (data == null) {
				Log.e("mainfrag", "mRouterData is null!");
			}
		}
	}
	//将终端列表设置监听事件
	private void setListListeners() {
		// Each call installs new listener objects in place of the previous ones.
		terminalList.setOnScrollListener(new ListScrollListener(this));
		// A row opens the terminal's screen and an app row the app's screen; the terminal's icon
		// expands it (ExpandClickListener) and a long press opens the terminal or app menu.
		terminalList.setOnGroupClickListener(new GroupClickListener(this));
		terminalList.setOnChildClickListener(new ChildClickListener(this));
		terminalList.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * Shows the cached offline response for the current device. It first runs
	 * refreshOnlineState(false), which shows the banner and stops polling, then empties the list
	 * so stale rows do not stay if no cache exists.
	 */
	@SuppressWarnings("unchecked")
	private void showOfflineData() {

		refreshOnlineState(false);
		if (terminalAdapter != null) {
			terminalAdapter.clear();
			terminalAdapter.notifyDataSetChanged();
		}
		// The cache is keyed by device id, so switching devices shows that device's own saved
		// terminals.
		MainResponse data = AppConfig.getInstance().getOfflineResponse(getActivity(), AppConfig.getInstance().getDeviceId(getActivity()));
		if (data != null && getActivity() != null && isAdded()) {
			LogUtil.d("trace offline");
			List allTerminals = data.getTerminals();

			List<Terminal> terminals = new ArrayList<Terminal>();
			if (allTerminals != null) {
				Collections.sort(allTerminals);
				for (Terminal terminal : (List<Terminal>) allTerminals) {
					List apps = terminal.getApps();
					if (apps != null) {
						Collections.sort(apps);
					}
					terminals.add(terminal.clone());
				}
			}

			LogUtil.d("trace offline1");
			data.getCur_speed();
			int totalSpeed = data.getTotal_speed();
			leftSpeedText.setText(formatTotalBandwidth(totalSpeed * 8));
			LogUtil.d("trace offline2");
			if (data.isConnected()) {
				updateConnectedState();
			} else {
				refreshOnlineState(false);
			}

			LogUtil.d("trace offline3");
			if (terminalAdapter == null) {
				// An adapter created here uses LoggedSelectionListener and ItemActionListenerCopy.
				// refreshRouterData keeps any adapter that already exists, so these listeners
				// remain in use later.
				terminalAdapter = new TerminalAppAdapter(getActivity(), new LoggedSelectionListener(this), new ItemActionListenerCopy(this));
				LogUtil.d("trace offline4");
				terminalAdapter.setTerminals(terminals);
				terminalAdapter.setListView(terminalList);
				terminalList.setAdapter(terminalAdapter);
				setListListeners();

			} else {
				LogUtil.d("trace offline5");
				terminalAdapter.setTerminals(terminals);
				// The adapter is attached again on every offline refresh, as well as notified of
				// the change.
				terminalList.setAdapter(terminalAdapter);
				terminalAdapter.notifyDataSetChanged();
				expandConnectedGroups();
			}

		}
	}

	/**
	 * Leaves the unbound layout and recomputes the bind reminder through MSG_WHAT_UPDATE_UI.
	 */
	final void showDeviceList() {
		unbound = false;
		terminalList.setVisibility(View.VISIBLE);
		abnormalContainer.setVisibility(View.GONE);

		mainHandler.sendEmptyMessage(MSG_WHAT_UPDATE_UI);
	}

	@SuppressLint("InflateParams")
	void showSwitchModePopup(final String mac, final int mode, final View anchor) {
		// The popup is built, and its icons and mode listener set, only when none is cached. A
		// later call while it is open reuses the first mac and mode.
		if (switchModePopup == null) {

			LayoutInflater layoutInflater = getActivity().getLayoutInflater();
			View layout = layoutInflater.inflate(R.layout.switch_mode_popup_window, null);
			switchModePopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, (int) getActivity().getResources().getDimension(
					R.dimen.switch_mode_popupwindow_height));

			switchModePopup.setFocusable(true);
			switchModePopup.setOutsideTouchable(true);
			switchModePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			switchModePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus dismisses the popup and drops the cache, so the next call
					// builds a new popup.
					if (!hasFocus) {
						popupShowing = false;
						switchModePopup.dismiss();
						switchModePopup = null;
					}
				}
			});

			View free_mode = layout.findViewById(R.id.free_mode);
			View study_mode = layout.findViewById(R.id.study_mode);
			View time_mode = layout.findViewById(R.id.time_mode);

			freeModeIcon = layout.findViewById(R.id.free_icon);
			studyModeIcon = layout.findViewById(R.id.study_icon);
			timeModeIcon = layout.findViewById(R.id.time_icon);

			updateModeIcons(mode);

			View.OnClickListener clickListener = new SwitchModeClickListener(mode, mac);

			switchModePopup.setOnDismissListener(new PopupDismissListener(this));

			free_mode.setOnClickListener(clickListener);
			study_mode.setOnClickListener(clickListener);
			time_mode.setOnClickListener(clickListener);
		}

		// The popup opens below the anchor if the space left on screen exceeds its fixed height,
		// and above it otherwise. For example, on a 1920-pixel screen an anchor at y 1700 with
		// height 100 leaves 120 pixels; a 300-pixel popup then opens at y 1400.
		int location[] = new int[2];
		anchor.getLocationOnScreen(location);

		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenHeight = metric.heightPixels;
		int toBottom = location[1] + anchor.getHeight();
		if ((screenHeight - toBottom) > switchModePopup.getHeight()) {
			switchModePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], toBottom);
		} else {
			int toTop = location[1] - switchModePopup.getHeight();
			switchModePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], toTop);
		}
	}

	// 0: 自由模式, 1: 学习模式, 2: 定时模式
	void updateModeIcons(int mode) {
		// Exactly one of the three icons ends up visible; a mode outside 0 to 2 changes nothing.
		// The visibility checks skip calls that would not change anything.
		switch (mode) {
		case 0:
			if (freeModeIcon != null && freeModeIcon.getVisibility() != View.VISIBLE) {
				freeModeIcon.setVisibility(View.VISIBLE);
			}
			if (studyModeIcon != null && studyModeIcon.getVisibility() != View.INVISIBLE) {
				studyModeIcon.setVisibility(View.INVISIBLE);
			}
			if (timeModeIcon != null && timeModeIcon.getVisibility() != View.INVISIBLE) {
				timeModeIcon.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if (freeModeIcon != null && freeModeIcon.getVisibility() != View.INVISIBLE) {
				freeModeIcon.setVisibility(View.INVISIBLE);
			}
			if (studyModeIcon != null && studyModeIcon.getVisibility() != View.VISIBLE) {
				studyModeIcon.setVisibility(View.VISIBLE);
			}
			if (timeModeIcon != null && timeModeIcon.getVisibility() != View.INVISIBLE) {
				timeModeIcon.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			if (freeModeIcon != null && freeModeIcon.getVisibility() != View.INVISIBLE) {
				freeModeIcon.setVisibility(View.INVISIBLE);
			}
			if (studyModeIcon != null && studyModeIcon.getVisibility() != View.INVISIBLE) {
				studyModeIcon.setVisibility(View.INVISIBLE);
			}
			if (timeModeIcon != null && timeModeIcon.getVisibility() != View.VISIBLE) {
				timeModeIcon.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends a switch request only when the tapped mode differs from the mode the popup was built
	 * with. It always dismisses and drops the popup.
	 */
	class SwitchModeClickListener implements View.OnClickListener {
		private int currentMode = -1;
		private String mac;

		SwitchModeClickListener(int currentMode, String mac) {
			this.currentMode = currentMode;
			this.mac = mac;
		}

		@Override
		public void onClick(View v) {
			int deviceId = AppConfig.getInstance().getDeviceId(getActivity());
			MainService mainService = ((MainActivity) getActivity()).getBoundService();
			switch (v.getId()) {
			case R.id.free_mode:
				if (currentMode != 0) {
					requestSwitchMode(deviceId, mainService, mac, 0);
				}
				break;
			case R.id.study_mode:
				if (currentMode != 1) {
					requestSwitchMode(deviceId, mainService, mac, 1);
				}
				break;
			case R.id.time_mode:
				if (currentMode != 2) {
					requestSwitchMode(deviceId, mainService, mac, 2);
				}
				break;
			}
			switchModePopup.dismiss();
			// 清空缓存
			switchModePopup = null;
		}
	}

	/**
	 * Shows a loading indicator, then asks the router to set the host's mode.
	 * ClearReconnectCallback handles the reply.
	 */
	void requestSwitchMode(int deviceId, MainService service, String mac, int switchTo) {
		AppUtils.showLoading(getActivity());
		RouterApi.getInstance().setHostMode(deviceId, service, mac, switchTo, new ClearReconnectCallback(this));
	}

	/**
	 * Values below 1024 are shown as KB/s; larger ones are divided by 1024 and shown as MB/s. For
	 * example, 512 gives "512.00KB/s" and 2048 gives "2.00MB/s", with the default locale's decimal
	 * mark.
	 */
	private String formatDownloadSpeed(int networkSpeed) {

		String suffix = "";
		if (networkSpeed / 1024 == 0) {
			String strspeed = String.format(Locale.getDefault(), "%.02f", ((float) networkSpeed / 1.0f));
			suffix = strspeed + "KB/s";
		} else {
			String strspeed = String.format(Locale.getDefault(), "%.02f", ((float) networkSpeed / 1024.0f));
			suffix = strspeed + "MB/s";
		}

		return "下载速度:" + suffix;
	}

	private String formatTotalBandwidth(int input) {
		String suffix = "总宽带:";
		// Integer division truncates, so 1536 shows as "1M" and 1023 as "1023K".
		suffix += input / 1024 == 0 ? (input + "K") : ((input / 1024) + "M");
		return suffix;
	}
	// 展开有应用的终端，用户手动收起过的除外
	private void expandConnectedGroups() {

		// Terminals without apps are always collapsed; every other terminal is expanded unless its
		// MAC is in expandedMacs.
		for (int i = 0; i < terminalAdapter.getGroupCount(); i++) {
			Terminal terminal = terminalAdapter.getTerminal(i);
			if (terminal.getApps() == null || terminal.getApps().size() == 0) {
				terminalList.collapseGroup(i);
				continue;
			}
			boolean expand = false;
			String mac = terminal.getMac();
			for (String str : expandedMacs) {
				if (mac.equals(str)) {
					expand = true;
					break;
				}
			}
			if (!expand) {
				terminalList.expandGroup(i);
			}
		}
	}

	/**
	 * Unlike expandConnectedGroups, this expands every terminal that has apps and ignores
	 * expandedMacs.
	 */
	private void expandAllGroups() {
		for (int i = 0; i < terminalAdapter.getGroupCount(); i++) {
			Terminal terminal = terminalAdapter.getTerminal(i);
			if (terminal.getApps() == null || terminal.getApps().size() == 0) {

				if (terminalList != null) {
					terminalList.collapseGroup(i);
				}
				continue;
			}
			if (terminalList != null) {
				terminalList.expandGroup(i);
			}
		}
	}

	void showTerminalMenu(final Terminal terminal) {
		final String[] onlineMenu = {
			getActivity().getString(R.string.connect_terminal)
		};

		final String[] offlineWithoutBlockMenu = {
			getActivity().getString(R.string.disconnect_terminal)
		};

		final String[] offlineMenu = {
			getActivity().getString(R.string.connect_terminal),
			getActivity().getString(R.string.del_history)
		};
		final String[] offlineMenuWithBlock = {
				getActivity().getString(R.string.disconnect_terminal),
				getActivity().getString(R.string.del_history)
			};

		boolean isInblacklist = terminal.isInblacklist();
		boolean isOnline = terminal.isConnected();
		LogUtil.d("mainfrag", "isInblacklist=" + isInblacklist);
		// Choice by state: online and blacklisted gives connect; online and not blacklisted gives
		// disconnect; offline adds delete-history after the same choice.
		// TerminalDialogClickListener receives isInblacklist to read the chosen index.
		String[] currentMenu = onlineMenu;
		if (isOnline) {
			currentMenu = isInblacklist ? onlineMenu : offlineWithoutBlockMenu;
		} else {
			currentMenu = isInblacklist ? offlineMenu : offlineMenuWithBlock;
		}

		String title = AppUtils.getTerminalName(getActivity(), terminal);
		Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(title)
				.setIcon(AppUtils.getTerminalIcon(getActivity(), terminal)).setItems(currentMenu, new TerminalDialogClickListener(this, isInblacklist, terminal)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	void showAppMenu(final App app, final Terminal terminal) {
		boolean b = app.isInblacklist();
		// A blacklisted app gets the connect menu, and any other app the disconnect menu. An icon
		// of 0 shows no icon.
		int array = b ? R.array.array_connect_app : R.array.array_disconnect_app;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(app.getName());
		if (app.getIcon() == null) {
		}
		Dialog dialog = builder.setIcon(0).setItems(array, new AppDialogClickListener(this, b, terminal, app)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Asks for the router info of the stored device with pageSize and 30. Success redraws from the
	 * cached response, and failure is ignored.
	 */
	private void requestRouterInfo() {
		MainActivity mainActivity = (MainActivity) getActivity();
		RouterApi.getInstance().requestRouterInfo(AppConfig.getInstance().getDeviceId(getActivity()), mainActivity.getBoundService(), pageSize, 30, new ServiceListener() {

			@Override
			public void onSucceed(Object info) {
				refreshRouterData();
			}

			@Override
			public void onFailure(int flag) {
			}

		});
	}

	final void initHandler() {
		if (sHandler == null) {
			sHandler = new MessageHandler(this);
		}
	}

	/**
	 * Serves the static sHandler: 100 hides and 200 shows the Wi-Fi password bubble, and 300
	 * refreshes. Unlike MainHandler, it does not check isAdded before acting.
	 */
	static class MessageHandler extends Handler {
		@SuppressLint({ "NewApi", "HandlerLeak" })
		private WeakReference<MainFragment> mainFragment;

		@SuppressLint("NewApi")
		MessageHandler(MainFragment main) {
			mainFragment = new WeakReference<MainFragment>(main);
		}

		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MainFragment fragment = mainFragment.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {

			case 100:
				fragment.hideWifiPasswordBubble();
				break;
			case 200:
				fragment.showWifiPasswordBubble();
				break;
			case 300:
				fragment.refreshData();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// 注销
		if (timer != null) {
			// Cancelling here and setting refreshing to true makes the first refreshData after
			// resume start a new 15 s timer.
			timer.cancel();
			refreshing = true;
			timer = null;
		}

		// 注销
		if (noticeTimer != null) {
			noticeTimer.cancel();
			noticeTimer = null;
		}

	}

	/**
	 * Clears the running flag that onCreateView set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		BelraLioApplication.isRunning = false;

	}

	final void refreshDeviceId() {
		if (service == null) {
			service = ((MainActivity) getActivity()).getBoundService();
		}
		// -1 from the service means no user id (not logged in). In that case the saved account is
		// logged in again and the pending device is bound, but only if the last login succeeded.
		int dId = service.getUserId();
		if (service.getUserId() != -1) {
			// A positive retryCount that differs from the service user id replaces it. For
			// example, user 15 with retryCount 22 uses 22, and retryCount 0 keeps 15.
			int tempId = AppConfig.getInstance().retryCount;
			if (tempId > 0 && service.getUserId() != tempId) {
				dId = tempId;
			}
			LogUtil.d("tracetest", dId + " trace id=");
			// 用设备 id 生成校验 key
			String key = HashUtil.hash("<DEVICE_KEY_SALT>" + String.valueOf(dId));
			// The key is the hash of a fixed prefix plus the decimal id, in upper case, and is
			// sent as the login key.
			key = key.toUpperCase(Locale.getDefault());
			// Success polls at once. Failure retries the poll after 6 s.
			RouterApi.getInstance().login(key, service, new ServiceListener() {
				@Override
				public void onSucceed(Object info) {
					refreshData();
				}

				@Override
				public void onFailure(int flag) {
					mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
					mainHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 6000);
				}
			});
		} else {
			// Only an account whose last login succeeded is logged in again. Otherwise nothing
			// happens and polling depends on other triggers.
			if (isAdded()) {
				Account ac = AppUtils.getAccount(getActivity());
				if (ac != null && ac.isLoginSucceeded()) {
					loginAndBind(ac);
				}
			}
		}
	}

	/**
	 * Core polling step. The device id is read once here and captured by the callback. Success
	 * (RefreshDataCallback) re-posts MSG_WHAT_REFRESH_DATA 1 s after any reply, and the no-device or
	 * unbound path retries after 5 s. Each path clears pending copies first, so only one refresh
	 * message is ever queued.
	 */
	final void refreshData() {
		// The id is read before refreshDeviceId runs, so a change made during that call takes
		// effect on the next tick.
		int deviceId = AppConfig.getInstance().getDeviceId(getActivity());
		LogUtil.d("trace refreshdata  deviceID" + deviceId);
		if (isAdded() && service == null) {
			service = ((MainActivity) getActivity()).getBoundService();
		}

		// The service reporting -1 means it has no user id yet. refreshDeviceId runs first to
		// verify a key or log in again before router data is requested.
		if (service != null && service.getUserId() == -1) {
			refreshDeviceId();
		}

		MainActivity activity = (MainActivity) getActivity();
		// Router data is requested only with an activity, a bound state and a positive id.
		// Otherwise the method falls through to the 5 s retry below.
		if (activity != null && unbound == false && deviceId > 0) {
			LogUtil.d("trace refreshdata11");
			if (refreshing) {
				startRefreshTimer();
			}
			activity.requestRouterData(deviceId, new RefreshDataCallback(this, deviceId));
		} else {
			// A missing id switches the page to the bind prompt, but polling still continues every
			// 5 s to pick up a later binding.
			if (deviceId <= 0) {
				showUnbound();
			}
			LogUtil.d("mainfrag", "--------------------refreshData MSG_WHAT_REFRESH_DATA 5000");
			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
			mainHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 5000);
		}

	}

	private void loginAndBind(final Account ac) {
		// Login type 1 uses phone and password; every other type uses the stored open id with that
		// type. Both bind the pending device on success and retry polling after 6 s on failure.
		if (ac.getLoginType() == 1) {
			String id = ac.getPhone();
			String psword = ac.getPassword();
			service.loginAccount(id, psword, false, new ServiceListener() {

				@Override
				public void onSucceed(Object info) {
					bindDevice();
				}

				@Override
				public void onFailure(int flag) {
					mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
					mainHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 6000);
				}
			});
		} else {
			service.loginCode(ac.getOpenId(), ac.getLoginType(), false, new ServiceListener() {

				@Override
				public void onSucceed(Object info) {
					bindDevice();
				}

				@Override
				public void onFailure(int flag) {
					mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
					mainHandler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH_DATA, 6000);
				}
			});
		}
	}

	/**
	 * Called when the response reports the router connected. It restores the normal header and
	 * requests the SSID again only when none is stored yet.
	 */
	private void updateConnectedState() {

		setHeaderNormal();

		String ssid = AppConfig.getInstance().getSsid(getActivity());
		if (ssid == null || ssid.length() <= 0) {
			refreshStatus(false);
		}
		AppUtils.stopSpeedCheck();
	}

	final void showUnbound() {
		if (isAdded()) {
			AppConfig.getInstance().setOffline(false);

			ssidText.setText("");
			showSsidText.setText("");
			leftSpeedText.setText("总带宽:0M");
			offlineLayout.setVisibility(View.GONE);
			// Setting unbound before clearing the queued poll makes any tick already running skip
			// the router request.
			unbound = true;
			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);
			terminalList.setVisibility(View.GONE);
			// 根据主题显示不同的取消绑定提示语
			if (AppConfig.getInstance().isChuyunTheme()) {
				this.abnormalText.setText(getString(R.string.unbind_device_tips));
			} else {
				this.abnormalText.setText(getString(R.string.no_chuyun_unbind_device_tips));
			}
			this.abnormalAction.setText(getString(R.string.bind));
			this.abnormalContainer.setVisibility(View.VISIBLE);
			setHeaderNormal();

			// The bind button opens the device search through SearchClickListener.
			abnormalAction.setOnClickListener(new SearchClickListener(this));

			// Runs after the labels are cleared, and resets the stored state behind them.
			sendUnbindInfo();

		}
	}

	private void sendUnbindInfo() {
		LogUtil.d("mainfrag", "showunbindinfo");
		unbound = true;
		// After this, refreshData sees id -1 and keeps taking the unbound branch until a new id is
		// stored.
		AppConfig.getInstance().setDeviceId(-1, getActivity());
		application.setMainResponse((MainResponse) null);
		MainActivity activity = (MainActivity) getActivity();
		if (activity.getBoundService() != null) {
			activity.getBoundService().clearDevices();
		}
		// Recomputes the reminder; with id -1 it is set to true.
		mainHandler.sendEmptyMessage(MSG_WHAT_UPDATE_UI);
	}

	final int getCurrentDeviceId() {
		int deviceId = 0;
		MainActivity mainActivity = (MainActivity) getActivity();
		// Uses the same choice as checkIfNeedToBindDevice, the saved id if listed and otherwise
		// the first device, but stores nothing. It returns 0 for an empty or null list.
		try {
			List<Device> devices = mainActivity.getBoundService().getDevices();
			if (devices != null && devices.size() > 0) {
				deviceId = AppUtils.getSavedDeviceId(mainActivity);
				boolean has = false;
				for (Device device : devices) {
					if (device.getId() == deviceId) {
						has = true;
						break;
					}
				}
				if (!has) {
					deviceId = devices.get(0).getId();
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing activity or service, falls back to the stored device
			// id.
			deviceId = AppConfig.getInstance().getDeviceId(getActivity());
		}
		return deviceId;
	}

	final String getCurrentDeviceName() {
		List<Device> devices = new ArrayList<Device>();
		if (getActivity() != null) {
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity.getBoundService() != null) {
				devices = mainActivity.getBoundService().getDevices();
			}
		}
		// Returns the name of the device chosen by getCurrentDeviceId, or null when the list is
		// empty or none matches.
		if (devices != null && devices.size() > 0) {
			int deviceId = getCurrentDeviceId();
			for (Device device : devices) {
				if (device.getId() == deviceId) {
					return device.getName();
				}
			}
		}
		return null;
	}

	// 重新绑定上次绑定的设备
	private void rebindSavedDevice() {
		// Runs only when the service has no devices. A pending id leads to logging in again with
		// the saved account, and without one the page shows the bind prompt.
		LogUtil.d("mainfrag", "bindDeviceAndReset");
		int oldDeviceId = AppConfig.getInstance().getNeedToBindDeviceId(getActivity());
		if (oldDeviceId > 0) {
			AppUtils.showLoading(getActivity());
			LogUtil.d("mainfrag", "binding to device id = " + oldDeviceId);
			final Account ac = AppUtils.getAccount(getActivity());
			// The login choice matches loginAndBind, but success only refreshes the status with a
			// network check, and failure is ignored.
			if (ac.getLoginType() == 1) {
				((MainActivity) getActivity()).getBoundService().loginAccount(ac.getPhone(), ac.getPassword(), false, new ServiceListener() {
					@Override
					public void onSucceed(Object info) {

						refreshStatus(true);
					}

					@Override
					public void onFailure(int flag) {
					}
				});
			} else {
				((MainActivity) getActivity()).getBoundService().loginCode(ac.getOpenId(), ac.getLoginType(), false, new ServiceListener() {
					@Override
					public void onSucceed(Object info) {
						refreshStatus(true);
					}

					@Override
					public void onFailure(int flag) {
					}
				});
			}
		} else {
			showUnbound();
		}
	}

	private void refreshOnlineState(boolean showToast) {

		// Shows the offline banner and always stops the polling tick while the fragment is added.
		if (isAdded()) {

			mainHandler.removeMessages(MSG_WHAT_REFRESH_DATA);

			if (service != null && service.getDevices() != null) {
				// With known devices, the tip becomes router unreachable, with a grey header, or
				// network slow. A tip that already reports the router or phone network down is
				// kept.
				if (service.getDevices().size() > 0) {
					offlineLayout.setVisibility(View.VISIBLE);
					AppConfig.getInstance().setOffline(true);
					String tips = offlineText.getText().toString();
					if (!"智能路由器网络不通".equals(tips) && !"手机网络不通".equals(tips)) {
						if (AppConfig.getInstance().isRouterUnreachable()) {
							offlineText.setText(("智能路由器网络不通"));
							this.setHeaderGray();
						} else {
							offlineText.setText(("当前网络缓慢"));
						}
					}

					if (!AppConfig.getInstance().isRouterUnreachable()) {
						// A successful line check switches the banner to router-unreachable, a failed
						// one to phone-network-down; either greys the header.
						RouterApi.getInstance().checkInternet(new UnreachableNetworkListener(this));
					}

				} else {
					// 设置头部显示
					setHeaderNormal();
				}
			} else {
				// With no device information at all, the tip can only be network slow, and the
				// line check always runs.
				offlineLayout.setVisibility(View.VISIBLE);
				AppConfig.getInstance().setOffline(true);
				String tips = offlineText.getText().toString();
				if (!"智能路由器网络不通".equals(tips) && !"手机网络不通".equals(tips)) {
					offlineText.setText(("当前网络缓慢"));
				}

				RouterApi.getInstance().checkInternet(new UnreachableNetworkListener(this));

			}

			// showToast turns the label into no_internet through updateSsid, which in turn loads
			// the offline data.
			if (showToast) {
				updateSsid(getString(R.string.no_internet));
			}

			MainActivity mainActivity = (MainActivity) getActivity();
			// The app status check is queued once per instance, and only with a bound service and
			// a positive device id.
			if (getActivity() != null && mainActivity.getBoundService() != null && AppConfig.getInstance().getDeviceId(getActivity()) > 0 && !appStatusChecked) {
				appStatusChecked = true;
				mainHandler.sendEmptyMessage(MSG_WHAT_CHECK_APP);
			}

		}

	}

	/**
	 * With known devices, the page shows router_disconnect and offline data. With an empty device
	 * list, only the header is reset. With no device information, the unbound flag decides between
	 * the bind prompt and the disconnected state.
	 */
	final void handleDisconnect() {
		if (isAdded()) {
			if (service != null && service.getDevices() != null) {
				if (service.getDevices().size() > 0) {
					updateSsid(getString(R.string.router_disconnect));
				} else {
					setHeaderNormal();
				}
			} else if (unbound) {
				showUnbound();
			} else {
				updateSsid(getString(R.string.router_disconnect));
			}
		}
	}

	@SuppressLint("InflateParams")
	void showNoticePopup(View v) {
		// Built once and reused until losing focus drops it. The list shows the application's ad
		// notices, and the small image closes the popup.
		if (noticePopup == null) {

			LayoutInflater layoutInflater = getActivity().getLayoutInflater();
			View layout = layoutInflater.inflate(R.layout.popup_window_ad, null);

			noticePopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			final ListView lv = (ListView) layout.findViewById(R.id.main_frag_lv_ad);
			List<AdNotice> an = ((BelraLioApplication) getActivity().getApplication()).getAdNotices();

			AdNoticeAdapter adAdapter = new AdNoticeAdapter(getActivity(), an);
			lv.setAdapter(adAdapter);
			adAdapter.notifyDataSetChanged();

			ImageView iv_temp = (ImageView) layout.findViewById(R.id.iv_notice_temp);
			iv_temp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					noticePopup.dismiss();
				}
			});

			lv.setOnItemClickListener(new NoticeItemClickListener(this));

			noticePopup.setAnimationStyle(R.style.adnotice);

			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			// Dims the whole window to half opacity while the popup is open.
			lp.alpha = 0.5f;
			getActivity().getWindow().setAttributes(lp);

			noticePopup.setFocusable(true);
			noticePopup.setOutsideTouchable(true);
			noticePopup.setBackgroundDrawable(new ColorDrawable(0));
			noticePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						popupShowing = false;
						noticePopup.dismiss();
						noticePopup = null;
					}
				}
			});

			noticePopup.setOnDismissListener(new PopupDismissRestoreListener(this));

		}

		// The icon and its rotation are hidden while the popup is shown.
		noticeIcon.clearAnimation();
		noticeIcon.setVisibility(View.INVISIBLE);
		// Offsets mix dp and pixels. At density 2, x is -560 + 15 = -545 and y is -40 - 17 = -57
		// pixels from the anchor's bottom-left.
		noticePopup.showAsDropDown(v, -AppUtils.dpToPx(getActivity(), 280) + 15, -AppUtils.dpToPx(getActivity(), 20) - 17);
	}

	private void resetMainActivity() {
		if (isAdded()) {
			MainActivity activity = (MainActivity) getActivity();
			MainActivity.getInstance();
		}
	}

	/**
	 * Restores the normal header background and status-bar colour for tab 0. Any exception from
	 * the activity call is ignored, so the header still changes without a MainActivity host.
	 */
	private void setHeaderNormal() {
		headerLayout.setBackgroundResource(R.drawable.mainpage);
		try {
			((MainActivity) getActivity()).updateStatusBarColorForTab(0, true);
		} catch (Exception e) {
		}
	}

	/**
	 * Grey header used when the router is unreachable, with the matching status-bar colour.
	 * Failures of the activity call are ignored.
	 */
	final void setHeaderGray() {
		headerLayout.setBackgroundResource(R.drawable.mainheadergray);
		try {
			((MainActivity) getActivity()).updateStatusBarColorForTab(0, false);
		} catch (Exception e) {
		}
	}

}
