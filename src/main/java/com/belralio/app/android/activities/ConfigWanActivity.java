/*
 * Runs the screen where the user chooses how the router reaches the internet (PPPoE dialing,
 * static IP or dynamic IP) and sends that choice through RouterApi. Intent extras set the starting
 * state: either a tabbed screen where the tapped tab sets connectionType, or one fixed mode. A
 * submit passes through validateInput and then submitConfig; PPPoE is routed through
 * checkSameWifi, while dynamic and static go straight to configDynamic or configStatic.
 * configPppoe starts a one-second countdown on ConfigWanHandler and shows a loading dialog; both
 * use elapsedSeconds. RouterApi results arrive in separate callback classes, and goToLogin or
 * goToMain ends the screen.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class ConfigWanActivity extends BaseActivity {
    /**
     * Read once in onCreate. It is sent with every set-WAN request and prefills the clone-MAC
     * dialog, which checks it for null.
     */
    String macAddress;
    /**
     * Comes from the "wan_mode" extra and defaults to 0. Value 0 means the tab the user picks
     * decides. Otherwise, as the switches use it, 1 is dynamic, 2 and 4 are PPPoE and 3 is static.
     * initViews forces it to 0 when fromSetting is set.
     */
    int mode;

    boolean fromSetting;
    boolean alreadyLogin;
    boolean saveConfig;
    /**
     * Defaults to -1 when the extra is absent. It is only forwarded, to LoginActivity and in the
     * bind_device_only broadcast.
     */
    private int needToBindDevice;

    /**
     * Uses the same codes as mode but is read only when mode is 0. The show*Mode methods overwrite
     * it, so the default of 2 applies only until a tab is shown.
     */
    private int connectionType = 2;// pppoe

    boolean modeActive = true;

    private ProgressDialog progressDialog;

    /**
     * Shared by configPppoe, which resets it to 0, and ConfigWanHandler, which counts it up on
     * MSG_COUNTDOWN and reads it on MSG_QUERY_WAN.
     */
    int elapsedSeconds;
    public static final int MSG_QUERY_WAN = 11;// 查询上网信息
    public static final int MSG_COUNTDOWN = 12;// 倒计时
    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper. It holds
     * the activity only through a weak reference.
     */
    ConfigWanHandler uiHandler = new ConfigWanHandler(this);

    int pendingCount = 0;

    boolean hasDialed = false;

    /**
     * 输入与这组账号密码相同时跳过校验
     */
    String savedAccount;
    String savedPassword;

    /**
     * savedIp, savedNetmask, savedDns and savedGateway are compared with the inputs in the static
     * branch of validateInput.
     */
    String savedIp;

    String savedNetmask;

    String savedDns;

    String savedGateway;

    /**
     * onDestroy clears the temporary bind id only when this is false and the screen was not opened
     * from settings. goToMain sets it to true before leaving.
     */
    boolean keepConnection = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wan);
        setupToolbar();
        // Paired with the unregister call in onDestroy. The receiver field's initializer has
        // already run during construction, so the receiver is not null here.
        localBroadcastManager.registerReceiver(wanInfoReceiver, new IntentFilter("succeed_to_get_wan_info"));

        Intent intent = getIntent();
        mode = intent.getIntExtra("wan_mode", 0);
        fromSetting = intent.getBooleanExtra("from_setting", false);
        alreadyLogin = intent.getBooleanExtra("already_login", false);
        saveConfig = intent.getBooleanExtra("save", false);
        needToBindDevice = intent.getIntExtra("need_to_bind_device", -1);

        LogUtil.d("wan_config", "mMode=" + mode);
        serviceCallback = new ServiceBoundCallback(this);


        MacAddressReader macAddressReader = new MacAddressReader(this);
        macAddress = macAddressReader.getMacAddress();
    }

    ImageButton togglePswButton;

    EditText accountInput;
    EditText passwordInput;
    EditText ipInput;
    EditText netmaskInput;
    EditText gatewayInput;
    EditText dnsInput;

    Button confirmButton;
    private ImageView backButton;

    private Button getWanInfoButton;

    private TextView tipsText;

    private TextView pppoeText;
    private TextView staticText;
    private TextView dynamicText;

    private RelativeLayout pppoeContainer;
    private RelativeLayout staticContainer;

    TextView advanceText;
    private TextView getWanInfoTips;

    private RelativeLayout pppoeLayout;
    private RelativeLayout staticIpLayout;
    private RelativeLayout dynamicIpLayout;

    private LinearLayout wanContainer;

    private View operatorPhone;

    private View pppoeDivider;
    private View staticDivider;
    private View dynamicDivider;

    private View pppoeHint;
    TextView pppoeError;

    final void initViews() {
        operatorPhone = findViewById(R.id.operator_phone);
        pppoeHint = findViewById(R.id.pppoe_hint);
        pppoeError = (TextView) findViewById(R.id.pppoe_error);
        pppoeLayout = (RelativeLayout) findViewById(R.id.pppoe);
        staticIpLayout = (RelativeLayout) findViewById(R.id.static_ip);
        dynamicIpLayout = (RelativeLayout) findViewById(R.id.dynamic_ip);

        wanContainer = (LinearLayout) findViewById(R.id.wan_container);

        pppoeDivider = findViewById(R.id.pppoe_divider);
        staticDivider = findViewById(R.id.static_divider);
        dynamicDivider = findViewById(R.id.dynamic_divider);

        pppoeContainer = (RelativeLayout) findViewById(R.id.pppoe_container);
        staticContainer = (RelativeLayout) findViewById(R.id.static_container);


        tipsText = (TextView) findViewById(R.id.tips);
        pppoeText = (TextView) findViewById(R.id.pppoe_text);
        staticText = (TextView) findViewById(R.id.static_text);
        dynamicText = (TextView) findViewById(R.id.dynamic_text);

        advanceText = (TextView) findViewById(R.id.advance);
        getWanInfoTips = (TextView) findViewById(R.id.get_wan_info_tips);

        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);

        ipInput = (EditText) findViewById(R.id.ip);
        netmaskInput = (EditText) findViewById(R.id.netmask);
        gatewayInput = (EditText) findViewById(R.id.gateway);
        dnsInput = (EditText) findViewById(R.id.dns);

        confirmButton = (Button) findViewById(R.id.confirm);

        backButton = (ImageView) findViewById(R.id.back);

        getWanInfoButton = (Button) findViewById(R.id.get_wan_info);

        togglePswButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        // The visibility toggle starts hidden, and showPppoeMode hides it again each time the
        // PPPoE section is shown.
        togglePswButton.setVisibility(View.INVISIBLE);

        // HideReturnsTransformationMethod shows the password as readable text rather than masking
        // it.
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        /**
         * 通过mMode来设定一开始时的configTab
         */
        if (fromSetting) {
            // Opening from settings always gives the tabbed screen, whatever "wan_mode" was
            // passed.
            mode = 0;
        }
        // The tabbed and fixed screens attach different listener classes to the same three rows.
        // In fixed mode the switch below shows the starting section.
        if (mode == 0) {
            pppoeLayout.setOnClickListener(new WanModeTwoClickListener(this));
            staticIpLayout.setOnClickListener(new WanModeThreeClickListener(this));
            dynamicIpLayout.setOnClickListener(new WanModeOneClickListener(this));
        } else {
            noop();
            pppoeLayout.setOnClickListener(new WanModeTwoClickListenerAlt(this));
            staticIpLayout.setOnClickListener(new WanModeThreeClickListenerAlt(this));
            dynamicIpLayout.setOnClickListener(new WanModeOneClickListenerAlt(this));

            // Mode 4 reuses the PPPoE section. A mode outside 1 to 4 shows no section here.
            switch (mode) {
                case 1:// 动态
                    showDynamicMode();
                    break;
                case 2:// pppoe
                    showPppoeMode();
                    break;
                case 3:// 静态
                    showStaticMode();
                    break;
                case 4:
                    showPppoeMode();
                    break;
            }
        }

        advanceText.setOnClickListener(new WanApplyClickListener(this));

        getWanInfoButton.setOnClickListener(new OpenWanInfoClickListener(this));
        togglePswButton.setOnClickListener(new PasswordToggleListener2(this));
        confirmButton.setOnClickListener(new SaveWanClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));

        passwordInput.addTextChangedListener(new PasswordChineseWatcher(this));

        operatorPhone.setOnClickListener(new OperatorPhoneClickListener(this));
    }

    /**
     * Returns false at the first bad field after setting its error and focus, and true otherwise.
     * Dynamic mode has no fields, so it always passes.
     */
    final boolean validateInput() {
        // mode 为 0 时按当前选中的 tab 校验
        int targetMode = mode == 0 ? connectionType : mode;

        switch (targetMode) {
            case 2:// PPPoE
            case 4:
                // The checks are skipped only when both saved values are non-null and equal the
                // inputs. For example, saved "user"/"pw" with the same text typed passes at once.
                // onStop and the static and dynamic tabs clear the saved pair, which ends this
                // skip.
                if (savedAccount != null && accountInput.getText().toString().equals(savedAccount)
                    && savedPassword != null && passwordInput.getText().toString().equals(savedPassword)) {
                    break;
                }
                if (accountInput.getText().toString().length() == 0) {
                    accountInput.setError(getString(R.string.wan_username_empty_not_allowed));
                    accountInput.requestFocus();
                    return false;
                }
                if (passwordInput.getText().toString().length() == 0) {
                    passwordInput.setError(getString(R.string.wan_psw_empty_not_allowed));
                    passwordInput.requestFocus();
                    return false;
                }
                // Only the plain space character is rejected. The toast repeats the field error so
                // it shows even when the field is hard to see.
                if (passwordInput.getText().toString().contains(" ")) {
                    passwordInput.setError(getString(R.string.empty_in_the_password));
                    AppUtils.showToast(this, false, getString(R.string.empty_in_the_password));
                    passwordInput.requestFocus();
                    return false;
                }
                break;
            case 3:// Static
                if (Patterns.IP_ADDRESS.matcher(ipInput.getText().toString()).matches()) {
                    ipInput.setError(null);
                    if (Patterns.IP_ADDRESS.matcher(netmaskInput.getText().toString()).matches()) {
                        netmaskInput.setError(null);
                        if (Patterns.IP_ADDRESS.matcher(gatewayInput.getText().toString()).matches()) {
                            gatewayInput.setError(null);
                            if (Patterns.IP_ADDRESS.matcher(dnsInput.getText().toString()).matches()) {
                                dnsInput.setError(null);
                            } else if (dnsInput.getText().toString() != null && !dnsInput.getText().toString().isEmpty()) {
                                dnsInput.requestFocus();
                                dnsInput.setError(getString(R.string.invalid_website));
                                return false;
                            }
                            // 可以不填

                            boolean unchanged = ipInput.getText().toString().equals(savedIp)
                                && dnsInput.getText().toString().equals(savedDns)
                                && gatewayInput.getText().toString().equals(savedGateway)
                                && netmaskInput.getText().toString().equals(savedNetmask);
                        } else {
                            gatewayInput.requestFocus();
                            // An empty field and malformed text get different messages; both
                            // return false with focus on the gateway.
                            if (gatewayInput.getText().toString() == null || gatewayInput.getText().toString().isEmpty()) {
                                gatewayInput.setError(getString(R.string.gateway_is_null));
                            } else {
                                gatewayInput.setError(getString(R.string.invalid_website));
                            }
                            return false;
                        }
                    } else {
                        netmaskInput.requestFocus();
                        if (netmaskInput.getText().toString() == null || netmaskInput.getText().toString().isEmpty()) {
                            netmaskInput.setError(getString(R.string.mask_is_null));
                        } else {
                            netmaskInput.setError(getString(R.string.invalid_website));
                        }
                        return false;
                    }
                } else {
                    ipInput.requestFocus();
                    if (ipInput.getText().toString() == null || ipInput.getText().toString().isEmpty()) {
                        ipInput.setError(getString(R.string.ip_is_null));
                    } else {
                        ipInput.setError(getString(R.string.invalid_website));
                    }
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Disables the advance text before the request. Unlike applyWanConfig, this raw query sends no
     * device id or service.
     */
    final void fetchWanInfo() {
        advanceText.setEnabled(false);
        AppUtils.hideSoftInput(this);
        RouterApi.getInstance().getWanConfRaw(new GetWanResultCallback(this));
    }

    final void applyWanConfig() {
        advanceText.setEnabled(false);
        AppUtils.hideSoftInput(this);
        // Passes the service no matter whether alreadyLogin is set, unlike the config* methods.
        RouterApi.getInstance().getWanConf(AppConfig.getInstance().getDeviceId(this), service, new GetWanModeResultCallback(
            this));
    }

    final void showCloneMacDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // With wanContainer as parent and attachToRoot false, the view gets layout params from
        // that container but is not added to it; the dialog hosts it.
        View dialogView = inflater.inflate(R.layout.edit_remark_name, wanContainer, false);

        final EditText remarkName = (EditText) dialogView.findViewById(R.id.name);
        remarkName.setHint(R.string.defalut_mac);
        if (macAddress != null) {
            remarkName.setText(macAddress);
            // Puts the cursor after the prefilled MAC so the user can edit it from the end.
            remarkName.setSelection(remarkName.length());
        }
        builder.setView(dialogView);

        builder.setTitle(getResources().getString(R.string.clone_mac));
        // The listener receives the EditText so it can read the value when the user confirms.
        builder.setPositiveButton(getResources().getString(R.string.confirm), new MacInputDialogListener(this, remarkName));
        builder.show();
    }

    /**
     * 提交数据
     */
    final void submitConfig() {
        AppUtils.hideSoftInput(this);
        // mode 为 0 时按当前选中的 tab 提交
        int targetMode = mode == 0 ? connectionType : mode;
        // PPPoE is not sent directly here. It goes through checkSameWifi, and its callback decides
        // what follows. Dynamic and static are submitted at once.
        switch (targetMode) {
            case 1:// 动态ip
                AppUtils.hideSoftInput(this);
                configDynamic();
                break;
            case 2:// pppoe
            case 4:
                RouterApi.getInstance().checkSameWifi(this, AppConfig.getInstance().getDeviceId(this), new RetryOnSuccessCallback(
                    this));
                break;
            case 3:// 静态ip
                AppUtils.hideSoftInput(this);
                configStatic();
                break;
        }
    }

    final void queryWanInfo() {
        // Called from the handler's MSG_QUERY_WAN branch while elapsedSeconds is at most 60.
        RouterApi.getInstance().getWanInfo(0, null, new WanInfoResultCallback(this));
    }

    final void goToLogin() {
        AppConfig appConfig = AppConfig.getInstance();
        // goToLogin and goToMain both store AppConfig.counter as the temporary bind id before
        // leaving.
        appConfig.setTempBindId(AppConfig.counter, this);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("need_to_bind_device", needToBindDevice);
        intent.putExtra("online", true);
        startActivity(intent);
        finish();
    }

    final void goToMain() {
        keepConnection = true;

        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setTempBindId(AppConfig.counter, this);

        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        BelraLioApplication application = (BelraLioApplication) getApplication();
        application.setServerUrl("wendjia");
        startActivity(intent);

        // Sent after MainActivity is started and before this screen finishes. It goes through the
        // local broadcast manager, so only receivers in this process get it.
        Intent intent2 = new Intent("bind_device_only");
        intent2.putExtra("need_to_bind_device", needToBindDevice);
        localBroadcastManager.sendBroadcast(intent2);

        finish();
    }

    final void configPppoe() {
        LogUtil.d("wan_config", "configPPPoe");
        MainService s = null;
        // The service is passed only when the user is not logged in; otherwise null is sent.
        // configDynamic and configStatic follow the same rule.
        if (!alreadyLogin) {
            s = this.service;
        }
        pppoeError.setVisibility(View.INVISIBLE);

        // The counter must be reset before the first MSG_COUNTDOWN. Otherwise a count left from an
        // earlier dial at 60 would dismiss the dialog on the first tick.
        AppUtils.beginDial();
        elapsedSeconds = 0;
        uiHandler.sendEmptyMessage(MSG_COUNTDOWN);
        showLoading(context, getResources().getString(R.string.dialing));

        // fromSetting chooses between the plain and Debug API calls, and each uses its own
        // callback class. configDynamic and configStatic split the same way.
        if (fromSetting) {
            RouterApi.getInstance().setWanConfPppoe(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, accountInput.getText().toString(), passwordInput.getText().toString(),
                new SetWanResultCallback(this));
        } else {
            RouterApi.getInstance().setWanConfPppoeDebug(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, accountInput.getText().toString(), passwordInput.getText().toString(),
                new SetWanErrorResultCallback(this));
        }
    }

    private void configDynamic() {
        LogUtil.d("wan_config", "configDynamic");
        MainService s = null;
        if (!alreadyLogin) {
            s = this.service;
        }
        if (fromSetting) {
            RouterApi.getInstance().setWanConfDhcp(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, new SetWanSaveResultCallback(this));
        } else {
            RouterApi.getInstance().setWanConfDhcpDebug(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, new SetWanPasswordErrorCallback(this));
        }
    }

    private void configStatic() {
        LogUtil.d("wan_config", "configStatic");
        MainService s = null;
        if (!alreadyLogin) {
            s = this.service;
        }
        if (fromSetting) {
            RouterApi.getInstance().setWanConfStatic(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, ipInput.getText().toString(), netmaskInput.getText().toString(),
                gatewayInput.getText().toString(), dnsInput.getText().toString(), new WanSettingResponseHandler(this));
        } else {
            RouterApi.getInstance().setWanConfStaticDebug(AppConfig.getInstance().getDeviceId(this), s, mode,
                macAddress, ipInput.getText().toString(), netmaskInput.getText().toString(),
                gatewayInput.getText().toString(), dnsInput.getText().toString(), new WanSettingResponseHandlerAlt(this));
        }
    }

    private void noop() {
        // do nothing
    }

    final void showPppoeMode() {
        modeActive = true;

        connectionType = 2;
        tipsText.setText(getString(R.string.config_internet_tips));

        pppoeContainer.setVisibility(View.VISIBLE);
        staticContainer.setVisibility(View.GONE);
        getWanInfoButton.setVisibility(View.VISIBLE);
        getWanInfoTips.setVisibility(View.VISIBLE);

        confirmButton.setText(getResources().getString(R.string.dial));
        togglePswButton.setVisibility(View.INVISIBLE);
        // The UTF-8 byte count differs from the char count when the password holds multibyte text.
        // For example, "ab中" is 3 chars but 5 bytes, so an error is shown and confirm is disabled.
        String str = passwordInput.getText().toString();
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // An empty password leaves the confirm button's enabled state as it was.
        if (str != null && !str.isEmpty()) {
            int charCount = str.getBytes().length;
            int actualCount = str.length();
            if (charCount != actualCount) {
                passwordInput.setError(getResources().getString(R.string.chinese_in_the_password));
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }

    final void showStaticMode() {
        modeActive = true;

        connectionType = 3;
        // Clearing the saved pair means that after switching back to PPPoE the account and
        // password get full validation.
        savedAccount = null;
        savedPassword = null;

        pppoeHint.setVisibility(View.GONE);

        confirmButton.setText(getResources().getString(R.string.confirm));
        confirmButton.setEnabled(true);
        tipsText.setText(getString(R.string.config_static_tips));

        pppoeContainer.setVisibility(View.GONE);
        staticContainer.setVisibility(View.VISIBLE);
        getWanInfoButton.setVisibility(View.GONE);
        getWanInfoTips.setVisibility(View.GONE);
    }

    final void showDynamicMode() {
        modeActive = true;

        connectionType = 1;
        savedAccount = null;
        savedPassword = null;

        pppoeHint.setVisibility(View.GONE);

        confirmButton.setText(getResources().getString(R.string.confirm));
        confirmButton.setEnabled(true);
        tipsText.setText(getString(R.string.config_dynamic_tips));

        pppoeContainer.setVisibility(View.GONE);
        staticContainer.setVisibility(View.GONE);
        getWanInfoButton.setVisibility(View.GONE);
        getWanInfoTips.setVisibility(View.GONE);
    }

    final void highlightPppoe() {
        // Only the PPPoE highlight shows the hint and hides the old error; showStaticMode and
        // showDynamicMode hide the hint.
        pppoeHint.setVisibility(View.VISIBLE);

        pppoeError.setVisibility(View.INVISIBLE);

        pppoeDivider.setVisibility(View.VISIBLE);
        staticDivider.setVisibility(View.INVISIBLE);
        dynamicDivider.setVisibility(View.INVISIBLE);


        pppoeLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        staticIpLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        dynamicIpLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);

        pppoeText.setTextColor(getResources().getColor(R.color.btn_blue));
        staticText.setTextColor(getResources().getColor(R.color.font_color_gray));
        dynamicText.setTextColor(getResources().getColor(R.color.font_color_gray));
        // Each of the three highlight methods ends with this same call.
        AppUtils.onTabSelected(this);
    }

    final void highlightStatic() {
        pppoeDivider.setVisibility(View.INVISIBLE);
        staticDivider.setVisibility(View.VISIBLE);
        dynamicDivider.setVisibility(View.INVISIBLE);

        pppoeLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        staticIpLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        dynamicIpLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);


        pppoeText.setTextColor(getResources().getColor(R.color.font_color_gray));
        staticText.setTextColor(getResources().getColor(R.color.btn_blue));
        dynamicText.setTextColor(getResources().getColor(R.color.font_color_gray));
        AppUtils.onTabSelected(this);
    }

    final void highlightDynamic() {
        pppoeDivider.setVisibility(View.INVISIBLE);
        staticDivider.setVisibility(View.INVISIBLE);
        dynamicDivider.setVisibility(View.VISIBLE);

        pppoeLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        staticIpLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        dynamicIpLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));


        pppoeText.setTextColor(getResources().getColor(R.color.font_color_gray));
        staticText.setTextColor(getResources().getColor(R.color.font_color_gray));
        dynamicText.setTextColor(getResources().getColor(R.color.btn_blue));
        AppUtils.onTabSelected(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temporary bind id is dropped only for the first-setup flow and only when
        // keepConnection is false.
        if (!fromSetting && !keepConnection) {
            AppConfig.getInstance().setTempBindId(-1, this);
        }
        // Ends the registration made in onCreate. Dismissing the dialog stops it from outliving
        // the destroyed window.
        localBroadcastManager.unregisterReceiver(wanInfoReceiver);
        dismissLoading();
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it.
     */
    private BroadcastReceiver wanInfoReceiver = new WanAccountReceiver(this);

    /**
     * Does nothing for a null context, and casts the context to Activity, so a non-activity
     * context would fail. It reuses one dialog, shows it before setting content and swallows any
     * exception from show. Each call inflates a fresh layout, replaces the content and restarts
     * both rotations.
     */
    public void showLoading(Context context, String str) {
        if (context != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }

            RelativeLayout progressLayout = (RelativeLayout) ((Activity) context).getLayoutInflater().inflate(
                R.layout.loading, null, false);
            progressDialog.setContentView(progressLayout);
            ImageView left = (ImageView) progressLayout.findViewById(R.id.left);
            ImageView right = (ImageView) progressLayout.findViewById(R.id.right);
            TextView tv = (TextView) progressLayout.findViewById(R.id.text);
            tv.setText(str);

            final Animation animLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
            final Animation animRight = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
            left.startAnimation(animLeft);
            right.startAnimation(animRight);
            progressDialog.setCancelable(false);
        }
    }

    @Override
    protected void onStop() {
        // Saved credentials last only while the screen is in the foreground, so after returning
        // full PPPoE validation applies.
        savedAccount = null;
        savedPassword = null;
        super.onStop();
    }

    final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Set to null so the next showLoading builds a new dialog rather than reusing a
            // dismissed one.
            progressDialog = null;
        }
    }

    /**
     * Clears the application token and running flag, then relaunches the package's launch
     * activity. FLAG_ACTIVITY_CLEAR_TOP drops activities above it, and this screen finishes.
     */
    private void restartApp() {
        ((BelraLioApplication) getApplication()).setToken(null);
        BelraLioApplication.isRunning = false;
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Runs the dial countdown and the WAN-info query on the activity's thread. Delayed messages
     * can outlive the screen, so it holds only a weak reference.
     */
    static class ConfigWanHandler extends Handler {
        private WeakReference<ConfigWanActivity> activityRef;

        public ConfigWanHandler(ConfigWanActivity activity) {
            activityRef = new WeakReference<ConfigWanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns when the activity has been collected, so late messages do nothing after it
            // is gone.
            ConfigWanActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_QUERY_WAN:
                    // 超过 60 秒后不再查询，计数归零
                    if (activity.elapsedSeconds > 60) {
                        // elapsedSeconds is advanced only by MSG_COUNTDOWN, so this branch depends
                        // on the countdown having run. configPppoe also resets the counter to 0
                        // before each countdown.
                        activity.elapsedSeconds = 0;
                    } else {
                        activity.queryWanInfo();
                    }
                    break;

                case MSG_COUNTDOWN:
                    // One tick per second. Starting from 0, the 60th tick reaches 60, stops
                    // rescheduling and closes the loading dialog, about 59 seconds after the first
                    // message. The counter is not reset here; configPppoe resets it before each
                    // countdown.
                    activity.elapsedSeconds++;

                    if (activity.elapsedSeconds < 60) {
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                    } else {
                        activity.dismissLoading();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
