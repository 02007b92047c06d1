package com.belralio.app.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HashUtil;
import com.belralio.app.company.android.R;

/**
 * Login screen: phone and password, or QQ / WeChat / Weibo through the Umeng sign-in. Links to
 * register and to reset the password (both RegisterActivity). On success the account is saved for
 * auto-login and the main screen opens.
 */
public class LoginActivity extends ActionBarActivity {

	MainService mainService;
	boolean bound = false;
	Context context;
	LocalBroadcastManager localBroadcastManager;
	LoginHandler handler = new LoginHandler(this);

	/** The router id a setup screen left to bind ("need_to_bind_device"), -1 for none. */
	int needBindDevice;
	/** The saved account that autoLogin sends once; null otherwise. */
	private Account account;

	/** 1 phone and password, 2 QQ, 3 WeChat, 4 Weibo. */
	int loginType = 1;
	String openId;
	String userName;
	String imageUrl;

	EditText phoneInput;
	EditText passwordInput;
	ImageButton phoneClearButton;
	ImageButton passwordClearButton;
	ImageView userIcon;
	ImageView passwordIcon;
	Button loginButton;

	private UMSocialService socialService;

	private ServiceConnection serviceConnection = new LoginServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		setupToolbar();

		context = this;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		needBindDevice = getIntent().getIntExtra("need_to_bind_device", -1);

		socialService = AppUtils.socialService(this, "com.umeng.login");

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

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.phone);
		passwordInput = (EditText) findViewById(R.id.password);
		phoneClearButton = (ImageButton) findViewById(R.id.phone_del);
		passwordClearButton = (ImageButton) findViewById(R.id.psw_del);
		userIcon = (ImageView) findViewById(R.id.ic_user);
		passwordIcon = (ImageView) findViewById(R.id.ic_psw);
		loginButton = (Button) findViewById(R.id.login);

		findViewById(R.id.back).setOnClickListener(new FinishClickListener2(this));
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		phoneClearButton.setOnClickListener(new ClearPhoneListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
		passwordClearButton.setOnClickListener(new ClearPasswordListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.forget_password).setOnClickListener(new RetrievePasswordClickListener(this));
		findViewById(R.id.login_qq).setOnClickListener(new QqLoginClickListener(this));
		findViewById(R.id.login_wechat).setOnClickListener(new WechatLoginClickListener(this));
		findViewById(R.id.login_weibo).setOnClickListener(new WeiboLoginClickListener(this));
	}

	/**
	 * Logs in with the phone and password of the form, or, once after autoLogin, with the saved
	 * account (its password / open id is already hashed, so it goes as saved).
	 */
	final void attemptLogin() {
		if (account != null) {
			Account saved = account;
			account = null;
			loginType = saved.getLoginType();
			if (bound) {
				if (loginType == 1) {
					mainService.loginAccount(saved.getPhone(), saved.getPassword(), false,
							new LoginHomeServiceCallback(this));
				} else {
					mainService.loginCode(saved.getOpenId(), saved.getLoginType(), false,
							new LoginRetryServiceCallback(this));
				}
			}
			return;
		}

		String phone = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (phone.isEmpty()) {
			AppUtils.showToast(this, false, getString(R.string.input_phone_number));
			phoneInput.requestFocus();
			return;
		}
		if (password.isEmpty()) {
			AppUtils.showToast(this, false, getString(R.string.input_psw_text));
			passwordInput.requestFocus();
			return;
		}
		loginType = 1;
		if (bound) {
			AppUtils.showLoading(context);
			LogUtil.d("login_debug", "login account " + phone);
			mainService.loginAccount(phone, password, true, new LoginServiceCallback(this));
		}
	}

	/**
	 * The result of a login from this screen (phone or open id): 0 saves the account and enters
	 * main; any other code is the cloud's error.
	 */
	final void handleLoginComplete(int code) {
		AppUtils.hideLoading();
		LogUtil.d("login_debug", "login result = " + code);
		if (code == 0) {
			Account saved = new Account();
			saved.setLoginType((byte) loginType);
			if (loginType == 1) {
				saved.setPhone(phoneInput.getText().toString());
				// Saved as the cloud received it (hashed): auto-login sends it with needMd5 false.
				saved.setPassword(HashUtil.hash(passwordInput.getText().toString()));
			} else {
				// The open id went out hashed as well.
				saved.setOpenId(HashUtil.hash(openId));
				saved.setName(userName);
				saved.setImageUrl(imageUrl);
			}
			saved.setLoginSucceeded(true);
			AppUtils.saveAccount(this, saved);
			enterMain();
		} else {
			AppUtils.showToast(this, false, getString(R.string.login_failed, code));
		}
	}

	/**
	 * Opens the main screen; a router left to bind by setup is bound there (LoginHandler 100).
	 */
	final void enterMain() {
		AppUtils.hideLoading();
		Intent intent = new Intent(this, MainActivity.class);
		((BelraLioApplication) getApplication()).setServerUrl("wendjia");
		startActivity(intent);
		if (needBindDevice > 0) {
			handler.sendEmptyMessageDelayed(100, 1000);
		}
		finish();
	}

	final boolean hasAutoLoginAccount() {
		account = AppUtils.getAccount(this);
		return account != null;
	}

	/**
	 * The saved account logs in from the handler (200), after the service connection has closed
	 * the old socket.
	 */
	final void autoLogin() {
		AppUtils.showLoading(context);
		handler.sendEmptyMessageDelayed(200, 1000);
	}

	final boolean isQqSupported() {
		return isInstalled("com.tencent.mobileqq");
	}

	final boolean isWeixinSupported() {
		return isInstalled("com.tencent.mm");
	}

	final boolean isWeiboSupported() {
		return isInstalled("com.sina.weibo");
	}

	private boolean isInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Umeng sign-in on the platform; OauthAuthListener goes on with authPlatformWithListener. */
	final void authPlatform(SHARE_MEDIA platform) {
		socialService.doOauthVerify(context, platform, new OauthAuthListener(this));
	}

	/** The signed-in user's info; OauthDataListener logs in with the open id. */
	final void authPlatformWithListener(SHARE_MEDIA platform) {
		socialService.getPlatformInfo(context, platform, new OauthDataListener(this));
	}

	/**
	 * Register (1) and password reset (2) hand back the phone and password: they fill the form.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && data != null) {
			phoneInput.setText(data.getStringExtra("account"));
			passwordInput.setText(data.getStringExtra("password"));
		}
	}

	/**
	 * bind service
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Intent serviceIntent = new Intent(this, MainService.class);
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * unbind the service
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (bound) {
			unbindService(serviceConnection);
			bound = false;
		}
	}

	@Override
	protected void onDestroy() {
		// A pending auto-login must not run after destroy; 100 (bind) is left to fire.
		handler.removeMessages(200);
		super.onDestroy();
	}

	/**
	 * initial the toolbar according to the Android version
	 */
	@SuppressWarnings("deprecation")
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View spaceView = findViewById(R.id.space);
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
