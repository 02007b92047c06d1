/*
 * Builds the account page and routes its actions to router features. onCreateView inflates the
 * layout and caches the views; onActivityCreated registers the Umeng QQ and WeChat SSO handlers,
 * two local broadcast receivers and a service listener, then calls refreshAccount. refreshAccount
 * fills in the account name and picture and attaches click listeners whose icons and targets
 * depend on whether a device is bound. The small listener classes in this package call back into
 * the package-private methods here to show dialogs, check firmware, share, unbind or switch
 * devices. Their results come back through AppConfig, the bound service and local broadcasts, and
 * every registration made in onActivityCreated is undone in onDestroyView.
 */
package com.belralio.app.android.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.OnOffWifiActivity;
import com.belralio.app.android.adapter.DeviceAdapter;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.VersionChecker;
import com.belralio.app.company.android.R;

public class AccountFragment extends Fragment{
	/**
	 * Application object, assigned in onActivityCreated; UnbindResultListener uses it to clear the
	 * main response and set the ready flag.
	 */
	BelraLioApplication app;	
	/**
	 * Created on the first showMoreMenu call and reused afterwards; null until then.
	 */
	PopupWindow moreMenu;
	private ImageView accountPicView;
	private ImageView moreButton;
	private TextView shareWifiText;
	private TextView shareAccountText;
	private TextView settingText;
	private TextView openWifiText;
	private TextView accountNameText;
	private TextView vapText;
	/**
	 * Static and reassigned by every initViews call, so it refers to the view of the most recently
	 * inflated page.
	 */
	public static TextView vapStatusView;
	private TextView callPhoneText;
	private TextView callStatusText;
	/**
	 * Request code used by openVisitorMode; onActivityResult matches it to reload the VAP status.
	 */
	public static final int VISITOR_REQUEST_CODE = 11;
	String cachedName;
	private View reminderView;
	MainActivity mainActivity;
	DeviceAdapter deviceListAdapter;
	private RelativeLayout headerLayout;
	/**
	 * Obtained in onActivityCreated; UnbindResultListener also posts refresh broadcasts through
	 * it, so it has to be set before any of the listeners run.
	 */
	android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	/**
	 * Holds at most one timer: startReminderTimer cancels the previous one before replacing it.
	 */
	private CountDownTimer reminderTimer;
	/**
	 * No arguments bundle is set; the fragment reads all its state from AppConfig and the activity
	 * later on.
	 */
	public static AccountFragment newInstance(){
		AccountFragment fragment = new AccountFragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View accountView = inflater.inflate(R.layout.account_page, container, false);
		initViews(accountView);
		BelraLioApplication mApplication = (BelraLioApplication) this.getActivity().getApplication();
		// The application keeps a reference to this fragment in dataManager, and it is replaced
		// each time the view is created.
		mApplication.dataManager = this;
		return accountView;
	}
	
