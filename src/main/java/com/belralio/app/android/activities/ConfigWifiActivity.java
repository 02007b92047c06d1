/*
 * Runs the basic Wi-Fi settings screen. After loading the layout it shows a loading indicator,
 * stores a service-connected listener in the inherited serviceCallback field, and wires the name
 * and password fields, the password-visibility toggle, and the back and save buttons.
 * fetchWifiInfo reads the router's current settings, and submitConfig writes the name and password
 * back; both go through RouterApi with the device id and the inherited service. Password strength
 * is scored from 0 to 3 and drawn on three bars. showProgress sets busy, which blocks the back
 * key, and starts a 10-second timer that onDestroy cancels.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigWifiActivity extends BaseActivity {

    /**
     * Set to true by showProgress; while it is true, onBackPressed ignores the back key.
     */
    boolean busy;

    /**
     * 配置取消
     */
    private ImageView backButton;

    /**
     * 提示完成动画
     */
    private RelativeLayout progressContainer;
    private CountDownTimer countDownTimer;
    /**
     * 网路名称
     */
    EditText accountInput;
    /**
     * 密码
     */
    EditText passwordInput;
    /**
     * 保存按钮
     */
    Button confirmButton;
    boolean started = false;
    /**
     * 激活动画
     */
    private ImageView searchCircle;
    /**
     * Runs first in the name field's filter chain, before the 31-character length cap.
     */
    InputFilter accountFilter = new PasswordInputFilter(this);

    /**
     * 是否加密码状态
     */
    ImageButton togglePasswordButton;

    private TextView strengthText;
    private View strengthColor1;
    private View strengthColor2;
    private View strengthColor3;
    /**
     * 服务器加载的初试值
     */
    String savedAccount;
    String savedPassword;
    /**
     * 用户要更改的：
     */
    String pendingAccount;
    String pendingPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_wifi);
        // When the user is not logged in, the router image is switched to the nochuyun_route
        // drawable.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ImageView imageView = (ImageView) findViewById(R.id.select_router);
            imageView.setImageResource(R.drawable.nochuyun_route);
        }
        setupToolbar();
        AppUtils.showLoading(this);
        // Stored before initViews runs; fetchWifiInfo needs the inherited service field to be
        // available.
        serviceCallback = new WifiServiceConnectedListener(this);
        initViews();
    }

    final void fetchWifiInfo() {
        // The reply goes to a WifiApLoadCallback bound to this activity.
        RouterApi.getInstance().getWifiAp(AppConfig.getInstance().getDeviceId(this), service,
                new WifiApLoadCallback(this));
    }

    final void submitConfig() {
        AppUtils.showLoading(this);
        // Sends only the name and password, read from the fields at call time; unlike the advanced
        // screen, this call takes no hidden flag or security type.
        RouterApi.getInstance().setWifiAp(AppConfig.getInstance().getDeviceId(this), service, accountInput.getText().toString()
                , passwordInput.getText().toString(), new WifiApSetCallback(this));
    }

    private void initViews() {
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmButton = (Button) findViewById(R.id.confirm);
        backButton = (ImageView) findViewById(R.id.back);
        strengthText = (TextView) findViewById(R.id.strength);
        strengthColor1 = findViewById(R.id.strength_color1);
        strengthColor2 = findViewById(R.id.strength_color2);
        strengthColor3 = findViewById(R.id.strength_color3);
        // Starts on the weak state, so the bars show a level before the user types.
        showStrength(1);
        togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        // LengthFilter trims whatever accountFilter passes, so the name never exceeds 31
        // characters.
        InputFilter[] filters = {accountFilter, new InputFilter.LengthFilter(31)};
        accountInput.setFilters(filters);
        accountInput.addTextChangedListener(new WifiPasswordWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        togglePasswordButton.setOnClickListener(new PasswordToggleListener3(this));
        backButton.setOnClickListener(new CancelClickListener2(this));
        confirmButton.setOnClickListener(new ConfigSaveClickListener(this));
    }

    // Accessor used by the separate listener classes
    static int access$3600(ConfigWifiActivity activity, String s) {
        // Forwards to the instance method so that code outside the class can reach it through a
        // static call.
        return activity.evaluateStrength(s);
    }

    /**
     * One point each for an ASCII letter, a digit and a listed symbol, giving 0 to 3. For example,
     * "wifi2024" scores 2 and "wifi_2024" scores 3. An empty string scores 0.
     */
    int evaluateStrength(String password) {
        int strength = 0;
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        Matcher letterMatcher = letterPattern.matcher(password);
        strength += letterMatcher.find() ? 1 : 0;

        Pattern digitPattern = Pattern.compile("[0-9]");
        Matcher digitMatcher = digitPattern.matcher(password);
        strength += digitMatcher.find() ? 1 : 0;

        Pattern symbolPattern = Pattern.compile("[_~!@#$%^&*.:<>?|/,()]");
        Matcher symbolMatcher = symbolPattern.matcher(password);
        strength += symbolMatcher.find() ? 1 : 0;
        return strength;
    }

    // Accessor used by the separate listener classes
    static void access$3700(ConfigWifiActivity activity, int i) {
        activity.showStrength(i);
    }

    /**
     * Only 1, 2 and 3 change the display, lighting one, two or three bars. A score of 0 leaves the
     * previous state shown.
     */
    void showStrength(int strength) {
        switch (strength) {
            case 1:
                strengthText.setText(getResources().getString(R.string.weak));
                strengthText.setTextColor(getResources().getColor(R.color.weak_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.weak_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.default_color));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.default_color));
                break;
            case 2:
                strengthText.setText(getResources().getString(R.string.middle));
                strengthText.setTextColor(getResources().getColor(R.color.middle_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.middle_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.middle_color1));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.default_color));
                break;
            case 3:
                strengthText.setText(getResources().getString(R.string.strong));
                strengthText.setTextColor(getResources().getColor(R.color.strong_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (busy) {
            // nothing
        } else {
            super.onBackPressed();
        }
    }

    final void showProgress() {
        busy = true;
        progressContainer.setVisibility(View.VISIBLE);
        // Setting any listener makes the overlay clickable, so it absorbs taps meant for the form
        // underneath.
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
        // Hides the save button so it cannot be pressed again while the overlay is shown.
        confirmButton.setVisibility(View.GONE);
        // Runs 10 seconds with one-second ticks; the handle is kept so onDestroy can cancel it.
        countDownTimer = new WifiSuccessTimer(this, 10000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when showProgress never ran. Cancelling it stops the timer's callbacks
        // after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
