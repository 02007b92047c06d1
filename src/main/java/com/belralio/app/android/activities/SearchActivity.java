package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.ScanResultAdapter;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.CheckDeviceResponse;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Constants.WifiCipherType;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索路由器的界面: scans for Wi-Fi, joins the network the user picks (or stays on the current
 * one), checks over the LAN that the gateway is the router (device_check, deviceid, wan_detect,
 * wan_info), then goes to the main screen (logged in) or the login screen to bind,
 * or to WAN setup when the router is not on the Internet.
 */
public class SearchActivity extends BaseActivity {

	/**
	 * Scan actions of the screen: fresh scan results update the lists, and a click opens the
	 * dialog for another network (the last scan's networks, rescan, or an SSID and password).
	 */
	static class ScanActions extends BroadcastReceiver implements View.OnClickListener {
		final SearchActivity activity;
		ScanActions(SearchActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			activity.updateList();
		}
		@Override
		public void onClick(View v) {
			activity.showWifiDialog();
		}
	}

	/**
	 * How DeviceIdCallback reads the account's bound routers: getData() is the bound MainService
	 * (null until it is bound), whose getDevices() lists them.
	 */
	final class DeviceQuery {
		MainService getData() {
			return service;
		}
	}

	/** The network being joined or checked; shown in the status and toasts. */
	String ssid;
	MacAddressReader connector;
	List<Device> devices;
	DeviceQuery deviceQuery = new DeviceQuery();
	CheckDeviceResponse checkResponse;
	/** Shown while the router's WAN is checked (refresh); never null once created. */
	Dialog loadingDialog;
	Dialog resultDialog;
	TextView statusText;
	TextView hintText;
	Handler handler;
	/** True when the router is to be bound through the login screen. */
	boolean needBind = false;
	boolean alreadyLogin = false;
	boolean passwordVisible = false;
	/** The router's device id from the deviceid reply; 0 when unknown. */
	int deviceId = 0;
	int modeRetries = 0;

	private WifiManager wifiManager;
	private final List<ScanResult> scanResults = new ArrayList<ScanResult>();
	private ScanResultAdapter adapter;
	private ScanActions scanActions;
	private FinishReceiver finishReceiver;
	private Button scanButton;
	private Dialog wifiDialog;
	private LinearLayout scanRows;
	private EditText wifiSsidInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setupToolbar();
		alreadyLogin = getIntent().getBooleanExtra("already_login", false);
		LogUtil.d("ender", "search alreadyLogin=" + alreadyLogin);

		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		connector = new MacAddressReader(this);
		handler = new SearchMessageHandler(this);
		scanActions = new ScanActions(this);

		hintText = (TextView) findViewById(R.id.hint);
		statusText = (TextView) findViewById(R.id.status);
		scanButton = (Button) findViewById(R.id.scan);
		scanButton.setOnClickListener(new ScanClickListener(this));
		findViewById(R.id.current_wifi).setOnClickListener(new CurrentWifiClickListener(this));
		findViewById(R.id.other_wifi).setOnClickListener(scanActions);
		Button loginButton = (Button) findViewById(R.id.login);
		if (alreadyLogin) {
			loginButton.setVisibility(View.GONE);
		} else {
			loginButton.setOnClickListener(new LoginClickListener2(this));
		}
		findViewById(R.id.shop).setOnClickListener(new ShopLinkClickListener(this));

		ListView scanList = (ListView) findViewById(R.id.scan_list);
		adapter = new ScanResultAdapter(this, scanResults);
		scanList.setAdapter(adapter);
		scanList.setOnItemClickListener(new SearchItemClickListener(this, adapter));

		// Cancelling the WAN check leaves the router's Wi-Fi.
		loadingDialog = new AlertDialog.Builder(this)
				.setMessage(getString(R.string.search_checking_wan))
				.setNegativeButton(getString(R.string.search_disconnect), new DisconnectDialogClickListener(this))
				.create();

