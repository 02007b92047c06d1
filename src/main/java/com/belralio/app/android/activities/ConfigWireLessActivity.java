/*
 * Lets the user choose an upstream wireless network for the device, send its credentials, and
 * watch the WAN link come up. startScan asks RouterApi for the access-point list, and
 * addApFromJson moves the network the device is already on to the top of apItems. onActivityResult
 * opens the check dialog and then calls connectToAp. Progress is then driven by three
 * CountDownTimers and ActivityHandler, which share pollCount and pollRetries with the activity.
 * onDestroy cancels the timers and, unless skipCleanup is set, clears the temporary bind id.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.RouterListAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单独配置无线的界面
 */
public class ConfigWireLessActivity extends BaseActivity {

	/**
	 * BSSID of the chosen access point; onActivityResult connects only when it is non-null and not
	 * the literal text "null".
	 */
	String selectedBssid;
	
	/**
	 * Rows shown in routerList; addApFromJson reorders this list in place, so it must already hold
	 * the scan result when that method runs.
	 */
	List<ApItemHigh> apItems;
	 
	RouterListAdapter routerAdapter;
	
	/**
	 * Set from the "from_setting" extra in initViews; an SSID change clears the setup flag only
	 * when this is true.
	 */
	boolean fromSetting;
   
	
	/**
	 * Request code paired with RESULT_AP_SELECTED; onActivityResult acts only when both match.
	 */
	public static final int REQUEST_SELECT_AP = 21;
    public static final int RESULT_AP_SELECTED = 22;
	ListView routerList;
	/**
	 * Handler message that polls again while pollCount is below MAX_POLL_COUNT.
	 */
	public static final int MSG_CHECK_STATE = 11;
	
	/**
	 * Handler message that ticks once a second; after 60 ticks the handler resets the counters and
	 * polls the WAN state.
	 */
	public static final int MSG_TIMEOUT = 12;
	
	private ImageView moreButton;
	
	/**
	 * Status line inside checkDialog; it is assigned only in showCheckWanDialog, so
	 * setWanStateText writes to it only while that dialog is showing.
	 */
	TextView wanStateText;
	
	private RelativeLayout header;
	
    CountDownTimer timeoutTimer;
	boolean alreadyLoggedIn;

	private CountDownTimer searchTimer;
	
	private CountDownTimer retryTimer;
	
	/**
	 * Holds whether AppConfig reported setup in progress at creation, not the Wi-Fi radio state;
	 * it gates the SSID checks in startScan and pollConnection.
	 */
	private boolean wifiEnabled;
	
	/**
	 * SSID the phone was on at creation, read through getCurrentSsid so it has the same format as
	 * later reads; a different SSID later means the phone has changed networks.
	 */
	private String initialSsid;
	
	/**
	 * Same text the platform returns when the real SSID cannot be read, so that value never counts
	 * as a network change.
	 */
	private final String unknownSsid = "<unknown ssid>";
	
	private ImageView backButton;
	
	public static String CONNECTING_TEXT = "正在连接...";
	
	/**
	 * Limit for MSG_CHECK_STATE polling: at 30 the counter is reset and no further poll is made.
	 */
	private static final int MAX_POLL_COUNT = 30;
	
	/**
	 * Holds the activity only weakly, so delayed messages still in the queue do not keep a
	 * finished activity alive.
	 */
	ConfigWireLessActivity.ActivityHandler handler = new ConfigWireLessActivity.ActivityHandler(this);
	
	int pollRetries = 0;
	
	/**
	 * Shared counter: pollConnection and each MSG_TIMEOUT tick both increment it.
	 */
	int pollCount;
	
	int checkRound = 0;
	
	/**
	 * When true, onDestroy keeps the temporary bind id instead of resetting it to -1.
	 */
	boolean skipCleanup = false;
	
	PopupWindow moreMenu;
	
	static final int MSG_SCAN = 6;
	
	static final int MSG_RETRY = 7;
	
	/**
	 * SSID the device reports as connected, taken from the JSON in addApFromJson; it stays null
	 * when that key is missing.
	 */
	String connectedSsid = null;
	
