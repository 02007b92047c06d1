/*
 * Splash screen that starts and binds MainService, then picks the next screen: the guide if the
 * instruction screen was never shown, an automatic login if an account is stored, or the search
 * screen otherwise. NavigationHandler turns delayed messages into showing the guide, retrying
 * login and re-checking, and the guide's result re-enters the same login choice. A 15 second
 * countdown runs during automatic login. The launching intent's "type" extra is copied onto each
 * intent passed to startActivity.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.PushAgent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

public class LauncherActivity extends Activity {
    private static final int MSG_GUIDE = 1;
    static final int MSG_LOGIN = 2;
    static final int MSG_CHECK = 3;
    /**
     * Request code for the guide; onActivityResult matches on it and ignores the result code.
     */
    private static final int MSG_LAUNCH_DELAY = 11;

    NavigationHandler handler = new NavigationHandler(this);
    private ServiceConnection serviceConnection = new LauncherServiceConnection(this);
    int retryCount = 0;
    /**
     * Checked in onStop so unbindService runs only while it is true; it is cleared there after
     * unbinding.
     */
    boolean serviceBound = false;
    /**
     * Used by autoLogin, which needs it to be non-null when the automatic-login path is taken.
     */
    MainService mainService;
    private Account      account;
    BelraLioApplication     app;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        PushAgent.getInstance(this).onAppStart();
        mPushAgent.enable();
        setContentView(R.layout.launch);
        // Standard editions hide the secondary logo.
        if(AppConfig.getInstance().isStandardEdition()) {
            ImageView nchlogo = (ImageView)findViewById(R.id.nochuyun_lanch);
            nchlogo.setVisibility(View.GONE);
        }
        Intent pushIntent = getIntent();
        // finish() does not end onCreate; the service start and version text below still run for
        // this instance.
        if (BelraLioApplication.isRunning) {
            finish();
        }
        this.app = (BelraLioApplication) this.getApplicationContext();
        Intent service = new Intent(this, MainService.class);
        // The service is started here as well as bound in onStart, so it keeps running after
        // onStop releases the binding.
        startService(service);

        TextView versionText = (TextView)findViewById(R.id.ver_text);
        versionText.setText(AppUtils.getAppVersion(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void scheduleGuide() {
        // Waits one second before opening the guide.
        handler.sendEmptyMessageDelayed(MSG_GUIDE, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("ender", "umeng device LauncherActivity onNewIntent ");
        super.onNewIntent(intent);
    }

    final void navigateNext() {
        // A first launch goes through the guide; later launches go straight to the login choice.
        if (!AppUtils.isInstructionShown(this)) {
            scheduleGuide();
        } else
            navigateByLogin();
    }

    private void navigateByLogin() {
        if (hasLoginInfo()) {
            autoLogin();
        } else {
            goSearch();
        }
    }

    private boolean hasLoginInfo() {
        account = AppUtils.getAccount(this);
        // True exactly when a stored account exists, because the right side of || is account !=
        // null and isLoginSucceeded cannot change the result.
        if (account != null && account.isLoginSucceeded() || account != null) {
            return true;
        } else {
            return false;
        }
    }

    private void autoLogin() {
        // The countdown starts before the login call; LauncherCountDownTimer receives 15000 ms in
        // total with 1000 ms ticks.
        startCountdown();
        // Login type 1 signs in with phone and password; any other type uses the open id together
        // with the type value.
        if (account.getLoginType() == 1) {
            String name = account.getPhone();
            String password = account.getPassword();
            mainService.loginAccountNow(name, password, false, new LauncherCallbackOne(this), true);
        } else {
            mainService.loginCodeNow(account.getOpenId(), account.getLoginType(), false, new LauncherCallbackTwo(this), true);

        }
    }



    private void startCountdown() {
        countDownTimer = new LauncherCountDownTimer(this, 15000, 1000);
        countDownTimer.start();
    }



    private void showGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        // Opened for a result so onActivityResult can go on to the login choice when the guide
        // returns.
        startActivityForResult(intent, MSG_LAUNCH_DELAY);
    }

    final void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        ((BelraLioApplication)getApplication()).setServerUrl("wendjia");
        startActivity(intent);
        finish();
    }

    private void goSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("need_login", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code continues, including a cancelled guide.
        if (requestCode == MSG_LAUNCH_DELAY) {
            this.navigateByLogin();
        }
    }

    /**
     * Example: starting from 0, calls see 0, 1 and 2, and each queues MSG_LOGIN 300 ms later,
     * whose handler calls back here; the fourth call sees 3 and goes to navigateNext, about 900 ms
     * after the first.
     */
    private void retryLogin() {
        // A push-token task runs on every retrying call; the final one that stops retrying skips it.

        if (retryCount < 3) {
            new LauncherPushTokenTask(this).execute();
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 300);
            retryCount++;
        } else {
            navigateNext();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent service = new Intent(this, MainService.class);
        // Bound on every start and released in onStop, matching the activity's visible lifetime.
        bindService(service, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending guide, login and check messages so they don't run after destroy.
        handler.removeMessages(MSG_GUIDE);
        handler.removeMessages(MSG_LOGIN);
        handler.removeMessages(MSG_CHECK);
        // Cancelled so its ticks stop after destroy; the timer is null when no automatic login
        // ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        // Reads the extra from the intent that launched this activity, not from the one being
        // started.
        String type = getIntent().getStringExtra("type");
        if (type != null)
            intent.putExtra("type", type);
        super.startActivity(intent);
    }

    static class NavigationHandler extends Handler {
        /**
         * Weak so delayed messages do not hold the activity; once it is collected, messages are
         * dropped.
         */
        private WeakReference<LauncherActivity> activityRef;

        public NavigationHandler(LauncherActivity activity) {
            activityRef = new WeakReference<LauncherActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LauncherActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case LauncherActivity.MSG_GUIDE:
                        activity.showGuide();
                        break;
                    case LauncherActivity.MSG_LOGIN:
                        activity.retryLogin();
                        break;
                    case LauncherActivity.MSG_CHECK:
                        activity.navigateNext();
                        break;
                }
            }
        }
    }


}
