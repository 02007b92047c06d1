/*
 * Collects an account and password for binding and sends the activation request to the router.
 * Text watchers and the visibility toggle react to input, and GuideSaveClickListener handles
 * confirm. submitBind sends the activation and retryRequest queries its status. RetryHandler
 * spaces the queries one second apart through scheduleRetry until MAX_TRIES is passed. goLogin
 * opens the login screen with the device id.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.PushAgent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

public class GuideSetAccountActivity extends Activity {
    EditText  accountInput;
    EditText  passwordInput;
    Button    confirmButton;
    ImageButton    toggleButton;
    /**
     * Read once in onCreate from AppConfig and used for every request and for the login intent.
     */
    int deviceId;
    boolean pending = false;

    RetryHandler handler = new RetryHandler(this);

    final static int MSG_RETRY = 1;
    private final static int MAX_TRIES = 10;
    /**
     * Counts status queries made by retryRequest; scheduleRetry compares it with MAX_TRIES.
     */
    int tryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_account);
        BelraLioApplication application = (BelraLioApplication) this.getApplication();
        deviceId = AppConfig.getInstance().getDeviceId(this);
        bindViews();

        PushAgent.getInstance(this).onAppStart();
    }

    private void bindViews() {
        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmButton = (Button) findViewById(R.id.confirm);
        toggleButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        accountInput.addTextChangedListener(new GuideAccountWatcher(this));
        passwordInput.addTextChangedListener(new GuidePasswordWatcher(this));
        toggleButton.setOnClickListener(new PasswordVisibilityListener(this));
        confirmButton.setOnClickListener(new GuideSaveClickListener(this));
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

    @Override
    protected void onDestroy() {
        // Removes queued retries so no status query starts after the activity is destroyed.
        handler.removeMessages(MSG_RETRY);
        super.onDestroy();
    }

    final void submitBind() {
        // The loading indicator goes up before the request; the timeout branch of scheduleRetry is
        // one place that removes it.
        showLoading();
        RouterApi.getInstance()
                 .setWanAccountActive(deviceId, null, new ActiveAccountCallback(this));
    }

    final void showLoading() {
        AppUtils.showLoading(this);
    }

    final void hideLoading() {
        AppUtils.hideLoading();
    }

    final void retryRequest() {
        // The indicator is shown again on each retry, and tryCount rises before the query is sent.
        showLoading();
        tryCount++;
        RouterApi.getInstance().getWanAccountActive(Integer.valueOf(deviceId), null,
                new ActiveAccountStatusCallback(this));
    }
    static class RetryHandler extends Handler {
        private WeakReference<GuideSetAccountActivity> activityRef;

        public RetryHandler(GuideSetAccountActivity activity) {
            activityRef = new WeakReference<GuideSetAccountActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GuideSetAccountActivity activity = activityRef.get();
            // Skips the retry when the activity is gone or finishing, so no request starts for a
            // screen that is closing.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case GuideSetAccountActivity.MSG_RETRY:
                        activity.retryRequest();

                        break;
                }
            }
        }
    }
    final void scheduleRetry() {
        // Example: counts 0 through 10 still schedule a retry one second later, and each retry
        // raises the count by one; with one scheduleRetry per finished query, the 11th retry
        // brings tryCount to 11 and the next call takes the timeout branch.
        if (tryCount <= MAX_TRIES)
            handler.sendEmptyMessageDelayed(MSG_RETRY, 1000);
        else {
            AppUtils.hideLoading();
            AppUtils.showToast(this, false, getString(R.string.timeout));
            LogUtil.d("ender", "reach max try");
        }
    }

    final void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The device id travels as the "need_to_bind_device" extra, and finish removes this screen
        // from the back stack.
        intent.putExtra("need_to_bind_device", deviceId);
        startActivity(intent);
        finish();
    }

}