	@Override
	public void onActivityCreated(
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mainActivity is set here, after onCreateView, so the cached views already exist;
		// refreshAccount at the end needs both the views and the activity.
		mainActivity = (MainActivity) this.getActivity();
		app = (BelraLioApplication) mainActivity.getApplicationContext();
		
		// The social service and both SSO handlers are created on every onActivityCreated call,
		// with app ids and secrets read from AppConfig.
		socialService = com.umeng.socialize.controller.UMServiceFactory
		.getUMSocialService("com.umeng.login");
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(
				getActivity(), AppConfig.getInstance().getAppId(),
				AppConfig.getInstance().getAppSecret());
		qqSsoHandler.addToSocialSDK();
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), AppConfig.getInstance().getWxAppId(), AppConfig.getInstance().getWxSecret());
		wxHandler.addToSocialSDK();
		
		// Both receivers and the service listener registered here are removed again in onDestroyView(); keep
		// the pairs in step.
		localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(mainActivity);
		localBroadcastManager.registerReceiver(bindedDeviceReceiver, new IntentFilter("refresh_binded_device"));
		localBroadcastManager.registerReceiver(reminderReceiver, new IntentFilter("refresh_reminder"));
		if(mainActivity != null){
			mainActivity.registerServiceListener(serviceListener);
		}
		// Initial fill; serviceListener runs it again once the bound service reports that it is
		// ready.
		refreshAccount();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reminder visibility is checked again each time the page resumes, in addition to the
		// refresh_reminder broadcast.
		setupReminders();
	}
	
	/**
	 * Field initializers run before any method, so this and both receiver fields are set by the
	 * time onActivityCreated() registers them.
	 */
	private com.belralio.app.android.callbacks.ServiceListener serviceListener = new MainServiceConnectionListener(this);
	
	
	private void initViews(View view){
		headerLayout = (RelativeLayout) view.findViewById(R.id.header);
		vapText = (TextView) view.findViewById(R.id.vap);
		vapStatusView = (TextView) view.findViewById(R.id.vap_status);
		shareWifiText = (TextView) view.findViewById(R.id.share_wifi);
		moreButton = (ImageView) view.findViewById(R.id.more_action);
		// callStatusText is looked up only when isNochuyun() is false and stays null otherwise, so
		// any later use needs the same check.
		if(!AppConfig.getInstance().isNochuyun()){
			callStatusText = (TextView) view.findViewById(R.id.call_status);
			callStatusText.setText("000 - 0000 - 000");
		}
		
		settingText = (TextView) view.findViewById(R.id.setting);
		accountNameText = (TextView) view.findViewById(R.id.account_name);
		accountPicView = (ImageView) view.findViewById(R.id.account_pic);
		openWifiText = (TextView) view.findViewById(R.id.open_wifi);
		callPhoneText = (TextView) view.findViewById(R.id.callphone);
		reminderView = view.findViewById(R.id.setting_reminder);
		shareAccountText = (TextView) view.findViewById(R.id.share_account);
	}
	
	/**
	 * Target of the delayed message 100 that SwitchResultListener posts.
	 */
	Handler handler = new TerminalHandler(this);
	
	final void setupReminders() {
		LogUtil.d("ender", "setupReminders");
		// GONE takes the reminder row out of the layout entirely rather than leaving an empty gap.
		if(AppConfig.getInstance().needsAnyRemind(getActivity())){
			reminderView.setVisibility(View.VISIBLE);
		} else {
			reminderView.setVisibility(View.GONE);
		}
	}
	/**
	 * Can run repeatedly: each call sets the text, icons and listeners again, replacing the
	 * earlier listeners, and then reloads the VAP status.
	 */
	final void refreshAccount(){
		Account account = AppUtils.getAccount(getActivity());
		if (account != null) {
			// Login type 1 shows the phone number; any other type shows the name and loads the
			// remote picture over the placeholder icon.
			if(account.getLoginType() == 1){
				accountNameText.setText(account.getPhone());
				if(!AppConfig.getInstance().isNochuyun()){
					accountPicView.setImageResource(R.drawable.nochuyun_user_icon);
				}
			} else {
				accountNameText.setText(account.getName());
				if(!AppConfig.getInstance().isNochuyun()){
					accountPicView.setImageResource(R.drawable.nochuyun_user_icon);
				}
				ImageLoader.getInstance().displayImage(account.getImageUrl(),accountPicView);
			}
			
		}
		callPhoneText.setOnClickListener(new CallPhoneClickListener(this));
		// The active state needs a bound device (id above 0) and isSessionValid() returning false.
		// UnbindResultListener stores !device.isOnline() as session validity, so after switching
		// to an online device with id 7 this branch gives coloured icons with enter arrows.
		if (AppConfig.getInstance().getDeviceId(getActivity()) > 0 &&
				!AppConfig.getInstance().isSessionValid()) {
			shareWifiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_wifi, 0, R.drawable.ic_enter_selector, 0);
			shareAccountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shareacount, 0, R.drawable.ic_enter_selector, 0);
			openWifiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onoff_wifi, 0, R.drawable.ic_enter_selector, 0);
			
			openWifiText.setOnClickListener(new LocalFirmwareClickListener(this));
			shareAccountText.setOnClickListener(new RemoteFirmwareClickListener(this));
			
			shareWifiText.setOnClickListener(new WifiShareClickListener(this));
			vapText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vap, 0, R.drawable.ic_enter_selector, 0);
			vapText.setOnClickListener(new NetworkRetryClickListener(this));
		} else {
			// Otherwise each row gets a grayscale copy of its icon with no arrow, and its click
			// goes to SettingClickListener, SettingsClickListener or OfflineCheckClickListener;
			// four bitmaps are decoded on every call.
			Drawable icon = new BitmapDrawable(getResources(),
					AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.shareacount)));
			shareAccountText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			shareAccountText.setOnClickListener(new SettingClickListener(this));
			icon = new BitmapDrawable(getResources(),
					AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wifi)));
			shareWifiText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			shareWifiText.setOnClickListener(new SettingsClickListener(this));
			icon = new BitmapDrawable(getResources(),
					AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_vap)));
			vapText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			vapText.setOnClickListener(new SettingClickListener(this));
			icon = new BitmapDrawable(getResources(),
					AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_onoff_wifi)));
			openWifiText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			openWifiText.setOnClickListener(new OfflineCheckClickListener(this));
		}
		// These two listeners are attached in both states.
		settingText.setOnClickListener(new OpenSettingsClickListener(this));
		moreButton.setOnClickListener(new DelegateClickListener(this));
		loadVapStatus();
	}
	
	/**
	 * Builds a one-off dialog that offers SMS, QQ and Weixin sharing of the given title, SSID and
	 * password.
	 */
	void showShareDialog(String title, String ssid, String password) {
		AlertDialog shareDialog = new AlertDialog.Builder(mainActivity).create();
		// show() comes before setContentView because AlertDialog installs its own layout when it
		// is first shown; setting the share layout afterwards replaces that layout.
		shareDialog.show();
		View view = mainActivity.getLayoutInflater().inflate(R.layout.share_wifi, headerLayout, false);
		TextView shareToWeixinText = (TextView) view.findViewById(R.id.sms);
		TextView shareToQQText = (TextView) view.findViewById(R.id.qq);
		TextView shareToWechatText = (TextView) view.findViewById(R.id.weixin);
		// The view with id sms gets the SMS listener and the view with id weixin gets the Weixin
		// listener; the Weixin and QQ listeners take password, ssid and title in different orders.
		shareToWeixinText.setOnClickListener(new SmsShareClickListener(this, shareDialog, title));
		shareToWechatText.setOnClickListener(new WeixinShareClickListener(this, shareDialog, password, ssid, title)
				);
		shareToQQText.setOnClickListener(new QqShareClickListener(this, shareDialog, title, password, ssid));
		shareDialog.setContentView(view);
		shareDialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Assigned in onActivityCreated from the Umeng service factory.
	 */
	UMSocialService socialService;
	
	
	/**
	 * Does nothing without a bound device; otherwise asks RouterApi for the WiFi VAP data through
	 * the bound service, and QosRuleCallback receives the answer.
	 */
	private void loadVapStatus(){
		LogUtil.d("ender", "getVapStatus mApplication.getDeviceId() = " + AppConfig.getInstance().getDeviceId(getActivity()));
		if(AppConfig.getInstance().getDeviceId(getActivity()) > 0){
			RouterApi.getInstance().getWifiVap(AppConfig.getInstance().getDeviceId(getActivity()), 
					mainActivity.getBoundService(), 
					new QosRuleCallback(this));
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the visitor screen triggers a reload; other request codes are
		// ignored.
		if(requestCode == VISITOR_REQUEST_CODE){
			loadVapStatus();
		} 
	}
	
	@Override
	public void onDestroyView() {
		// Undoes the registrations made in onActivityCreated().
		if(mainActivity != null){
			mainActivity.unregisterServiceListener(serviceListener);
		}
		// The receivers are fields, so the same instances registered in onActivityCreated are the
		// ones removed here.
		localBroadcastManager.unregisterReceiver(bindedDeviceReceiver);
		localBroadcastManager.unregisterReceiver(reminderReceiver);
		super.onDestroyView();
	}
	
	/**
	 * Needs a bound device; the result comes back through onActivityResult with
	 * VISITOR_REQUEST_CODE.
	 */
	public void openVisitorMode(){
		if(AppConfig.getInstance().getDeviceId(getActivity()) > 0){
			Intent intent = new Intent(getActivity(), com.belralio.app.android.activities.VisitorModeActivity.class);
			startActivityForResult(intent, VISITOR_REQUEST_CODE);
		}
	}

	@SuppressLint("InflateParams")
	void showMoreMenu(View parentView){
		// The popup and its listeners are built only once, so the dismiss listener keeps the
		// parentView passed on the first call.
		if(moreMenu == null){
			View menuView = mainActivity.getLayoutInflater().inflate(R.layout.popup_window, null);
			moreMenu = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			moreMenu.setFocusable(true);
			moreMenu.setOutsideTouchable(true);
			// Together with setOutsideTouchable, a background drawable (here fully transparent)
			// lets a touch outside the popup dismiss it.
			moreMenu.setBackgroundDrawable(new ColorDrawable(0));
			moreMenu.getContentView().setOnFocusChangeListener(new DismissOnFocusListener2(this));
			moreMenu.setOnDismissListener(new PopupDismissListener2(this, parentView));
			Button changePswButton = (Button)menuView.findViewById(R.id.change_psw);
			changePswButton.setOnClickListener(new ChangePasswordClickListener(this)
			);
			Button unbindButton = (Button)menuView.findViewById(R.id.unbind);
			unbindButton.setOnClickListener(new DeviceCountClickListener(this));
			Button switchButton = (Button) menuView.findViewById(R.id.switch_router);
			switchButton.setOnClickListener(new SwitchAccountClickListener(this));
			
			Button logoutButton = (Button)menuView.findViewById(R.id.logout);
			logoutButton.setOnClickListener(new LogoutClickListener(this));
		}
		// The anchor view rotates 90 degrees as the menu opens, and PopupDismissListener2 is given
		// the anchor for the dismiss side.
		Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.rotate_clockwise_90);
		parentView.startAnimation(animation);
		// 显示PopupWindow
		moreMenu.showAsDropDown(parentView, 
				-AppUtils.dpToPx(mainActivity, 60), -AppUtils.dpToPx(mainActivity, 8));
	}
	
	
	final void showUnbindDialog(){
		// Reuses the unbind_dialog layout, whose tx label carries the confirmation text.
		View view = mainActivity.getLayoutInflater().inflate(R.layout.unbind_dialog, headerLayout, false);
		Dialog unbindDialog = new AlertDialog.Builder(mainActivity)
		.setTitle(getResources().getString(R.string.warm_prompt))
		.setView(view)
		.setNegativeButton(getResources().getString(R.string.cancel), new NoOpDialogListener(this))
		.setPositiveButton(getResources().getString(R.string.confirm),
						new UnbindDeviceDialogListener(this)
		).create();
		TextView label = (TextView) view.findViewById(R.id.tx);
		String ssid = AppConfig.getInstance().getSsid(getActivity());
		// A missing SSID becomes an empty string, so the message does not show the word null.
		if(ssid == null){
			ssid = "";
		}
		label.setText(String.format(getString(R.string.confirm_unbind_router), ssid));
		unbindDialog.setCanceledOnTouchOutside(true);
		unbindDialog.show();
	}
	
	final void showBindedDeviceList(){
		// One DeviceItemClickListener serves both the list and the adapter, and it holds the
		// dialog it belongs to.
		View view = mainActivity.getLayoutInflater().inflate(R.layout.binded_device_list, headerLayout, false);
		Dialog switchDialog = new AlertDialog.Builder(mainActivity)
		.setTitle(getResources().getString(R.string.select_router))
		.setView(view).create();
		ListView deviceList = (ListView) view.findViewById(R.id.listview);
		DeviceItemClickListener listener = new DeviceItemClickListener(this, switchDialog);
		deviceList.setOnItemClickListener(listener);
		// The adapter lists the bound service's current devices; the field is replaced each time
		// this dialog opens.
		deviceListAdapter = new DeviceAdapter(mainActivity, mainActivity.getBoundService().getDevices(), listener);
		deviceList.setAdapter(deviceListAdapter);
		switchDialog.setCanceledOnTouchOutside(true);
		switchDialog.show();
	}
	
	final void openOnOffWifi(){
		Intent intent = new Intent(getActivity(), OnOffWifiActivity.class);
		startActivity(intent);
	}
	
	final void unbindDevice(){
		// Sets the temporary bind id to -1 and resets retryCount to 0 before sending, so a later
		// shareAccount goes through requestWanConfig again.
		AppConfig.getInstance().setTempBindId(-1, getActivity());
    	AppUtils.showLoading(mainActivity);
    	LogUtil.d("ender", "unbind getDeviceId() = " + AppConfig.getInstance().getDeviceId(getActivity()));
    	AppConfig.getInstance().retryCount = 0;
		// The loading indicator shown above is hidden by UnbindResultListener when the reply
		// arrives.
		mainActivity.getBoundService().sendCommand(AppConfig.getInstance().getDeviceId(getActivity()),
				new UnbindResultListener(this));
	}
	
	final void showCallPhoneDialog(){
		// Uses the same unbind_dialog layout, with a label chosen by isNochuyun(); cancel does
		// nothing beyond closing the dialog.
		View callPhoneview = mainActivity.getLayoutInflater().inflate(R.layout.unbind_dialog, headerLayout, false);
		Dialog callPhoneDialog = new AlertDialog.Builder(mainActivity)
		.setTitle(getResources().getString(R.string.callphone))
		.setView(callPhoneview)
		.setNegativeButton(getResources().getString(R.string.cancel), new CancelDialogListener(this))
		.setPositiveButton(getResources().getString(R.string.call), new CallConfirmListener(this)
						
		).create();
		TextView label = (TextView) callPhoneview.findViewById(R.id.tx);
		if(AppConfig.getInstance().isNochuyun()){
			label.setText(getString(R.string.callphoneing));
		} else {
			label.setText(getString(R.string.nochuyun_callphoneing));
		}
		callPhoneDialog.setCanceledOnTouchOutside(true);
		callPhoneDialog.show();
	}
	
	/**
	 * 判断固件版本是否支持开关WiFi功能
	 */
	void checkOpenWifiFirmware(String version){
		// The callback's flag picks the path: true shows the upgrade dialog and false opens the
		// on/off WiFi screen; the minimum version is 1.19.0.
		VersionChecker.compareVersions(version, UPGRADE_ONOFFWIFI_FIRMWARE,
				new FirmwareCheckListener(this));
	}
	/**
	 * Minimum firmware versions that the two checks pass to VersionChecker.compareVersions.
	 */
	private static final String UPGRADE_ONOFFWIFI_FIRMWARE = "1.19.0";
	
	private static final String UPGRADE_SHAREWIFI_FIRMWARE = "1.20.5";
	/**
	 * 判断固件版本是否支持共享账号功能
	 */
	void checkShareFirmware(String version){
		// Same pattern against 1.20.5; false continues into shareAccount.
		VersionChecker.compareVersions(version, UPGRADE_SHAREWIFI_FIRMWARE,
				new ShareFirmwareCheckListener(this));
	}
	
	final void shareAccount(){
		// A positive retryCount is compared with the service's user id. Example: retryCount 5 with
		// user id 5 opens ShareAccountActivity, and user id 7 gives the refusal toast; retryCount
		// 0 with device id 3 shows loading and calls requestWanConfig(3), while device id 0 does
		// nothing.
		if(AppConfig.getInstance().retryCount > 0){
    		if(AppConfig.getInstance().retryCount == mainActivity.getBoundService().getUserId()){
    			Intent intent = new Intent(getActivity(), com.belralio.app.android.activities.ShareAccountActivity.class);
    			startActivity(intent);
    		} else {
    			AppUtils.showToast(getActivity(), false, "当前账号不是主账号无法共享");
    		}
    	} else {
    		int id = AppConfig.getInstance().getDeviceId(mainActivity);
    		if(id > 0){
    			AppUtils.showLoading(getActivity());
    			mainActivity.getBoundService().requestWanConfig(id, new ShareAccountResultListener(this));
    		}
    	}
	}
	
	/**
	 * Receiver for refresh_binded_device, registered and removed together with reminderReceiver.
	 */
	private BroadcastReceiver bindedDeviceReceiver = new ReconnectReceiver2(this);
	
	final void showFirmwareUpgradeDialog(){
		
		// Shared by both firmware checks; confirm starts UpdateActivity and cancel only closes the
		// dialog.
		View view = mainActivity.getLayoutInflater().inflate(R.layout.unbind_dialog, headerLayout, false);
		Dialog upgradeDialog = new AlertDialog.Builder(mainActivity)
		.setTitle("立即更新")
		.setView(view)
		.setNegativeButton(getResources().getString(R.string.cancel), new UpdateCancelListener(this))
		.setPositiveButton(getResources().getString(R.string.confirm),
						new UpdateConfirmListener(this)
		).create();
		TextView label = (TextView) view.findViewById(R.id.tx);
		label.setText("当前固件版本不支持该功能，请进行固件升级。");
		upgradeDialog.setCanceledOnTouchOutside(true);
		upgradeDialog.show();
	}
	
	final void startReminderTimer(){
		// Cancelling first stops two timers from both reaching onFinish. Example: two accepted
		// switches 1 s apart give a single finish 3 s after the second one.
		if(reminderTimer != null){
			reminderTimer.cancel();
			reminderTimer = null;
		}
		// 3000 ms in total with 1000 ms ticks; the ticks do nothing.
		reminderTimer = new ReminderCountDownTimer(this, 
				3000, 1000);
		reminderTimer.start();
		
	}
	
	/**
	 * Calls setupReminders on refresh_reminder broadcasts while the fragment is added.
	 */
	private BroadcastReceiver reminderReceiver = new ReminderReceiver(this);
	
	
}
