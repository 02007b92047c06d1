/*
 * Lists the accounts shared from the current device and lets the user add one or register a new
 * account for someone else. onCreate binds MainService2 through serviceConnection2 and sets
 * serviceCallback to a ShareServiceReadyListener. The list comes from service.requestTxrate, and
 * it is reloaded whenever UpdateHandler receives message 100. Registering runs in order inside the
 * help dialog: requestSmsCode asks the server for a code and starts a 90-second resend lock, then
 * submitRegister checks the phone and code and calls mainService.register. showHelpDialog must run
 * before requestSmsCode, submitRegister, SendCodeTimer or resetSendButton, because only it assigns
 * the sendCodeButton and confirmButton fields they use.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.adapter.ShareAccountAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.MainService2;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import org.json.JSONArray;

import java.security.SecureRandom;

public class ShareAccountActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView addButton;
	private TextView helpRegisterText;

	/**
	 * Holds the connection passed to bindService in onCreate and to unbindService in onDestroy, so
	 * both calls see the same instance.
	 */
	protected ServiceConnection serviceConnection2 = new ShareServiceConnection(this);
	boolean boundFlag = false;
	/**
	 * Records the result of bindService, so that onDestroy only unbinds a connection that was
	 * actually bound.
	 */
	private boolean bindRequested = false;

	MainService2 mainService;
	ListView listView;
	JSONArray shareAccounts;
	ShareAccountAdapter accountAdapter;
	String phoneNumber;

	UpdateHandler updateHandler = new UpdateHandler();

	AlertDialog.Builder dialogBuilder;
	/**
	 * Holds the dialog shown most recently; each show method overwrites it, so only the latest
	 * dialog is reachable from here.
	 */
	Dialog dialog;
	RelativeLayout header;
	
	View divider1;
	View divider2;
	
	Button sendCodeButton;
	ShareAccountActivity activity;
	/**
	 * Assigned only in showHelpDialog, so submitRegister needs that dialog to be open first.
	 */
	Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareaccountac);
		setupToolbar();
		dialogBuilder = new AlertDialog.Builder(this);
		activity = this;
		// The listener receives this activity, so it can reach the activity's package-private
		// members once the service is ready.
		serviceCallback = new ShareServiceReadyListener(this);
		bindRequested = bindService(new Intent(this, MainService2.class), serviceConnection2, BIND_AUTO_CREATE);
	}

	void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.iv_add_share_account);
		header = (RelativeLayout) findViewById(R.id.header);
		helpRegisterText = (TextView) findViewById(R.id.sa_btn_helpregis);
		listView = (ListView) findViewById(R.id.lv_share_account);
		divider1 = (View) findViewById(R.id.diver_1);
		divider2 = (View) findViewById(R.id.diver_2);
	}
	
	void emptyHook() {
	}

	void bindClickListeners() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		helpRegisterText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by id against the three views registered in bindClickListeners,
		// so a click from any other view does nothing.
		if (v.getId() == backButton.getId()) {
			finish();
		} else if (v.getId() == addButton.getId()) {
			showAddAccountDialog();
		} else if (v.getId() == helpRegisterText.getId()) {
			showHelpDialog();
		}
	}

	void showNoticeDialog() {
		final View dialogView = getLayoutInflater().inflate(R.layout.notice_reg, header, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		Button confirmButton = (Button) dialogView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new CancelDialogClickListener(this));
	}

	/**
	 * Show add account dialog
	 */
	private void showAddAccountDialog() {
		final View dialogView = getLayoutInflater().inflate(R.layout.add_shareaccount_dialog, header, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		final EditText nameText = (EditText) dialogView.findViewById(R.id.name);
		Button confirmButton = (Button) dialogView.findViewById(R.id.confirm);
		TextView contentsText = (TextView) dialogView.findViewById(R.id.tv_contants);
		contentsText.setOnClickListener(new OpenContactsClickListener(this));
		confirmButton.setOnClickListener(new AddPhoneNumberClickListener(this, nameText));
	}

	/**
	 * Show help register dialog
	 */
	void showHelpDialog() {
		final View dialogView = getLayoutInflater().inflate(R.layout.help_shareaccount_dialog, header, false);
		// Reuses the builder created in onCreate instead of making a new one, so the view set here
		// replaces whatever view that builder held before.
		dialogBuilder.setView(dialogView);
		dialog = dialogBuilder.show();
		dialog.setCanceledOnTouchOutside(true);
		final TextView nameText = (TextView) dialogView.findViewById(R.id.name);
		final TextView checkcodeText = (TextView) dialogView.findViewById(R.id.checkcode);
		// Kept in fields rather than locals because requestSmsCode, the countdown timer and
		// submitRegister change these buttons after this method returns.
		sendCodeButton = (Button) dialogView.findViewById(R.id.send_checkcode);
		confirmButton = (Button) dialogView.findViewById(R.id.confirm);
		sendCodeButton.setOnClickListener(new ShareTextClickListener(this, nameText));
		confirmButton.setOnClickListener(new ShareTwoFieldsClickListener(this, nameText, checkcodeText));
	}

	private boolean checkPhoneAndCode(String phoneNumber, String checkCode) {

		// check if phone number and sms code are valid
		return checkPhoneNumber(phoneNumber) && checkSmsCode(checkCode);
	}

	/**
	 * 动员注册账号
	 */
	void submitRegister(String phoneNumber, String checkCode) {
		if (checkPhoneAndCode(phoneNumber, checkCode)) {
			// Disables confirm before the network call so the same registration cannot be sent
			// twice while waiting.
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(getResources().getColor(R.color.white));
			// Stored so showRegSuccessDialog can show the number once the callback reports
			// success.
			this.phoneNumber = phoneNumber;
			registerAccount(phoneNumber, checkCode);
		}
	}

	private void registerAccount(String phoneNumber, String checkCode) {
		// the new account gets a random temporary password, which its owner replaces by the SMS password reset
		String temporaryPassword = String.format("%016x", new SecureRandom().nextLong());
		mainService.register(phoneNumber, temporaryPassword, checkCode, new VerifyCodeCallback(this));
	}

	
	/**
	 * 注册成功对话框
	 */
	void showRegSuccessDialog() {

		final View dialogView = getLayoutInflater().inflate(R.layout.reg_success_dialog, header, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		TextView phoneText = (TextView) dialogView.findViewById(R.id.tv_phone);
		// Uses the phoneNumber field set by submitRegister, not a parameter.
		phoneText.setText("账号：" + phoneNumber);
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelClickListener3(this));
		Button confirmButton = (Button) dialogView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new AddAccountClickListener(this));
	}
	
	/**
	 * request client to send a request to server that ask server to send pin
	 * verification
	 * 
	 */
	void requestSmsCode(String phoneNumber) {
		// The network check comes first, so with no connection the phone number is not checked and
		// the button stays enabled.
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToast(this, false, getString(R.string.net_work_failed));
		} else {
			if (checkPhoneNumber(phoneNumber)) {
				AppUtils.showLoading(this);
				// Pin type 1 is passed through unchanged to mainService.sendPinVerify.
				sendSms((byte) 1, phoneNumber);
				sendCodeButton.setEnabled(false);
				// Locks the send button for 90 s with a tick each second; onFinish unlocks it
				// through resetSendButton.
				sendCodeTimer = new SendCodeTimer(90000, 1000);
				sendCodeTimer.start();
			}
		}
	}

	SendCodeTimer sendCodeTimer;

	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onTick(long millisUntilFinished) {
			sendCodeButton.setTextColor(getResources().getColor(R.color.white));
			String waitTimeInfo = String.format(getResources().getString(R.string.resend_sms_in_second1),
					millisUntilFinished / 1000);
			sendCodeButton.setText(waitTimeInfo);
		}

		public void onFinish() {
			resetSendButton();
		}
	}

	/**
	 * Check sms code. The code must be a non-null, 6 characters long text
	 * 
	 * @return true if the code put in by user is valid
	 */
	private boolean checkSmsCode(String checkCode) {
		boolean result = false;
		if (checkCode == null || checkCode.isEmpty()) {
			AppUtils.showToast(this, false, getResources().getString(R.string.sms_code_null));
		} else if (checkCode.length() != 6) {
			AppUtils.showToast(this, false, getResources().getString(R.string.sms_code_not_6));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Check phone number to see if it is valid
	 * 
	 * @return true if phone number is valid
	 */
	private boolean checkPhoneNumber(String phoneNumber) {
		boolean result = false;
		if (phoneNumber == null || phoneNumber.isEmpty()) {
			AppUtils.showToast(this, false, getResources().getString(R.string.input_phone_number));
		} else if (!AppUtils.isValidPhone(phoneNumber)) {
			AppUtils.showToast(this, false, getResources().getString(R.string.phone_number_error));
		} else if (phoneNumber.length() != 11) {
			AppUtils.showToast(this, false, getResources().getString(R.string.phone_number_error));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Send sms to server to get sms code
	 */
	private void sendSms(byte pinType, String phoneNumber) {
		mainService.sendPinVerify(pinType, phoneNumber, new SmsSentCallback(this));
	}
	

	/**
	 * 重置发送验证码按钮
	 */
	void resetSendButton() {
		sendCodeButton.setTextColor(getResources().getColorStateList(R.drawable.btn_font_selector));
		sendCodeButton.setText("发送");
		sendCodeButton.setEnabled(true);
	}

	@Override
	protected void onDestroy() {
		// Unbinding a connection that was never bound throws IllegalArgumentException, so it is
		// skipped unless bindService succeeded.
		if (bindRequested) {
			unbindService(serviceConnection2);
		}
		// Cancels a running countdown so it cannot tick after the activity is destroyed; the timer
		// is null if no code was requested.
		if (sendCodeTimer != null) {
			sendCodeTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 加载共享账号
	 */
	public void loadShareAccounts() {

		int deviceId = AppConfig.getInstance().getDeviceId(this);

		// A device id of zero or less skips the request, and no loading indicator is shown.
		if (deviceId > 0) {
			AppUtils.showLoading(this);
			service.requestTxrate(deviceId, new AccountListCallback(this));
		}
	}

	/**
	 * 运行更新Handler
	 * 
	 */
	class UpdateHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 100) {
				loadShareAccounts();
			}
		}
	}
}
