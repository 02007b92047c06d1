/*
 * Runs the advanced Wi-Fi settings screen. On create it shows a loading indicator, stores a
 * service-connected listener and wires the network-name and password fields, the
 * password-visibility and hide-network toggles, and the back and confirm buttons. fetchWifiInfo
 * reads the router's current settings through RouterApi. On confirm, unchanged values close the
 * screen at once; otherwise the inputs are validated and submitConfig sends the name, password, a
 * 0/1 hidden flag and securityType. Password strength is scored by evaluateStrength and drawn on
 * three bars by showStrength. showProgress sets busy, which makes onBackPressed ignore the back
 * key, and starts a 10-second timer that onDestroy cancels.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ToggleButton;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigWifi2Activity extends BaseActivity {

    /**
     * Set to true by showProgress; while it is true, onBackPressed ignores the back key.
     */
    boolean busy;
    /**
     * 配置取消
     */
    private ImageView backIcon;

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
     * Runs first in the name field's filter chain, ahead of the 31-character length cap added in
     * initViews.
     */
    InputFilter accountFilter = new AccountInputFilter(this);
    private RelativeLayout header;
    /**
     * 是否加密码状态
     */
    ImageButton togglePasswordButton;

    private TextView strengthText;
    private View strengthColor1;
    private View strengthColor2;
    private View strengthColor3;
    /**
     * 是否隐藏
     */
    ToggleButton hideWifiToggle;
    /**
     * 服务器加载的初试值
     */
    String initialAccount;
    String initialPassword;
    /**
     * confirm compares these loaded values with the current inputs and hidden flag; nothing in
     * this class assigns them.
     */
    int initialHidden;
    /**
     * 用户要更改的
     */
    String pendingAccount, pendingPassword;
    /**
     * 1 when the hide toggle is checked, 0 otherwise; submitConfig writes it just before each
     * request.
     */
    int hidden;
    int securityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_wifihigh);
        if (!AppConfig.getInstance().isLoggedIn()) {//登录状态更改默认图标
            ImageView imageView = (ImageView) findViewById(R.id.select_router);
            imageView.setImageResource(R.drawable.nochuyun_route);
        }
        setupToolbar();
        AppUtils.showLoading(this);
        // The listener goes into the inherited serviceCallback field before initViews runs.
        serviceCallback = new Wifi2ServiceConnectedListener(this);
        initViews();
    }

    final void fetchWifiInfo() {
        // Passes the device id and the inherited service field; the reply goes to a
        // Wifi2ApLoadCallback bound to this activity.
        RouterApi.getInstance().getWifiApInfo(AppConfig.getInstance().getDeviceId(this), service,
                new Wifi2ApLoadCallback(this));
    }

    private void submitConfig() {
        if (hideWifiToggle.isChecked()) {
            hidden = 1;
        } else {
            hidden = 0;
        }
        AppUtils.showLoading(this);
        // Reads the name and password straight from the fields at send time, not from
        // pendingAccount or pendingPassword.
        RouterApi.getInstance().setWifiApAdvanced(AppConfig.getInstance().getDeviceId(this), service, accountInput.getText().toString(),
                passwordInput.getText().toString(), hidden, securityType, new Wifi2ApSetCallback(this));
    }

    private void initViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmButton = (Button) findViewById(R.id.confirm);
        backIcon = (ImageView) findViewById(R.id.back);
        strengthText = (TextView) findViewById(R.id.strength);
        strengthColor1 = findViewById(R.id.strength_color1);
        strengthColor2 = findViewById(R.id.strength_color2);
        strengthColor3 = findViewById(R.id.strength_color3);
        // Paints the weak state up front, so the bars show a level before the user types.
        showStrength(1);
        togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        hideWifiToggle = (ToggleButton) findViewById(R.id.toggle_wifi_hide);
        // Installs the normal check listener; setHidden swaps it out briefly and restores it.
        bindHiddenListener();
        // Filters run in array order: accountFilter first, then LengthFilter trims its result, so
        // the name never exceeds 31 characters.
        InputFilter[] filters = {accountFilter, new InputFilter.LengthFilter(31)};
        accountInput.setFilters(filters);
        accountInput.addTextChangedListener(new Wifi2PasswordWatcher(this));
        passwordInput.addTextChangedListener(new Wifi2SsidWatcher(this));
        togglePasswordButton.setOnClickListener(new Wifi2PasswordVisibilityListener(this));
        backIcon.setOnClickListener(new Wifi2BackClickListener(this));
        confirmButton.setOnClickListener(new Wifi2ConfirmClickListener(this));
    }

    // Accessor used by the separate listener classes
    static int access$3300(ConfigWifi2Activity activity, String s) {
        // Forwards to the instance method so that code outside the class can reach it through a
        // static call.
        return activity.evaluateStrength(s);
    }

    /**
     * Scores 0 to 3, one point for each class that appears at least once: an ASCII letter, a
     * digit, or one of the listed symbols. For example, "abc123" scores 2, "abc123!" scores 3 and
     * "" scores 0. Spaces, hyphens and non-ASCII letters earn nothing.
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
    static void access$3400(ConfigWifi2Activity activity, int i) {
        activity.showStrength(i);
    }

    /**
     * One, two or all three bars take the level's colour and the rest get default_color. Any other
     * value, such as the 0 an empty password scores, matches no case and leaves the previous
     * display unchanged.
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
        // Setting a listener, even a null one, makes the overlay clickable, so it catches taps
        // that would otherwise reach the form beneath it.
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
        // With the confirm button gone, it cannot be pressed again while the overlay is shown.
        confirmButton.setVisibility(View.GONE);
        // Runs 10000 ms with a 1000 ms tick, so about ten ticks; the handle is kept so onDestroy
        // can cancel it.
        countDownTimer = new Wifi2SuccessTimer(this, 10000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if showProgress never ran. Cancelling it stops its callbacks once the
        // activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Accessor used by the separate listener classes
    static void access$3600(ConfigWifi2Activity activity, boolean z) {
        activity.setHidden(z);
    }

    /**
     * Swaps in Wifi2CheckListener before setChecked, so this programmatic change reaches that
     * listener instead of the one bindHiddenListener installs. setChecked notifies only when the
     * state actually changes. The normal listener is restored afterwards.
     */
    void setHidden(boolean hide) {
        hideWifiToggle.setOnCheckedChangeListener(new Wifi2CheckListener(this));
        hideWifiToggle.setChecked(hide);
        bindHiddenListener();
    }

    private void bindHiddenListener() {
        hideWifiToggle.setOnCheckedChangeListener(new Wifi2CipherSwitchListener(this));
    }

    final void showConfirmDialog() {
        // Inflates against header only for its layout parameters; with attachToRoot false the view
        // stays out of header and becomes the dialog's content.
        View dialogContent = getLayoutInflater().inflate(R.layout.config_wifi_dialog, header, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogContent);
        Dialog dialog = dialogBuilder.show();
        // A tap outside closes the dialog; the OK button's listener is given the dialog it belongs
        // to.
        dialog.setCanceledOnTouchOutside(true);
        Button btnOk = (Button) dialogContent.findViewById(R.id.confirm);
        btnOk.setOnClickListener(new Wifi2DialogDismissListener(this, dialog));
    }

    final void confirm() {
        AppUtils.hideKeyboard(this);
        // same as loaded from server
        if (accountInput.getText().toString().equals(initialAccount)
                && passwordInput.getText().toString().equals(initialPassword)
                && hidden == initialHidden) {
            // Shows the success toast and closes the screen without any router call.
            AppUtils.showToast(this, false, "设置成功");
            finish();
            return;
        }
        // If either field fails AppUtils.isInputValid, confirm stops and nothing is sent.
        if (!AppUtils.isInputValid(this, accountInput)
                || !AppUtils.isInputValid(this, passwordInput)) {
            return;
        }
        // An empty password puts an error on the field and stops here, so this screen cannot save
        // a network with no password.
        if (passwordInput.getText().toString() == null
                || passwordInput.getText().toString().length() == 0) {
            passwordInput.setError(getResources().getString(R.string.psw_null));
            return;
        }
        // Stores the values before submitting, although submitConfig reads the fields again
        // itself.
        pendingAccount = accountInput.getText().toString();
        pendingPassword = passwordInput.getText().toString();
        submitConfig();
    }
}
