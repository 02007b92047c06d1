/*
 * Drives the phone-number sign-up screen, which also serves as a password-retrieval screen when
 * the launching intent sets a boolean extra. onCreate inflates the layout, reads that flag,
 * registers an SMS broadcast receiver and wires each view to its own listener class. onStart binds
 * MainService and onStop unbinds it, and sendToService forwards PIN requests only while bound.
 * Incoming texts with a known prefix have their six-character code copied into the code field,
 * which also cancels the resend countdown. validateForm chains the phone, password and code checks
 * with the agreement box and reports only the first failure, as a toast or a field error.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class RegisterActivity extends ActionBarActivity {

	MainService mainService;
	boolean pending = false;
	/**
	 * Guards every use of mainService: while false, sendToService does nothing and onStop skips
	 * unbinding.
	 */
	boolean serviceBound = false;
	/**
	 * Selects password-retrieval mode; when true, initViews retitles the screen, relabels the
	 * register button, hides the agreement row and changes the password hint.
	 */
	boolean retrievePassword;
	/**
	 * Resend countdown; it may still be null when an SMS arrives, so the receiver checks it before
	 * cancelling.
	 */
	ResendTimer countDownTimer;

	private ImageView backButton;
	/**
	 * Created together with the activity, so it exists for registration in onCreate and for
	 * unregistration in onDestroy.
	 */
	private SmsReceiver smsReceiver = new SmsReceiver();
	EditText phoneInput;
	EditText passwordInput;
	EditText checkCodeInput;
	private Button registerButton;
	Button sendCodeButton;
	ImageButton phoneDelButton;
	ImageButton pswDelButton;
	ImageButton togglePswButton;
	ImageView mobileIcon;
	ImageView userIcon;
	ImageView pswIcon;

	private CheckBox agreementCheck;

	/**
	 * The same instance must be passed to bindService and to unbindService for the unbind to match
	 * the bind.
	 */
	private ServiceConnection serviceConnection = new RegisterServiceConnection(
			this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register);
		setupToolbar();

		// The key must match the sender's spelling exactly; a missing extra means register mode.
		// It is read before initViews because initViews branches on it.
		retrievePassword = getIntent().getBooleanExtra("retieve_password",
				false);

		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// A high priority places this receiver ahead of lower-priority receivers of the ordered
		// SMS broadcast. It stays registered from here until onDestroy, including while the
		// activity is stopped.
		filter.setPriority(10000);
		registerReceiver(smsReceiver, filter);
		initViews();
		// 友盟统计
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Counts down the resend delay on the send-code button. onTick shows whole seconds by integer
	 * division, so 59,400 ms left shows 59, and onFinish restores the button through
	 * resetSendButton.
	 */
	class ResendTimer extends CountDownTimer {

		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.white));
			String text = String.format(
					getResources().getString(R.string.resend_sms_in_second),
					millisUntilFinished / 1000);
			sendCodeButton.setText(text);
		}

		@Override
		public void onFinish() {
			resetSendButton();
		}
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.phone);
		passwordInput = (EditText) findViewById(R.id.password);
		checkCodeInput = (EditText) findViewById(R.id.check_code);
		userIcon = (ImageView) findViewById(R.id.ic_user);
		backButton = (ImageView) findViewById(R.id.back);
		phoneDelButton = (ImageButton) findViewById(R.id.phone_del);
		pswIcon = (ImageView) findViewById(R.id.ic_psw);
		mobileIcon = (ImageView) findViewById(R.id.ic_mobile);
		pswDelButton = (ImageButton) findViewById(R.id.psw_del);
		togglePswButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
		agreementCheck = (CheckBox) findViewById(R.id.checked);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		registerButton = (Button) findViewById(R.id.register);
		backButton.setOnClickListener(new RegisterFinishClickListener(this));
		if (retrievePassword) {
			TextView titleView = (TextView) findViewById(R.id.title);
			titleView.setText(getResources().getString(R.string.retrieve_psw));
			registerButton.setText(getResources().getString(R.string.confirm));
			findViewById(R.id.agreement_container).setVisibility(View.GONE);
			passwordInput.setHint(getString(R.string.new_password_hint));
		}
		phoneInput.setOnFocusChangeListener(new RegisterAccountFocusListener(
				this));
		phoneInput
				.addTextChangedListener(new RegisterAccountTextWatcher(this));
		phoneDelButton
				.setOnClickListener(new RegisterAccountClearClickListener(this));
		passwordInput
				.setOnFocusChangeListener(new RegisterPasswordFocusListener(
						this));
		passwordInput
				.addTextChangedListener(new RegisterPasswordTextWatcher(this));
		pswDelButton
				.setOnClickListener(new RegisterPasswordClearClickListener(this));
		togglePswButton
				.setOnClickListener(new RegisterPasswordToggleClickListener(
						this));
		checkCodeInput
				.setOnFocusChangeListener(new RegisterMobileFocusListener(this));
		sendCodeButton.setOnClickListener(new RegisterSubmitClickListener(this));
		registerButton
				.setOnClickListener(new RegisterConfirmClickListener(this));

		((TextView) findViewById(R.id.agreement))
				.setOnClickListener(new RegisterAgreementClickListener(this));
	}

	/**
	 * reset the text, color and state of the send button
	 */
	final void resetSendButton() {
		sendCodeButton.setTextColor(getResources().getColor(
				R.drawable.btn_font_selector));
		sendCodeButton.setText(getResources().getString(R.string.send_sms));
		sendCodeButton.setEnabled(true);
	}

	/**
	 * validate the phone, password and check code input and the agreement
	 *
	 * @return false if the agreement is not checked or input not valid,
	 *         otherwise true
	 */
	final boolean validateForm() {
		boolean valid = false;
		// Each check shows its own message, and || short-circuits, so only the first failing field
		// among phone, password and code is reported. The branch body is empty because the message
		// has already been shown.
		if (!checkPhone() || !checkPassword() || !checkCode()) {
		} else if (!agreementCheck.isChecked()) {
			// The agreement is looked at only after all three fields pass.
			AppUtils.hideKeyboard(this);
			AppUtils.showToast(this, false,
					getResources().getString(R.string.check_agreement));
		} else if (!AppUtils.isInputValid(this, passwordInput)) {
		} else {
			// input valid
			phoneInput.setError(null);
			// Both field errors are cleared only on full success, so an error set by checkPassword
			// stays visible until the whole form passes.
			passwordInput.setError(null);
			valid = true;
		}
		return valid;
	}

	/**
	 * Passes the byte, the PIN and the callback to MainService.authByPin. When the service is not
	 * bound, the request is dropped and this method never calls the callback.
	 */
	final void sendToService(byte i, String pin, ResultCallback callback) {
		if (serviceBound) {
			mainService.authByPin(i, pin, callback);
		}
	}

	/**
	 * bind service
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Intent serviceIntent = new Intent(this, MainService.class);
		// BIND_AUTO_CREATE creates MainService if it is not running. The bind made here pairs with
		// the unbind in onStop for each visible period.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * unbind the service
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (serviceBound) {
			// The flag is cleared so that a second onStop, or any later call, does not try to
			// unbind again.
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	/**
	 * unregister the sms receiver
	 */
	@Override
	protected void onDestroy() {
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}

	private class SmsReceiver extends BroadcastReceiver {
		public SmsReceiver() {
			super();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the first PDU's body is parsed, so a code that falls in a later part of a
			// multipart text is not found.
			Log.i("devuser", "Intent recieved: " + intent.getAction());

			if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				SmsMessage[] msgs = null;
				String code = "";
				if (bundle != null) {
					// 获取收到的信息
					Object[] pdus = (Object[]) bundle.get("pdus");
					msgs = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
					if (msgs.length > -1) {
						String body = msgs[0].getMessageBody();
						Log.i("devuser", "Message recieved: " + body);
						// Only texts that start with one of the two fixed bracketed tags are
						// parsed; all others are ignored.
						if (body.startsWith("【示例网络】")
								|| body.startsWith("【智能路由】")) {
							String checkCodeString = context.getResources()
									.getString(R.string.check_code_is);
							// The code is the six characters that follow the localized
							// check_code_is phrase. Example: if the phrase starts at 12 and is 4
							// characters long, codeIndex is 16, and the body needs at least 22
							// characters to yield substring(16, 22). A missing phrase (index -1)
							// or a shorter body returns without touching the UI.
							int phraseIndex = body.indexOf(checkCodeString);
							int codeIndex = phraseIndex
									+ checkCodeString.length();
							if (phraseIndex < 0
									|| body.length() < codeIndex + 6) {
								return;
							}
							code = body.substring(codeIndex, codeIndex + 6);
							Log.i("devuser", "code = " + code);

							if (checkCodeInput != null) {
								AppUtils.showToast(
										context,
										true,
										context.getResources().getString(
												R.string.sms_received));
								checkCodeInput.setText(code);
								checkCodeInput.requestFocus();
								checkCodeInput.selectAll();
								// Stopping the countdown here re-enables the send button at once
								// instead of waiting for onFinish.
								if (countDownTimer != null) {
									countDownTimer.cancel();
									resetSendButton();
								}
								AppUtils.hideKeyboard(RegisterActivity.this);

							}
						}
					}
				}
			}
		}
	}

	private boolean checkCode() {
		// Only the length is checked, exactly six characters to match the SMS extraction; digits
		// are not enforced.
		boolean valid = false;

		String code = checkCodeInput.getText().toString();

		if (code == null || code.isEmpty()) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.sms_code_null));
		} else if (code.length() != 6) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.sms_code_not_6));
		} else {
			valid = true;
		}
		return valid;
	}

	/** validate the phone number input */
	final boolean checkPhone() {
		// There are three rejection paths: empty, rejected by AppUtils.isValidPhone, or not
		// exactly 11 characters. Each one toasts, refocuses the field and selects its text for
		// retyping.
		boolean valid = false;

		String phoneNumber = phoneInput.getText().toString();
		if (phoneNumber == null || phoneNumber.isEmpty()) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.input_phone_number));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else if (!AppUtils.isValidPhone(phoneNumber)) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.phone_number_error));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else if (phoneNumber.length() != 11) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.phone_number_error));
			phoneInput.requestFocus();
			phoneInput.selectAll();
		} else {
			valid = true;
		}
		return valid;

	}

	/**
	 * validate the password input
	 */
	final boolean checkPassword() {
		// getBytes uses the default charset, which is UTF-8 on Android, so any character that
		// needs more than one byte makes the byte count differ from the character count. That case
		// sets a field error instead of a toast. Example: "ab中123" is 6 characters but 8 bytes.
		// The minimum length of 6 is tested only after this.
		boolean valid = false;
		String password = passwordInput.getText().toString();

		if (password == null || password.isEmpty()) {
			AppUtils.showToast(this, false,
					getResources().getString(R.string.input_psw_text));
		} else if (password != null && !password.isEmpty()
				&& password.getBytes().length != password.length()) {
			passwordInput.setError(getResources().getString(
					R.string.chinese_in_the_password));
		} else if (password.length() < 6) {
			// limit password length
			AppUtils.showToast(this, false,
					getResources().getString(R.string.password_length_invalid));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * initial the toolbar according to the Android version
	 */
	@SuppressWarnings("deprecation")
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View spaceView = findViewById(R.id.space);
		// API 19 and 20 keep the toolbar, tint it, install it as the action bar and make the
		// status bar translucent. API 21 and above, and anything below 19, hide both the toolbar
		// and the spacer view.
		boolean aboveJellyBean = Build.VERSION.SDK_INT >= 19;

		if (aboveJellyBean) {
			boolean aboveLollipop = Build.VERSION.SDK_INT >= 21;
			if (aboveLollipop) {
				spaceView.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			} else {
				toolbar.setBackgroundColor(getResources().getColor(
						R.color.btn_blue));

				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} else {
			spaceView.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
}
