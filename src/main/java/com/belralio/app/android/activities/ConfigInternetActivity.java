/*
 * Edits the router's WAN account name and password and turns that account on. onCreate shows the
 * loading indicator, installs ConfigInternetServiceListener and binds the views. fetchConfig reads
 * the stored account, submitCredentials writes a new one, reloadConfig activates it and retryFetch
 * polls the active state. scheduleRetry posts a delayed message to RetryHandler, which calls
 * retryFetch again. Each message is sent one second apart until retryCount passes MAX_RETRY.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

public class ConfigInternetActivity extends BaseActivity {
    /**
     * Created with the activity, so its no-argument Handler constructor binds to the looper of the
     * thread that builds the activity.
     */
    ConfigInternetActivity.RetryHandler retryHandler = new ConfigInternetActivity.RetryHandler(this);

    private ToggleButton internetToggle;
    EditText accountInput;
    EditText passwordInput;
    Button confirmButton;

    private ImageView backView;
    ImageButton passwordToggle;
    boolean passwordVisible = false;

    final static int RETRY_MESSAGE = 1;
    private final static int MAX_RETRY = 10;
    /**
     * Counts status polls. It is incremented only in retryFetch.
     */
    int retryCount = 0;

    String accountName;
    String accountPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_internet);
        setupToolbar();

        showLoading();
        serviceCallback = new ConfigInternetServiceListener(this);
        bindViews();
    }

    final void fetchConfig() {
        RouterApi.getInstance().getWanAccount(this, AppConfig.getInstance().getDeviceId(this), service, new AccountInfoCallback(this));
    }

    final void submitCredentials(String account, String password) {
        RouterApi.getInstance().setWanAccount(AppConfig.getInstance().getDeviceId(this), service, account, password, new AccountSetCallback(this));
    }

    final void reloadConfig() {
        showLoading();
        RouterApi.getInstance().setWanAccountActive(AppConfig.getInstance().getDeviceId(this), service, new AccountActiveCallback(this));
    }

    final void showLoading() {
        AppUtils.showLoading(this);
    }
    
    final void hideLoading() {
        AppUtils.hideLoading();
    }

    final void retryFetch() {
        showLoading();
        // The count is raised before the query is sent, so scheduleRetry sees the number of polls
        // already made.
        retryCount ++;
        RouterApi.getInstance().getWanAccountActive(AppConfig.getInstance().getDeviceId(this), service, new AccountStatusCallback(this));
    }

    final void scheduleRetry() {
        // Trace: after the tenth poll the count is 10, which is still at most 10, so an eleventh
        // poll is queued. After that one the count is 11 and only the log line is written.
        if (retryCount <= MAX_RETRY) {
            retryHandler.sendEmptyMessageDelayed(RETRY_MESSAGE, 1000);
        } else {
            LogUtil.d("devlog", "reach max try");
        }

    }

    /**
     * Runs in onCreate after setContentView; before that, findViewById would find none of these
     * views.
     */
    private void bindViews() {
        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmButton = (Button) findViewById(R.id.confirm);
        backView = (ImageView) findViewById(R.id.back);
        internetToggle = (ToggleButton) findViewById(R.id.toggle_internet);
        passwordToggle = (ImageButton) findViewById(R.id.toggle_psw_visiblity);

        internetToggle.setOnCheckedChangeListener(new AccountFieldsCheckedListener(this));
        
        accountInput.addTextChangedListener(new AccountUsernameTextWatcher(this));
        passwordInput.addTextChangedListener(new AccountPasswordTextWatcher(this));
        
        passwordToggle.setOnClickListener(new PasswordToggleListener(this));
        backView.setOnClickListener(new ConfigInternetCancelListener(this));
        confirmButton.setOnClickListener(new ConfigInternetSaveClickListener(this));
    }

    /**
     * Static, and it holds the activity only weakly, so a pending delayed message does not keep a
     * finished activity in memory. A message that arrives after the activity has been collected is
     * dropped.
     */
    static class RetryHandler extends Handler {
        private WeakReference<ConfigInternetActivity> activityRef;

        public RetryHandler(ConfigInternetActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ConfigInternetActivity activity = this.activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    case RETRY_MESSAGE:
                        activity.retryFetch();
                        break;
                }
            }
        }
    }

}
