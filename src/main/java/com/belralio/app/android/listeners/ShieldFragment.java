/*
 * Shows the router's security shield: an on/off switch, a scanner animation while protection is
 * on, and badge counts for five kinds of intercepted URLs. onActivityCreated registers four
 * local-broadcast receivers and calls refreshPage, which binds the row and switch listeners. When
 * a device id is stored, refreshPage also asks RouterApi for the shield status and the activity
 * for interception counts. Replies arrive in the callback classes, which call showProtectingState,
 * showShieldOff or setCountText. The enabled flag records the state last shown and decides whether
 * a switch tap sends an enable or a disable request.
 */
package com.belralio.app.android.listeners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ShieldFragment extends Fragment {

    MainActivity activity;
    /**
     * This is the bound service taken from the activity, reread by setupSwitch and refreshPage. It
     * can be null, which fetchShieldStatus checks before sending.
     */
    MainService service;
    private LocalBroadcastManager broadcastManager;

    ImageView scannerUp;
    ImageView scannerDown;
    ImageView switchButton;
    private ImageView switchBackground;

    private ImageView shieldBackground;
    private TextView statusClose;
    private TextView statusOn;
    private TextView statusProtecting;

    private RelativeLayout fraudUrl;
    private RelativeLayout virusUrl;
    private RelativeLayout fakeUrl;
    private RelativeLayout pornUrl;
    private RelativeLayout illegalUrlContainer;

    TextView fraudCount;
    TextView virusCount;
    TextView fakeCount;
    TextView pornCount;
    TextView illegalCount;

    private BelraLioApplication app;
    /**
     * Set only in showProtectingState and showShieldOff, and read by toggleShield to choose
     * between disable and enable.
     */
    private boolean enabled;

    /**
     * Both are created in showProtectingState, and each one's listener starts the other at its
     * end.
     */
    Animation scannerDownAnimation;
    Animation scannerUpAnimation;

    /**
     * Set by showShieldOff to end the up/down scanner loop when the running pass finishes;
     * showProtectingState clears it.
     */
    boolean scannerStopped;

    private BroadcastReceiver boundDeviceReceiver = new RefreshBoundDeviceReceiver(this);
    private BroadcastReceiver connectionResumedReceiver = new ConnectionResumedReceiver(this);
    /**
     * The field names do not match the classes: this NetworkChangeReceiver is registered for
     * "refresh_shield_page".
     */
    private BroadcastReceiver refreshShieldReceiver = new NetworkChangeReceiver(this);
    /**
     * This RefreshShieldReceiver is registered for "connection_lost" and swaps the switch handler
     * for a disconnect toast.
     */
    private BroadcastReceiver connectionLostReceiver = new RefreshShieldReceiver(this);

    /**
     * Registered with the activity in refreshPage and removed in onDestroyView().
     */
    private ServiceListener interceptionListener = new ServiceBinderCallback(this);

    public static ShieldFragment newInstance() {
        ShieldFragment fragment = new ShieldFragment();
        return fragment;
    }

    /**
     * Only looks up views. Everything that needs the activity happens in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shield_page, container, false);

        shieldBackground = (ImageView) view.findViewById(R.id.shield_bg);
        switchBackground = ((ImageView) view.findViewById(R.id.shield_switch_bg));
        scannerDown = (ImageView) view.findViewById(R.id.scanner_down);
        scannerUp = (ImageView) view.findViewById(R.id.scanner_up);
        switchButton = (ImageView) view.findViewById(R.id.shield_switch);
        statusClose = (TextView) view.findViewById(R.id.shield_status_close);
        statusOn = (TextView) view.findViewById(R.id.shield_status_on);
        statusProtecting = (TextView) view.findViewById(R.id.shield_status_on_protecting);

        fraudUrl = (RelativeLayout) view.findViewById(R.id.fraud_url);
        virusUrl = (RelativeLayout) view.findViewById(R.id.virus_url);
        fakeUrl = (RelativeLayout) view.findViewById(R.id.fake_url);
        pornUrl = (RelativeLayout) view.findViewById(R.id.porn_url);
        illegalUrlContainer = (RelativeLayout) view.findViewById(R.id.illegal_url);

        fraudCount = (TextView) view.findViewById(R.id.fraud_count);
        virusCount = (TextView) view.findViewById(R.id.virus_count);
        fakeCount = (TextView) view.findViewById(R.id.fake_count);
        pornCount = (TextView) view.findViewById(R.id.porn_count);
        illegalCount = (TextView) view.findViewById(R.id.illegal_count);

        return view;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) this.getActivity();
        app = (BelraLioApplication) activity.getApplicationContext();
        // All four receivers registered here are unregistered in onDestroyView().
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(boundDeviceReceiver, new IntentFilter("refresh_binded_device"));
        broadcastManager.registerReceiver(refreshShieldReceiver, new IntentFilter("refresh_shield_page"));
        broadcastManager.registerReceiver(connectionResumedReceiver, new IntentFilter("connection_resumed"));
        broadcastManager.registerReceiver(connectionLostReceiver, new IntentFilter("connection_lost"));

        // Initial load. The receivers registered above repeat parts of it later.
        refreshPage();
    }

    /**
     * Sets activity as soon as the fragment attaches, before onActivityCreated, which sets it
     * again.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = (MainActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Rereads service before installing the toggle handler. ConnectionResumedReceiver calls this
     * to undo the disconnect handler that RefreshShieldReceiver installs.
     */
    final void setupSwitch() {
        service = activity.getBoundService();
        switchButton.setOnClickListener(new ShieldSwitchClickListener(this));
    }

    /**
     * Runs from onActivityCreated and on the bound-device broadcast. Status and counts are
     * requested only when a device id above 0 is stored; otherwise the page keeps its current
     * state.
     */
    public void refreshPage() {
        service = activity.getBoundService();
        if (activity == null) {
            return;
        }
        setupSwitch();
        fraudUrl.setOnClickListener(new NoOpClickListener(this));
        virusUrl.setOnClickListener(new NoOpClickListener2(this));
        fakeUrl.setOnClickListener(new NoOpClickListener3(this));
        pornUrl.setOnClickListener(new PornUrlClickListener(this));
        illegalUrlContainer.setOnClickListener(new IllegalUrlClickListener(this));
        if (activity != null) {
            activity.registerServiceListener(interceptionListener);
        }

        if (AppConfig.getInstance().getDeviceId(getActivity()) > 0) {
            fetchShieldStatus(service);
            loadInterceptionCounts();
        }
    }

    /**
     * Rereads the activity and sends no request if it is gone or no device id above 0 is stored.
     * The reply goes to InterceptionCallback.
     */
    public void loadInterceptionCounts() {
        activity = (MainActivity) getActivity();
        if (activity == null || AppConfig.getInstance().getDeviceId(getActivity()) <= 0) {
            return;
        }
        activity.sendServiceRequest(AppConfig.getInstance().getDeviceId(getActivity()), new InterceptionCallback(this));
    }

    /**
     * Disables the switch and shows loading until a callback answers. When enabled is true it
     * sends a disable request, otherwise an enable request.
     */
    final void toggleShield() {
        switchButton.setEnabled(false);
        AppUtils.showLoading(activity);
        if (enabled) {
            RouterApi.getInstance().disableRuleTableSecurity(AppConfig.getInstance().getDeviceId(getActivity()), service, new DisableShieldCallback(this));
        } else {
            RouterApi.getInstance().enableRuleTableSecurity(AppConfig.getInstance().getDeviceId(getActivity()), service, new EnableShieldCallback(this));
        }
    }

    /**
     * Takes the service as an argument so callers pass the one they just reread. A null service
     * only logs; otherwise ShieldStatusCallback shows on or off from the reported security flag.
     */
    void fetchShieldStatus(MainService service) {

        if (service != null) {
            RouterApi.getInstance().getRuleTableSecurity(AppConfig.getInstance().getDeviceId(getActivity()), service, new ShieldStatusCallback(this));
        } else {
            Log.e("ender", "service is null!");
        }
    }

    /**
     * The enabled guard keeps repeated status replies from restarting the fade-in animations, so
     * only the first call after an off state runs them. It attaches the alternating listeners to
     * both scanner animations but starts neither of them here.
     */
    final void showProtectingState() {
        if (!enabled) {

            enabled = true;

            this.shieldBackground.setVisibility(View.VISIBLE);
            shieldBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_in));

            switchBackground.setVisibility(View.VISIBLE);
            Animation bgAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
            bgAnimation.setAnimationListener(new SwitchBackgroundAnimationListener(this));
            switchBackground.startAnimation(bgAnimation);

            statusClose.setVisibility(View.GONE);

            statusOn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shield_status_text_move_bottom_up));
            statusOn.setVisibility(View.VISIBLE);
            statusProtecting.setVisibility(View.VISIBLE);

            scannerDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.scanner_move_down);
            scannerUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.scanner_move_up);

            // Cleared before the listeners are attached, so the loop keeps running once it has
            // started.
            scannerStopped = false;

            scannerDownAnimation.setAnimationListener(new ScannerDownAnimationListener(this));
            scannerUpAnimation.setAnimationListener(new ScannerUpAnimationListener(this));
        }
    }

    /**
     * This has no guard, unlike showProtectingState, so every off reply plays the fade-out
     * animations again.
     */
    final void showShieldOff() {
        enabled = false;
        shieldBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out));
        switchBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out));

        // Stops the loop: the running scanner's listener sees this flag in onAnimationEnd and does
        // not start the other scanner.
        scannerStopped = true;

        statusClose.setVisibility(View.VISIBLE);

        statusOn.setVisibility(View.GONE);
        statusProtecting.setVisibility(View.GONE);

        scannerDown.clearAnimation();
        scannerUp.clearAnimation();
    }

    /**
     * A positive count shows its number on a red circle. Zero or a negative count shows "0" on a
     * green background; for example, -1 displays as 0.
     */
    void setCountText(int count, TextView textView) {
        if (count > 0) {
            textView.setText(String.valueOf(count));
            textView.setBackgroundResource(R.drawable.red_circle);
        } else {
            textView.setText("0");
            textView.setBackgroundResource(R.drawable.round_green_bg);
        }
    }

    /**
     * Unregisters all four receivers and the service listener, so broadcasts and service updates
     * stop reaching the released views.
     */
    @Override
    public void onDestroyView() {
        broadcastManager.unregisterReceiver(boundDeviceReceiver);
        broadcastManager.unregisterReceiver(refreshShieldReceiver);
        broadcastManager.unregisterReceiver(connectionResumedReceiver);
        broadcastManager.unregisterReceiver(connectionLostReceiver);
        if (activity != null) {
            activity.unregisterServiceListener(interceptionListener);
        }
        super.onDestroyView();
    }
}