		registerReceiver(scanActions, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		finishReceiver = new FinishReceiver(this);
		localBroadcastManager.registerReceiver(finishReceiver, new IntentFilter("finish_search_activity"));

		scanRouters();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Wi-Fi switched on meanwhile (OpenWifiDialogClickListener disabled the scan).
		if (wifiManager.isWifiEnabled()) {
			setScanEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(scanActions);
		localBroadcastManager.unregisterReceiver(finishReceiver);
		closeDialog(loadingDialog);
		closeDialog(resultDialog);
		closeDialog(wifiDialog);
		AppUtils.hideLoading();
		super.onDestroy();
	}

	// ---------------------------------------------
	// 扫描
	// ---------------------------------------------

	/** The scan button: with Wi-Fi off only tells the user to switch it on. */
	final void scanRouters() {
		if (!wifiManager.isWifiEnabled()) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.search_wifi_disabled))
					.setPositiveButton(getString(R.string.confirm), new OpenWifiDialogClickListener(this))
					.show();
			return;
		}
		startScan();
		updateList();
	}

	final void setScanEnabled(boolean enabled) {
		scanButton.setEnabled(enabled);
	}

	final void startScan() {
		hintText.setText(getString(R.string.scanning));
		wifiManager.startScan();
	}

	/** Shows the networks of the last scan (those with a name) in the list and the dialog. */
	final void updateList() {
		List<ScanResult> results = wifiManager.getScanResults();
		scanResults.clear();
		if (results != null) {
			for (ScanResult result : results) {
				if (result.SSID != null && result.SSID.length() > 0) {
					scanResults.add(result);
				}
			}
		}
		adapter.notifyDataSetChanged();
		if (scanResults.size() > 0) {
			hintText.setText(String.format(getString(R.string.search_wifi_found), scanResults.size()));
		} else {
			hintText.setText(getString(R.string.search_no_wifi));
		}
		if (wifiDialog != null && wifiDialog.isShowing()) {
			fillScanRows();
		}
	}

	/** A row of the other-Wi-Fi dialog: its SSID goes into the SSID field. */
	final void selectScanResult(ScanResult result) {
		if (wifiSsidInput != null) {
			wifiSsidInput.setText(result.SSID);
		}
	}

	final void showWifiDialog() {
		View contentView = getLayoutInflater().inflate(R.layout.search_wifi_dialog, null);
		scanRows = (LinearLayout) contentView.findViewById(R.id.scan_rows);
		wifiSsidInput = (EditText) contentView.findViewById(R.id.wifi_ssid);
		EditText passwordInput = (EditText) contentView.findViewById(R.id.wifi_password);
		ImageButton toggleButton = (ImageButton) contentView.findViewById(R.id.toggle_password);
		passwordVisible = false;
		passwordInput.addTextChangedListener(new ChineseCharWatcher(this, passwordInput));
		toggleButton.setOnClickListener(new PasswordToggleClickListener(this, passwordInput, toggleButton));
		contentView.findViewById(R.id.scan_retry).setOnClickListener(new ScanRetryClickListener(scanActions));
		contentView.findViewById(R.id.scan_rescan).setOnClickListener(new ScanRescanClickListener(scanActions));
		wifiDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.search_other_wifi))
				.setView(contentView)
				.create();
		contentView.findViewById(R.id.connect).setOnClickListener(
				new ConnectWifiClickListener(this, wifiSsidInput, passwordInput, wifiDialog));
		contentView.findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener(this, wifiDialog));
		fillScanRows();
		wifiDialog.show();
	}

	private void fillScanRows() {
		scanRows.removeAllViews();
		for (ScanResult result : scanResults) {
			View row = getLayoutInflater().inflate(R.layout.item_scan_result, scanRows, false);
			((TextView) row.findViewById(R.id.ssid)).setText(result.SSID);
			row.setOnClickListener(new ScanResultClickListener(scanActions, result));
			scanRows.addView(row);
		}
	}

	// ---------------------------------------------
	// 连接
	// ---------------------------------------------

	/**
	 * A network of the list (loading is up): an open one is joined at once, otherwise its
	 * password is asked for.
	 */
	final void connectWifi(ScanResult result) {
		ssid = result.SSID;
		WifiCipherType cipher = getCipherType(result.capabilities);
		if (cipher == WifiCipherType.WIFICIPHER_NOPASS) {
			resetState();
			statusText.setText(String.format(getString(R.string.connecting_to), ssid));
			int state = connector.connect(ssid, "", cipher, this);
			if (state == 0) {
				AppUtils.showToast(this, false, getString(R.string.failed));
				onPasswordInvalid();
			} else if (state == 2) {
				startConnecting();
			}
		} else {
			AppUtils.hideLoading();
			showPasswordDialog(ssid, cipher);
		}
	}

	private WifiCipherType getCipherType(String capabilities) {
		if (capabilities == null) {
			return WifiCipherType.WIFICIPHER_NOPASS;
		}
		if (capabilities.contains("WPA")) {
			return WifiCipherType.WIFICIPHER_WPA;
		}
		if (capabilities.contains("WEP")) {
			return WifiCipherType.WIFICIPHER_WEP;
		}
		return WifiCipherType.WIFICIPHER_NOPASS;
	}

	private void showPasswordDialog(String ssid, WifiCipherType cipher) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View contentView = getLayoutInflater().inflate(R.layout.input_password, null);
		builder.setView(contentView);
		builder.setTitle(getString(R.string.input_password));
		EditText inputPassword = (EditText) contentView.findViewById(R.id.password);
		inputPassword.addTextChangedListener(new ChineseCharWatcher(this, inputPassword));
		builder.setPositiveButton(getString(R.string.confirm),
				new ConnectDialogClickListener(this, inputPassword, ssid, cipher));
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.show();
	}

	/** Forgets the last attempt's outcome before a new one. */
	final void resetState() {
		checkResponse = null;
		deviceId = 0;
		modeRetries = 0;
		needBind = false;
		statusText.setText("");
		closeDialog(resultDialog);
	}

	final void onPasswordInvalid() {
		AppUtils.hideLoading();
		statusText.setText("");
	}

	/**
	 * Checks that the gateway of the Wi-Fi now joined is the router: device_check, then
	 * CheckWifiCallback goes on to deviceid and wan_detect.
	 */
	final void startConnecting() {
		AppUtils.showLoading(this);
		statusText.setText(String.format(getString(R.string.connecting_to), ssid));
		RouterApi.getInstance().checkSameWifi(this, -1, new CheckWifiCallback(this));
	}

	// ---------------------------------------------
	// 检测路由器的外网
	// ---------------------------------------------

	/** The router answered: its WAN status decides where to go (CheckWanCallback). */
	final void refresh() {
		AppUtils.hideLoading();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RouterApi.getInstance().detectWan(new CheckWanCallback(this));
	}

	/** The WAN cable is in but the router is not online: WAN setup in the mode it reports. */
	final void handleMode(int mode) {
		LogUtil.d("ender", "search handleMode mode=" + mode);
		closeDialog(loadingDialog);
		Intent intent = new Intent(this, ConfigWanActivity.class);
		intent.putExtra("save", true);
		intent.putExtra("wan_mode", mode);
		intent.putExtra("need_to_bind_device", deviceId);
		if (alreadyLogin) {
			intent.putExtra("already_login", true);
		}
		startActivity(intent);
	}

	final void showNotConnected() {
		closeDialog(loadingDialog);
		AppUtils.hideLoading();
		statusText.setText(getString(R.string.search_not_connected));
		if (resultDialog == null) {
			View contentView = getLayoutInflater().inflate(R.layout.search_result, null);
			contentView.findViewById(R.id.config_wan).setOnClickListener(new WanConfigClickListener(this));
			contentView.findViewById(R.id.relay).setOnClickListener(new FirmwareGateClickListener(this));
			contentView.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
			contentView.findViewById(R.id.rescan).setOnClickListener(new RescanClickListener(this));
			resultDialog = new AlertDialog.Builder(this).setView(contentView).create();
		}
		resultDialog.show();
	}

	/**
	 * The router is online. Logged in with routers already bound: the main screen binds this one
	 * ("bind_device_only" one second later, SearchMessageHandler); otherwise the login screen
	 * binds it after logging in.
	 */
	final void goToMain() {
		closeDialog(loadingDialog);
		AppUtils.hideLoading();
		if (alreadyLogin && !needBind) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(100, 1000);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("need_to_bind_device", deviceId);
			intent.putExtra("online", true);
			startActivity(intent);
		}
		finish();
	}

	private void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