	Dialog checkDialog;
	
	

	boolean scanning = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_wireless);
		setupToolbar();
		// Force-update is switched on for the life of this screen and switched off again in
		// onDestroy.
		AppConfig.getInstance().forceUpdate = true;
		skipCleanup = false;
		serviceCallback = new ServiceBindCallback(this);
		
		wifiEnabled = AppConfig.getInstance().isInSetup();
		initialSsid = getCurrentSsid();
	}
	
    
	
	@Override
	protected void onDestroy() {
		// The timers are cancelled so their ticks cannot reach a destroyed activity. Only the two
		// polling messages are removed, so message 100 queued by goToMain still runs after finish.
		super.onDestroy();
		AppConfig.getInstance().forceUpdate = false;
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		if (retryTimer != null) {
			retryTimer.cancel();
			retryTimer = null;
		}
		if (handler != null) {
			handler.removeMessages(MSG_CHECK_STATE);
			handler.removeMessages(MSG_TIMEOUT);
		}
		if (!skipCleanup) {
			AppConfig.getInstance().setTempBindId(-1, this);
		}
	}
	
	/**
	 * Reads the launch extras and wires the header and list listeners; fromSetting and routerList
	 * are unset until this runs.
	 */
	final void initViews() {
		fromSetting = getIntent().getBooleanExtra(
				"from_setting", false);
		alreadyLoggedIn = getIntent().getBooleanExtra("already_login", false);
		header = (RelativeLayout) findViewById(R.id.header);
		moreButton = (ImageView) findViewById(R.id.more_action);
		moreButton.setOnClickListener(new ViewClickDelegateListener(this));
	     
	    backButton = (ImageView) findViewById(R.id.back);
	    backButton.setOnClickListener(new ExitClickListener(this));
	    
	    routerList = (ListView)findViewById(R.id.router_list);
	    routerList.setOnItemClickListener(new ApItemClickListener(this));
		
		
	}
	
	 /**
	  * Builds the popup once and reuses it on later calls. The anchor rotates 90 degrees on each
	  * open, and the dismiss listener is given the same anchor.
	  */
	 void showMoreMenu(View anchor) {
	    	if (moreMenu == null) {
	        	View contentView = getLayoutInflater().inflate(R.layout.popup_window2, null);
	        	moreMenu = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	moreMenu.setFocusable(true);
	        	moreMenu.setOutsideTouchable(true);
	        	moreMenu.setBackgroundDrawable(new ColorDrawable(0x0));
	        	moreMenu.getContentView().setOnFocusChangeListener(new DismissOnFocusListener(this));
	        	moreMenu.setOnDismissListener(new PopupDismissAnimListener(this, anchor));
	        	Button addHidden = (Button)contentView.findViewById(R.id.add_hidden);
	        	addHidden.setOnClickListener(new AddHiddenNetworkClickListener(this));
	        	Button refresh = (Button)contentView.findViewById(R.id.refresh);
	        	refresh.setOnClickListener(new RefreshPopupClickListener(this));
	        }
	    	anchor.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_90));

	    	// Shifts the drop-down 60dp left and 8dp up from the anchor's lower-left corner.
	    	moreMenu.showAsDropDown(anchor, 0 - AppUtils.dpToPx(this, 60), 0 - AppUtils.dpToPx(this, 8));
	    }
	
	final void restartScan() {
		checkRound = 0;
		startScan();
	}
	

	/**
	 * If setup was in progress and the phone is now on a named network other than initialSsid, the
	 * setup flag is cleared. For example, initial "A" and current "B" clears it, while "<unknown
	 * ssid>" or "0x" leaves it set. The method then resets both poll counters and requests a fresh
	 * AP list for the current device.
	 */
	private void startScan() {
		if(wifiEnabled){
			String ss=getCurrentSsid();
			if (ss!=null&&!ss.equals(unknownSsid)&&!ss.equals("0x")&&!ss.equals(initialSsid)&&fromSetting)
				AppConfig.getInstance().setInSetup(false);
		}
	
		pollRetries = 0;
		pollCount = 0;
		AppUtils.showLoading(context);
		int deviceId = AppConfig.getInstance().getDeviceId(this);
		RouterApi.getInstance().getApList(deviceId, service, new ApListCallback(this));
	}
	
	/**
	 * Acts only while the check dialog is showing, so repeated calls after it is dismissed do
	 * nothing; on failure it also stops the timeout and state-check messages.
	 */
	void showConnectResult(boolean done) {
		
		if(checkDialog!=null&&checkDialog.isShowing()){
			if (done) {
				AppUtils.showToast(this, false, "无线中继成功");
			} else {
				AppUtils.showToast(this, false, "无法连接");
				if(handler!=null){
					handler.removeMessages(MSG_CHECK_STATE);
					handler.removeMessages(MSG_TIMEOUT);
				}
							}
			checkDialog.dismiss();
		}
	}
	
	/**
	 * Each call counts one poll, runs the same setup-flag check as startScan, restarts the
	 * 3-second search timer, and asks for the WAN status with id 0.
	 */
	final void pollConnection() {
		if (wifiEnabled) {
			String ss=getCurrentSsid();
			if (ss!=null&&!ss.equals(unknownSsid)&&!ss.equals("0x")&&!initialSsid.equals(ss)&&fromSetting)
			AppConfig.getInstance().setInSetup(false);
		}
		pollCount++;
		startSearchTimer();
		RouterApi.getInstance().getWanStatus(0, new WanConnectPollCallback(this));
	}

	
	/**
	 * Accepts "NONE", or a value with a slash whose left part names a WPA/WPA2 PSK mode and whose
	 * right part names TKIP, AES or both. For example, "WPA2PSK/AES" is accepted; "WPA2PSK" (no
	 * slash), "WEP/AES" and null are rejected.
	 */
	final boolean isSupportedSecurity(String security) {
		if (null != security) {
			if ("NONE".equals(security)) {
				return true;
			} else if (security.contains("/")) {
				if ((security.contains("WPA1PSKWPA2PSK")
						|| security.contains("WPA2PSK")
						|| security.contains("WPA1PSK") || security
						.contains("WPAPSK"))
						&& (security.contains("/TKIPAES")
								|| security.contains("/TKIP") || security
								.contains("/AES"))) {
					return true;
				}
			}
		}
		return false;
	}
	
	final void goToMain() {
		Intent it = new Intent(this, MainActivity.class);
		it.setFlags(0x20000);
		((BelraLioApplication)getApplication()).setServerUrl("wendjia");
		startActivity(it);
		// Message 100 is posted before finish; one second later the handler sends the
		// "bind_device_only" local broadcast, provided the weak reference still resolves.
		handler.sendEmptyMessageDelayed(100, 1000);
		finish();
	}

	final void goToLogin() {
		Intent it = new Intent(this, LoginActivity.class);
		// Passes on whether the device still needs binding, so the login screen can continue with
		// that step.
		it.putExtra("need_to_bind_device", AppConfig.getInstance().needBindDevice(this));
		it.putExtra("online", true);
		startActivity(it);
		finish();
	}

    void setWanStateText(String text) {
	if(checkDialog!=null&&checkDialog.isShowing()){	
		wanStateText.setText(text);
	}
    }
	// ---------------------------------------------
	// 以下是弹出的有关密码的对话框的样式
	// ---------------------------------------------
	void showPasswordDialog(ApItemHigh item) {
       
		// Inflated against header without attaching it, so the layout params resolve while the
		// dialog still owns the view; confirm hands the typed password and the chosen item to
		// PasswordConfirmListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View contentView = this.getLayoutInflater().inflate(R.layout.input_password, header, false);
    	builder.setView(contentView);
    	builder.setTitle(getResources().getString(R.string.input_password));
    	EditText inputPassword = (EditText)contentView.findViewById(R.id.password);
    	inputPassword.addTextChangedListener(new EmptyCheckTextWatcher(this, inputPassword));
    	builder.setPositiveButton(getResources().getString(R.string.confirm), new PasswordConfirmListener(this, inputPassword, item));
    	builder.show();
	}
	
	
	final void connectToAp(int deviceId, String macAddress,
			String ssid, String password, String security,int channel) {
		// Removes any pending timeout tick before sending a new one, so only one once-a-second
		// tick chain runs per connection attempt.
		handler.removeMessages(MSG_TIMEOUT);
		handler.sendEmptyMessage(MSG_TIMEOUT);
		int mode = 4;
		RouterApi.getInstance().setWanConf(deviceId, service, mode, macAddress,
				ssid, password, security,channel, new SetWifiResultCallback(this));
	}
	
	final void queryRouterState() {
		AppUtils.showLoading(context);
		RouterApi.getInstance().getWanConf(AppConfig.getInstance().getDeviceId(this), service,
				new WanConfigCallback(this));
	}
	
	final void refreshRouterList() {
		AppUtils.showLoading(this);
		RouterApi.getInstance().getWanConfRaw(new WanModeCallback(this));
	}
	
	/**
	 * Starts the 60-second timeout timer, then shows the dialog and fills its content;
	 * setCancelable(false) keeps the back key from dismissing it during the check.
	 */
	final void showCheckWanDialog() {
		startTimeoutTimer();
		checkDialog = new AlertDialog.Builder(this).create();
		if ((!checkDialog.isShowing()) && (this != null))
			checkDialog.show();
		View contentView = getLayoutInflater().inflate(R.layout.wireless_check_wan, header, false);
		wanStateText = (TextView) contentView.findViewById(R.id.tv_wan_state);
		ImageView circle1 = (ImageView) contentView.findViewById(R.id.circle1);
		ImageView circle2 = (ImageView) contentView.findViewById(R.id.circle2);
		ImageView circle3 = (ImageView) contentView.findViewById(R.id.circle3);
		circle1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
		circle2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_21s));
		circle3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_22s));
		checkDialog.setContentView(contentView);
		checkDialog.setCancelable(false);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Maps the chosen key type to a security string. "开放" gives "NONE", with "NONE" also sent
		// as the password. "WPA PSK" and "WPA2 PSK" give their own TKIPAES strings, and any other
		// value gives the mixed WPA1/WPA2 string. The dialog is shown before connecting so the
		// status text exists when callbacks arrive.
		if (resultCode == ConfigWireLessActivity.RESULT_AP_SELECTED && requestCode == ConfigWireLessActivity.REQUEST_SELECT_AP) {
			
		
			if(selectedBssid!=null&&!"null".equals(selectedBssid)){
				int deviceId = AppConfig.getInstance().getDeviceId(this);
				String security = null;
				String keyway = data.getStringExtra("keyway");
				String ssid = data.getStringExtra("ssid");
				// The channel falls back to 1 when the result carries none.
				int channel = data.getIntExtra("channel", 1);
				if("开放".equals(keyway)){
					security="NONE";
					showCheckWanDialog();
					connectToAp(deviceId, selectedBssid, ssid, "NONE",
					security, channel);
				}else{
					showCheckWanDialog();
					String password = data.getStringExtra("password");
					if("WPA PSK".equals(keyway)){
						security = "WPAPSK/TKIPAES";
					}else if("WPA2 PSK".equals(keyway)){
						security = "WPA2PSK/TKIPAES";
					}else{
						security = "WPA1PSKWPA2PSK/TKIPAES";
					}
					connectToAp(deviceId, selectedBssid, ssid, password,
							security, channel);
				}
				
				
			}
	       
		}
	}
	
	
	/**
	 * Cancels any earlier search timer so only one runs: 3 seconds long, ticking every second.
	 */
	private void startSearchTimer() {
		scanning = false;
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		searchTimer = new ConnectCheckTimer(this, 3000L, 1000L);
		searchTimer.start();
	}
	
	final void startRetryTimer() {
		scanning = false;
		if (retryTimer != null) {
			retryTimer.cancel();
			retryTimer = null;
		}
		// Same 3-second, 1-second-tick pattern as the search timer, kept in its own field so the
		// two can run side by side.
		retryTimer = new WanCheckTimer(this, 3000L, 1000L);
		retryTimer.start();
	}
	

	private void startTimeoutTimer() {
	
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		// Overall 60-second window for the connection check, ticking every second.
		timeoutTimer = new PollWanTimer(this, 60000L, 1000L);
		timeoutTimer.start();
	}
	
	
	/**
	 * Puts the device's current network first. If a row with the same SSID exists, it is removed
	 * and reinserted at index 0, so [A,B,C] with ssid "C" becomes [C,A,B]. Otherwise a new row is
	 * built from the JSON and a new adapter is set. A WAN status request follows in both cases.
	 */
	void addApFromJson(JSONObject data1) {
		ApItemHigh high = null;
		connectedSsid = null;
		// If "ssid" is missing, connectedSsid stays null, nothing matches in the loop, and
		// building the new row then fails on the same key, so no row is added.
		try {
			this.connectedSsid = data1.getString("ssid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < apItems.size(); i++) {
			ApItemHigh item = (ApItemHigh) apItems.get(i);
			if ((connectedSsid == null) || (item == null)
					|| (!connectedSsid.equals(item.getSsid())))
				continue;
			high = (ApItemHigh) apItems.get(i);
			// Removing inside the loop is fine here because the loop breaks straight after.
			apItems.remove(i);
			break;
		}
		
		
		if(high!=null){
			
			apItems.add(0, high);
			
		}else{
			try {
             high = new ApItemHigh();
             high.setBssid(data1.getString("mac"));
             high.setSecurity(data1.getString("security"));
             high.setSsid(data1.getString("ssid"));
             high.setChannel(data1.getInt("channel"));
             apItems.add(0, high);
             routerAdapter = new RouterListAdapter(this, apItems);
           	 routerList.setAdapter(routerAdapter);
           	 routerAdapter.notifyDataSetChanged();
			
	            	 } catch (JSONException e) {
					e.printStackTrace();
				}
			
			
		}


		int deviceId = AppConfig.getInstance().getDeviceId(this);
		RouterApi.getInstance().getWanStatus(deviceId,
				new WanInfoStatusCallback(this));
		
	}
	static class ActivityHandler extends Handler {
		private WeakReference<ConfigWireLessActivity> activityRef;

		public ActivityHandler(ConfigWireLessActivity activity) {
			activityRef = new WeakReference<ConfigWireLessActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may already be gone; in that case every message is dropped.
			ConfigWireLessActivity activity = activityRef.get();
			if (null != activity) {
				switch (msg.what) {
				case MSG_TIMEOUT:
					// Each tick adds one to pollCount. At 60 the counters are reset and one real
					// poll is made, which leaves pollCount at 1, since pollConnection increments
					// it too.
					activity.pollCount++;
					if (activity.pollCount < 60)
						sendEmptyMessageDelayed(MSG_TIMEOUT, 1000);
					else {
						activity.pollCount = 0;
						activity.pollRetries = 0;
						activity.handler.removeMessages(MSG_TIMEOUT);
						activity.setWanStateText(CONNECTING_TEXT);
						activity.pollConnection();
	    		    	
					}
					break;
		        case MSG_CHECK_STATE:
					if (activity.pollCount < MAX_POLL_COUNT) {
						activity.pollConnection();
					} else {
						activity.pollCount = 0;
					}
					break;
				case MSG_SCAN:
					activity.startScan();
					break;
				// Posted by goToMain one second before this fires.
				case 100:
					Intent intent= new Intent("bind_device_only");
					activity.localBroadcastManager.sendBroadcast(intent);
					break;
				}

			}
		}
	}

	/**
	 * Returns the SSID exactly as the platform reports it, or null if there is no connection info;
	 * initialSsid comes from this same method, so comparisons use the same format.
	 */
	private String getCurrentSsid() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ssid = null;
		if ((wifiInfo != null))
			ssid = wifiInfo.getSSID();
	   LogUtil.d("ssid", ssid+"   num"+pollCount);
		return  ssid ;
	}
    }
