/*
 * Runs the app's main screen: a pager of four pages with a tab bar, a tip bubble, status-bar
 * colouring and press-back-twice-to-quit. onCreate sets up push notifications, checks the
 * application's token and server URL and, unless they allow this screen, restarts from the
 * launcher entry. It then builds the views, registers the broadcast receivers and binds
 * MainService. The request methods pass the bound service and the caller's callback to RouterApi
 * or MainService, and several of them first check serviceBound. onDestroy undoes the
 * registrations, stops the service and clears the static pager and instance when they are its own.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belralio.app.android.adapter.MainPagerAdapter;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MsgReminder;
import com.belralio.app.android.listeners.AccountFragment;
import com.belralio.app.android.listeners.ServiceListener;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends ActionBarActivity {
    /**
     * Overlay looked up in setupViews; hideOverlay hides it and then broadcasts
     * "refresh_terminal".
     */
    public RelativeLayout hideView;
    /**
     * This is static and shared by all instances. Each setupViews overwrites it, and onDestroy
     * clears it when it belongs to the destroyed activity.
     */
    public static ViewPager viewPager;
    /**
     * The `what` code ActivityHandler answers. The visitor-mode message is posted with this code
     * while waitingVisitor is true.
     */
    public static final int MSG_VISITOR_MODE = 10;
    /**
     * Request code used each time VisitorModeActivity is started for a result.
     */
    public static final int REQUEST_VISITOR_MODE = 11;
    /**
     * Static across instances: onResume sets it to true and onPause sets it to false, so it
     * reflects the last instance that changed it.
     */
    public static boolean resumed = false;
    private MainPagerAdapter pagerAdapter;
    private TextView discoverTab;
    private TextView securityTab;
    private TextView mainPageTab;
    private TextView accountTab;
    private RelativeLayout wifiPasswordTips;
    private Button goSettingButton;
    private ImageButton closeBubbleButton;
    /**
     * One-shot flag shared by showPasswordTips and showBubbleTips. Once either has shown the
     * bubble, neither shows it again in this instance, because hideWifiTips does not reset the
     * flag.
     */
    private boolean tipsShown;

    private static final String KEY_EXTRA = "key";
    /**
     * getInstance returns the most recently created MainActivity. onDestroy clears it when it is
     * the destroyed activity.
     */
    private static MainActivity instance;
    /**
     * Helper built with this activity in onCreate; bindService and unbindService both use it.
     */
    ServiceConnection serviceConnection;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Guards every call into mainService; stopMainService sets it to false after unbinding, and it
     * starts as false.
     */
    boolean serviceBound = false;
    MainService mainService;

    private BroadcastReceiver finishReceiver;
    private PushAgent pushAgent;
    private BroadcastReceiver connectivityReceiver;

    private BroadcastReceiver refreshReceiver;
    private BroadcastReceiver reminderReceiver;
    private BroadcastReceiver kickOfflineReceiver;
    /**
     * Time of the last back press that showed the quit toast; 0 means no press yet.
     */
    private long lastBackPressTime = 0;

    /**
     * Index of the page whose tab is highlighted: 0 main page, 1 discover, 2 security, 3 account,
     * as updateTabs and the click listeners in setupViews use it.
     */
    int currentPage = 0;
    /**
     * Set to true in onResume and false in onPause; setPageVisible can also change it.
     */
    private boolean visible = true;
    /**
     * Holds this activity only weakly, so delayed visitor-mode messages do not keep a finished
     * activity reachable.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * True while a visitor-mode request from a launch intent waits for a known device id.
     * ActivityHandler clears it after opening VisitorModeActivity.
     */
    private boolean waitingVisitor = false;
    /**
     * Created on the first registration. Duplicates are allowed, and each listener is called once
     * per time it was added.
     */
    private List<ServiceListener> serviceListeners;
    private boolean pendingRefresh = false;
    private Context context;
    /**
     * Copy of the application's server URL taken in onCreate, not the token.
     */
    public String loginType = "";
    String lastLoginType;
    BelraLioApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receivers and the connection are created before the try block, so they exist for
        // releaseReceivers in onDestroy even when setup inside the try fails.
        finishReceiver = new MainTerminateReceiver(this);
        connectivityReceiver = new MainNetworkChangeReceiver(this);
        refreshReceiver = new MainServiceRestartReceiver(this);
        reminderReceiver = new MainRefreshReceiver(this);
        kickOfflineReceiver = new MainLogoutReceiver(this);
        serviceConnection = new MainServiceConnection2(this);
        context = this;
        BelraLioApplication.isRunning = true;
        PushAgent
                .getInstance(context).onAppStart();
        pushAgent = PushAgent.getInstance(this);
        MsgReminder msgReminder = AppUtils.getMsgReminder(this);
        // With push on, notifications are not merged and a no-disturb window is set; with push
        // off, the agent is disabled and no window is set.
        if (msgReminder.isPushOn()) {
            pushAgent.enable(BelraLioApplication.registerCallback);
            pushAgent.setMergeNotificaiton(false);
            // The two calls pass the same hours in opposite order: 23:59 then 0:00 when sound is
            // on, and 0:00 then 23:59 when it is off.
            if (msgReminder.isSoundOn()) {
                pushAgent.setNoDisturbMode(23, 59, 0, 0);
            } else {
                pushAgent.setNoDisturbMode(0, 0, 23, 59);
            }
        } else {
            pushAgent.disable();
        }
        try {
            // Any exception from here through setReCreateMainActivity lands in the catch below,
            // which restarts the app from its launcher entry.
            setContentView(R.layout.activity_main);
            if (AppConfig.getInstance().isChunyunMode()) {
                ImageView imageView = (ImageView) findViewById(R.id.nochunyun_main_logo);
                imageView.setVisibility(View.GONE);
            }
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            final View view = findViewById(R.id.space);
            // On API 21 and up, the toolbar and spacer are hidden and the status bar is coloured
            // directly. On 19 and 20, the toolbar becomes the action bar and the status bar is
            // made translucent, so the spacer's background shows behind it. Below 19, both are
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT/*19*/) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP/*21*/) {
                    view.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else {
                    setSupportActionBar(toolbar);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } else {
                view.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
            // Page 0 starts with grey when AppConfig reports a valid session and with rgb(70, 159,
            // 239) otherwise.
            updateStatusBarColor(0);
            TextView verText = (TextView) findViewById(R.id.ver_text);
            verText.setText("欢迎进入");
            application = (BelraLioApplication) getApplication();
            instance = MainActivity.this;
            // The server URL, not the token, is the value tested against the login types below.
            String loginTypeSP = application.getServerUrl();
            loginType = loginTypeSP;
            // Unknown login types restart the app from its launcher entry
            if (!"wendjia".equals(application.getToken())) {
                // Setup continues in this activity only when the token is "wendjia" or the server
                // URL is "wendjia", "wendjiaunbind" or "wendjiabind". Every other value restarts
                // from the launcher entry.
                if ("wendjia".equals(loginTypeSP)) {
                    LogUtil.d("ender", "login type kestrel");
                } else if ("wendjiaunbind".equals(loginTypeSP)) {
                    LogUtil.d("ender", "login type bind");
                } else if ("wendjiabind".equals(loginTypeSP)) {

                } else if ("wendjiaunbindone".equals(loginTypeSP)) {
                    BelraLioApplication.isRunning = false;
                    final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    MainActivity.this.finish();
                    LogUtil.d("ender", "login type finish" + loginTypeSP + " 123123");
                } else if ("binddouble".equals(loginTypeSP)) {
                    LogUtil.d("kestrel come here bind ");
                    BelraLioApplication.isRunning = false;
                    final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    MainActivity.this.finish();
                } else {
                    BelraLioApplication.isRunning = false;
                    final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    MainActivity.this.finish();
                    LogUtil.d("ender", "login type finish" + loginTypeSP + " 123123");
                }
            }
            application = (BelraLioApplication) getApplicationContext();
            LogUtil.d("ender", "asdkestrel");
            setupViews();
            com.nostra13.universalimageloader.utils.L.disableLogging();
            if (localBroadcastManager == null) {
                // The manager is created only once here. onResume creates it and registers the
                // local receivers only when this point was never reached.
                localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
            }
            // Each receiver listens for exactly one action: "finish_main_activity",
            // "kick_offline", "refresh" or "refresh_reminder". releaseReceivers removes all four.
            localBroadcastManager.registerReceiver(finishReceiver, new IntentFilter("finish_main_activity"));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The connectivity receiver is registered with the activity itself, not the local
            // manager, so it must be unregistered separately.
            registerReceiver(connectivityReceiver, intentFilter);
            localBroadcastManager.registerReceiver(kickOfflineReceiver, new IntentFilter("kick_offline"));
            localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh"));
            localBroadcastManager.registerReceiver(reminderReceiver, new IntentFilter("refresh_reminder"));
            if (pendingRefresh) {
                localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
            }

            // A visitor-mode request is honoured only on a first creation. Any previous re-create
            // flag cancels it, and the flag is reset to false just after.
            if (!AppConfig.getInstance().isReCreateMainActivity(mainService)) {
                String type = getIntent().getStringExtra("type");
                // "vap" is the type extra that checkVisitorMode adds to the launcher intent when
                // the app is in the background.
                if (type != null && type.equals("vap")) {
                    waitingVisitor = true;
                    handler.removeMessages(MSG_VISITOR_MODE);
                    // The first check runs one second later; ActivityHandler then repeats every
                    // second until a device id above 0 is known.
                    handler.sendEmptyMessageDelayed(MSG_VISITOR_MODE, 1000);
                } else {
                    waitingVisitor = false;
                }
            } else {
                waitingVisitor = false;
            }
            AppConfig.getInstance().setReCreateMainActivity(false, mainService);
        } catch (Exception e) {
            // On failure, the activity restarts through the launcher intent with
            // FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
            e.printStackTrace();

            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // This runs after the try/catch, so the service is bound even when setup failed or a
        // restart branch above finished the activity. bindService is not called earlier in
        // onCreate.
        bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupViews() {
        LogUtil.d("ender", "setupViews");
        hideView = (RelativeLayout) findViewById(R.id.hideview);
        // A new Handler made on the main thread runs MainRefreshTerminalRunnable once, five
        // seconds after the views are set up.
        new Handler().postDelayed(new MainRefreshTerminalRunnable(this), 5000);
        accountTab = (TextView) findViewById(R.id.account);
        discoverTab = (TextView) findViewById(R.id.discover);
        mainPageTab = (TextView) findViewById(R.id.main_page);
        securityTab = (TextView) findViewById(R.id.security);
        viewPager = (ViewPager) findViewById(R.id.pager);
        wifiPasswordTips = (RelativeLayout) findViewById(R.id.wifi_password_tips);
        goSettingButton = (Button) findViewById(R.id.go_setting);
        closeBubbleButton = (ImageButton) findViewById(R.id.close_bubble);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 4, pages up to four positions from the current one stay created, which
        // covers every index 0 to 3 that updateTabs handles.
        viewPager.setOffscreenPageLimit(4);
        // Only the main-page tab is highlighted here. The other tabs keep their layout look until
        // updateTabs runs in onResume.
        setMainPageFocused();
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // Listener numbers match page indexes: account 3, discover 1, main page 0, security 2.
        accountTab.setOnClickListener(new MainTabThreeClickListener(this));
        discoverTab.setOnClickListener(new MainTabOneClickListener(this));
        mainPageTab.setOnClickListener(new MainTabZeroClickListener(this));
        securityTab.setOnClickListener(new MainTabTwoClickListener(this));
    }

    /**
     * Shows the Wi-Fi bubble with the MainUpgradeClickListener and MainRefreshClickListener
     * handlers. showBubbleTips shows the same bubble with the MainWifiClickListener and
     * MainScanClickListener handlers instead.
     */
    public void showPasswordTips() {
        if (!tipsShown) {
            tipsShown = true;
            wifiPasswordTips.setVisibility(View.VISIBLE);
            goSettingButton.setOnClickListener(new MainUpgradeClickListener(this));
            if (closeBubbleButton != null) {
                closeBubbleButton.setOnClickListener(new MainRefreshClickListener(this));
            }
        }
    }

    public void showBubbleTips() {
        if (!tipsShown) {
            tipsShown = true;
            wifiPasswordTips.setVisibility(View.VISIBLE);
            goSettingButton.setOnClickListener(new MainWifiClickListener(this));
            if (closeBubbleButton != null) {
                closeBubbleButton.setOnClickListener(new MainScanClickListener(this));
            }
        }
    }

    /**
     * Does nothing unless the bubble is visible. The listeners are removed before the fade-out
     * starts, so taps during the animation do nothing.
     */
    public void hideWifiTips() {
        if (wifiPasswordTips.getVisibility() == View.VISIBLE) {
            goSettingButton.setOnClickListener(null);
            closeBubbleButton.setOnClickListener(null);
            wifiPasswordTips.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
            wifiPasswordTips.setVisibility(View.GONE);
        }
    }

    /**
     * Each tab method picks one of two colours, and for discover and account one of four icons:
     * focused or plain, with or without a dot. The dot follows AppConfig at the time of the call,
     * so redrawing picks up changes.
     */
    final void setDiscoverFocused() {
        discoverTab.setTextColor(getResources().getColor(R.color.footer_color_focus));
        if (AppConfig.getInstance().shouldShowGift(this)) {
            discoverTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_discover_focus_dot, 0, 0);
        } else {
            discoverTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_discover_focus, 0, 0);
        }
    }

    final void setDiscoverUnfocused() {
        discoverTab.setTextColor(getResources().getColor(R.color.footer_font));
        if (AppConfig.getInstance().shouldShowGift(this)) {
            discoverTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_discover_dot, 0, 0);
        } else {
            discoverTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_discover, 0, 0);
        }
    }

    /**
     * Both the label and the icon follow isChunyunMode, and the label is set again on every call.
     */
    final void setMainPageFocused() {
        mainPageTab.setTextColor(getResources().getColor(R.color.footer_color_focus));
        if (AppConfig.getInstance().isChunyunMode()) {
            mainPageTab.setText(getString(R.string.chuyun));
            mainPageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mainpage_focus, 0, 0);
        } else {
            mainPageTab.setText(getString(R.string.nochuyun_chuyun));
            mainPageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_nochuyun, 0, 0);
        }
    }

    final void setMainPageUnfocused() {
        mainPageTab.setTextColor(getResources().getColor(R.color.footer_font));
        if (AppConfig.getInstance().isChunyunMode()) {
            mainPageTab.setText(getString(R.string.chuyun));
            mainPageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mainpage, 0, 0);
        } else {
            mainPageTab.setText(getString(R.string.nochuyun_chuyun));
            mainPageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_nochuyun1, 0, 0);
        }
    }

    final void setAccountFocused() {
        accountTab.setTextColor(getResources().getColor(R.color.footer_color_focus));
        if (AppConfig.getInstance().isAnyRemindRequired(this)) {
            accountTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_account_focus_dot, 0, 0);
        } else {
            accountTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_account_focus, 0, 0);
        }
    }

    final void setAccountUnfocused() {
        accountTab.setTextColor(getResources().getColor(R.color.footer_font));
        if (AppConfig.getInstance().isAnyRemindRequired(this)) {
            accountTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_account_dot, 0, 0);
        } else {
            accountTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_account, 0, 0);
        }
    }

    /**
     * The security tab has no dot variant, only a focused and a plain icon.
     */
    final void setSecurityFocused() {
        securityTab.setTextColor(getResources().getColor(R.color.footer_color_focus));
        securityTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shield_focus, 0, 0);
    }

    final void setSecurityUnfocused() {
        securityTab.setTextColor(getResources().getColor(R.color.footer_font));
        securityTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shield, 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The service is unbound before stopService. A service bound with BIND_AUTO_CREATE keeps
     * running while a connection is bound, so stopping it alone would not end it.
     */
    final void stopMainService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        stopService(new Intent(this.getBaseContext(), MainService.class));
    }

    /**
     * No duplicate check: adding the same listener twice makes it receive each notification twice.
     */
    public void registerServiceListener(ServiceListener l) {
        if (serviceListeners == null) {
            serviceListeners = new ArrayList<ServiceListener>();
        }
        serviceListeners.add(l);
    }

    public void unregisterServiceListener(ServiceListener l) {
        if (serviceListeners != null) {
            serviceListeners.remove(l);
        }
    }

    /**
     * The list is iterated directly, so a listener must not register or unregister inside
     * onServiceReady. Doing so would change the list during iteration.
     */
    public void notifyServiceConnected(MainService service) {
        if (serviceListeners != null) {
            Iterator<ServiceListener> it = serviceListeners.iterator();
            while (it.hasNext()) {
                it.next().onServiceReady(service);
            }
        }
    }

    /**
     * Has an effect only after the bind completed; otherwise it only logs.
     */
    public void requestRefresh() {
        if (serviceBound) {
            mainService.idle();
        } else {
            Log.e("ender", "service not bound yet");
        }
    }

    /**
     * Returns null when not bound. When bound but mainService is still null, it calls bindService
     * again and returns null for this call.
     */
    public MainService getBoundService() {
        if (serviceBound) {
            if (mainService == null) {
                bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
            return mainService;
        } else {
            return null;
        }
    }

    /**
     * Opens the search screen to bind a router, telling it the user is already logged in.
     */
    public void showBindPanel() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("already_login", true);
        startActivity(intent);
    }

    /**
     * Asks the router for its Wi-Fi settings (wifi_ap get); the reply goes to the callback as it
     * came.
     */
    public void requestSsidInfo(int deviceId, ResultCallback callback) {
        RouterApi.getInstance().getWifiAp(deviceId, mainService, callback);
    }

    /**
     * Asks the router for its main page; the reply goes to the callback as it came (MainFragment's
     * RefreshDataCallback parses and stores it).
     */
    public void requestRouterData(int deviceId, ResultCallback callback) {
        RouterApi.getInstance().getMainInfo(deviceId, mainService, callback);
    }

    /**
     * The flag is sent as its decimal string, for example 1700 becomes "1700". The Flagged variant
     * differs only in passing true instead of false to setAppBlack. The same false/true split
     * holds for sendRequest and sendRequestFlagged with setHostBlack.
     */
    public void sendTimedRequest(String account, long flag, int requestCore, ResultCallback callback) {
        RouterApi.getInstance().setAppBlack(requestCore, mainService, account, String.valueOf(flag), false, callback);
    }

    public void sendTimedRequestFlagged(String account, long flag, int requestCore, ResultCallback callback) {
        RouterApi.getInstance().setAppBlack(requestCore, mainService, account, String.valueOf(flag), true, callback);
    }

    public void sendRequest(String account, int requestCore, ResultCallback callback) {
        RouterApi.getInstance().setHostBlack(requestCore, mainService, account, false, callback);
    }

    public void sendRequestFlagged(String account, int requestCore, ResultCallback callback) {
        RouterApi.getInstance().setHostBlack(requestCore, mainService, account, true, callback);
    }

    /**
     * The plain variant enables rule-table security on the router and the Flagged variant disables
     * it. Both pass requestCore and the callback through unchanged.
     */
    public void sendCountRequest(int requestCore, ResultCallback callback) {
        RouterApi.getInstance().enableRuleTableSecurity(requestCore, mainService, callback);
    }

    public void sendCountRequestFlagged(int requestCore, ResultCallback callback) {
        RouterApi.getInstance().disableRuleTableSecurity(requestCore, mainService, callback);
    }

    /**
     * Unlike the RouterApi wrappers above, this one checks serviceBound and only logs when the
     * service is not bound.
     */
    public void sendServiceRequest(int requestCode, ResultCallback resultCallback) {
        if (serviceBound) {
            mainService.sendQuery(requestCode, resultCallback);
        } else {
            Log.e("ender", "service is not binded!");
        }
    }

    @Override
    protected void onPause() {
        // Marks the screen as hidden, then broadcasts "stop_refresh_terminal" and
        // "refresh_reminder" before the superclass pause and the analytics pause call.
        visible = false;
        resumed = false;
        if (localBroadcastManager != null) {
            localBroadcastManager.sendBroadcast(new Intent("stop_refresh_terminal"));
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() { //在 MainActivity 创建之后会回调
        // forceUpdate is cleared on every resume.
        AppConfig.getInstance().forceUpdate = false;
        resumed = true;
        LogUtil.d("ender", "kestrel test resume");
        visible = true;
        // Non-null unless onCreate threw before creating the manager. The connectivity receiver is
        // not registered again on this path.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
            localBroadcastManager.registerReceiver(finishReceiver, new IntentFilter("finish_main_activity"));
            localBroadcastManager.registerReceiver(kickOfflineReceiver, new IntentFilter("kick_offline"));
            localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh"));
            localBroadcastManager.registerReceiver(reminderReceiver, new IntentFilter("refresh_reminder"));
        }
        // Each resume asks listeners to refresh the terminal and the reminders.
        localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
        localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
        // Redraws all four tabs for currentPage, so dots changed while the screen was away show
        // up.
        updateTabs();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receivers and stops MainService before the statics are cleared.
        releaseReceivers();
        BelraLioApplication.isRunning = false;
        if (instance == this) {
            instance = null;
        }
        // Clears the shared pager only if it is this activity's own pager, so a newer instance's
        // pager survives an older instance's destroy.
        if (viewPager != null && viewPager == findViewById(R.id.pager)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Two presses within two seconds quit. For example, a press at 10000 ms with a stored 0
        // shows the toast and stores 10000. A press at 11500 ms (1500 apart) goes to
        // super.onBackPressed. A press at 12500 ms (2500 apart) would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            if (AppConfig.getInstance().isChunyunMode()) {
                AppUtils.showToast(this, false, getString(R.string.press_twice_to_quit));
            } else {
                AppUtils.showToast(this, false, getString(R.string.nochuyun_press_twice_to_quit));
            }
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Exactly one tab is highlighted for pages 0 to 3. Any other currentPage leaves all tabs as
     * they were.
     */
    public void updateTabs() {
        switch (currentPage) {
            case 0:
                setDiscoverUnfocused();
                setAccountUnfocused();
                setMainPageFocused();
                setSecurityUnfocused();
                break;
            case 1:
                setAccountUnfocused();
                setDiscoverFocused();
                setMainPageUnfocused();
                setSecurityUnfocused();
                break;
            case 2:
                setDiscoverUnfocused();
                setAccountUnfocused();
                setMainPageUnfocused();
                setSecurityFocused();
                break;
            case 3:
                setAccountFocused();
                setDiscoverUnfocused();
                setMainPageUnfocused();
                setSecurityUnfocused();
                break;
        }
    }

    /**
     * In the foreground with a device id above 0, it switches to the account page and opens
     * visitor mode there, or starts VisitorModeActivity when no pager exists. In the background,
     * it relaunches the app with type "vap", which onCreate turns into the delayed visitor-mode
     * check.
     */
    private void checkVisitorMode(Context context) {
        if (AppUtils.isAppInForeground(context)) {
            if (AppConfig.getInstance().getDeviceId(this) > 0) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                    // Asks the adapter for the page-3 item and casts it to AccountFragment, so
                    // page 3 must hold that type.
                    AccountFragment fragment = (AccountFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                    fragment.openVisitorMode();
                } else {
                    Intent intent = new Intent(context, VisitorModeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivityForResult(intent, REQUEST_VISITOR_MODE);
                }
            }
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.putExtra("type", "vap");
                context.startActivity(intent);
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Only stores the index; call updateTabs afterwards to redraw the tab bar.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isPageVisible() {
        return visible;
    }

    public void setPageVisible(boolean visible) {
        this.visible = visible;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the static pager seen by every instance and by showFirstPage.
     */
    public void setViewPager(ViewPager viewPager) {
        MainActivity.viewPager = viewPager;
    }

    /**
     * Also stops MainService through stopMainService, so calling this ends the service as well as
     * the receivers.
     */
    public void releaseReceivers() {
        stopMainService();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(finishReceiver);
            localBroadcastManager.unregisterReceiver(kickOfflineReceiver);
            localBroadcastManager.unregisterReceiver(reminderReceiver);
            localBroadcastManager.unregisterReceiver(refreshReceiver);
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after onCreate threw before registering it. The exception is
            // caught so that onDestroy continues.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        LogUtil.d("ender", "kestrel stop");
        // Every stop clears the token, and a "wendjia" server URL is cleared as well. Unless these
        // are set again, the next onCreate takes one of its restart branches.
        application = (BelraLioApplication) getApplication();
        lastLoginType = application.getServerUrl();
        if (lastLoginType.equals("wendjia")) {
            application.setServerUrl("");
        }
        application.setToken("");
        super.onStop();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    final void runBackgroundTask() {
        new MainPushRegisterTask(this).execute();
    }

    /**
     * Sets the token to null, not to the "" that onStop writes, then restarts from the launcher
     * entry and finishes. logoutAndRestartWithService also closes the service socket first when a
     * service is present.
     */
    public void logoutAndRestart() {
        ((BelraLioApplication) getApplication()).setToken(null);
        BelraLioApplication.isRunning = false;
        final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MainActivity.this.finish();
    }

    public void logoutAndRestartWithService() {
        ((BelraLioApplication) getApplication()).setToken(null);
        BelraLioApplication.isRunning = false;
        final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mainService != null) {
            mainService.closeSocket();
        }
        startActivity(intent);
        MainActivity.this.finish();
    }

    public void hideOverlay() {
        LogUtil.d("HIDEVIEW", "HIDEVIEW");
        // Broadcasts "refresh_terminal" only when the overlay exists.
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
            localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
        }
    }

    /**
     * Static, so it works without an instance and acts on whichever pager was set last. It does
     * nothing when the pager is null.
     */
    public static void showFirstPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }


    private static class ActivityHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        public ActivityHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing once the activity has been collected.
            final MainActivity mainActivity = activityRef.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case MSG_VISITOR_MODE:
                        // A message that arrives after waitingVisitor was cleared is dropped,
                        // which ends the one-second polling.
                        if (mainActivity.waitingVisitor) {
                            if (AppConfig.getInstance().getDeviceId(mainActivity) > 0) {
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(3);
                                }
                                // VisitorModeActivity is opened once, after which waitingVisitor
                                // is cleared so later messages are ignored.
                                mainActivity.startActivityForResult(new Intent(mainActivity, VisitorModeActivity.class), REQUEST_VISITOR_MODE);
                                mainActivity.waitingVisitor = false;
                            } else {
                                // No device known yet, check again later
                                removeMessages(MSG_VISITOR_MODE);
                                sendEmptyMessageDelayed(MSG_VISITOR_MODE, 1000);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Page 0 gives rgb(153, 153, 153) when the session is valid and rgb(70, 159, 239) when it is
     * not. Every other index, including values outside 0 to 3, keeps btn_blue.
     */
    private void updateStatusBarColor(int pageIndex) {
        int color = getResources().getColor(R.color.btn_blue);
        switch (pageIndex) {
            case 0:
                if (AppConfig.getInstance().isSessionValid()) {
                    color = Color.rgb(153, 153, 153);
                } else {
                    color = Color.rgb(70, 159, 239);
                }
                break;
            case 1:
                color = getResources().getColor(R.color.btn_blue);
                break;
            case 2:
                color = getResources().getColor(R.color.btn_blue);
                break;
            case 3:
                color = getResources().getColor(R.color.btn_blue);
                break;
        }
        // API 21 and up colours the window's status bar. API 19 and 20 paint the spacer that sits
        // under the translucent status bar. Below 19, the colour is not applied.
        if (Build.VERSION.SDK_INT >= 19) {//透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(color);
            } else {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                View view = findViewById(R.id.space);
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * Page 0 stays btn_blue when the pager is null or shows another item. On item 0, selected
     * gives rgb(70, 159, 239) and unselected gives rgb(153, 153, 153). For example, (0, true) with
     * the pager on item 0 gives the blue. Pages 1 to 3 always give btn_blue.
     */
    public void updateStatusBarColorForTab(int pageIndex, boolean selected) {
        int color = getResources().getColor(R.color.btn_blue);
        switch (pageIndex) {
            case 0:
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        if (selected) {
                            color = Color.rgb(70, 159, 239);
                        } else {
                            color = Color.rgb(153, 153, 153);
                        }
                    } else {
                        color = getResources().getColor(R.color.btn_blue);
                    }
                }
                break;
            case 1:
                color = getResources().getColor(R.color.btn_blue);
                break;
            case 2:
                color = getResources().getColor(R.color.btn_blue);
                break;
            case 3:
                color = getResources().getColor(R.color.btn_blue);
                break;
        }
        if (Build.VERSION.SDK_INT >= 19) {//透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(color);
            } else {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                View view = findViewById(R.id.space);
                view.setBackgroundColor(color);
            }
        }
    }
}
