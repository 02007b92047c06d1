/*
 * Runs the Discover page: it inflates seven text entries, then enables or disables them depending
 * on the bound device id and the session check. onActivityCreated registers a local
 * "refresh_binded_device" receiver and a service listener, and both call updateDiscoverButtons()
 * to re-evaluate the entries. Clicks on enabled entries go to DiscoverItemClickListener, which
 * fills the package-private fields cachedTemp, deviceId and savedDeviceId and calls back into
 * checkLoveTrackVersion, checkLoveGiftVersion or openAnlyLl. onCreateView must run before
 * onActivityCreated, because the latter reads the views that onCreateView looks up.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.AnlyLlActivity;
import com.belralio.app.android.activities.LoveGiftActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.WebViewActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.VersionChecker;
import com.belralio.app.company.android.R;

public class DiscoverFragment extends Fragment {

    /**
     * Looked up in onCreateView. updateDiscoverButtons replaces their listeners and icons, so it
     * needs the views to exist first.
     */
    private TextView testSpeedText, loveTrackText, loveGiftText, networkImprovedText, selfishText, adjustWifiText, anlyLlText;

    /**
     * Gift reminder badge, shown while AppConfig.shouldShowGift() is true. onLoveGiftClick hides
     * it after the gift page is opened.
     */
    private View giftReminderView;

    /**
     * Registered with LocalBroadcastManager in onActivityCreated and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver refreshReceiver = new DeviceRefreshReceiver(this);

    private LocalBroadcastManager broadcastManager;

    /**
     * Set in onActivityCreated. The listener and callback classes in this package read it as the
     * context for intents, toasts and loading dialogs.
     */
    MainActivity activity;

    private BelraLioApplication app;

    /**
     * Cached firmware version read from AppConfig.getPushToken() by DiscoverItemClickListener. It
     * is passed to the version checks when it belongs to the current device.
     */
    String cachedTemp;

    /**
     * Device id the current click is for. After a successful fetch, the firmware callbacks store
     * it with setCurrentIndex.
     */
    int deviceId;

    /**
     * Device id the cached version was fetched for (AppConfig.getCurrentIndex()). When it differs
     * from deviceId, a new firmware fetch is made.
     */
    int savedDeviceId;

    /**
     * Calls updateDiscoverButtons() each time the main service connects, so the entries follow
     * device data that arrives after the view is built.
     */
    private ServiceListener serviceListener = new ServiceStateListener(this);

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    public DiscoverFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.discover_page, container, false);
        networkImprovedText = (TextView) rootView.findViewById(R.id.network_improved);
        selfishText = (TextView) rootView.findViewById(R.id.selfish);
        testSpeedText = (TextView) rootView.findViewById(R.id.test_speed);
        adjustWifiText = (TextView) rootView.findViewById(R.id.adjust_wifi);
        loveTrackText = (TextView) rootView.findViewById(R.id.love_track);
        loveGiftText = (TextView) rootView.findViewById(R.id.love_gift);
        // Only the non-company build relabels the gift entry; the company build keeps the layout's
        // text.
        if (!AppConfig.getInstance().isCompanyVersion()) {
            loveGiftText.setText("示例商城");
        }
        giftReminderView = rootView.findViewById(R.id.gift_reminder);
        anlyLlText = (TextView) rootView.findViewById(R.id.anly_ll);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver and service listener registered below are released again in onDestroyView().
        activity = (MainActivity) getActivity();
        app = (BelraLioApplication) activity.getApplicationContext();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh_binded_device"));
        if (activity != null) {
            activity.registerServiceListener(serviceListener);
        }
        // The reminder visibility is decided once here; after that, only onLoveGiftClick changes
        // it.
        if (AppConfig.getInstance().shouldShowGift(activity)) {
            giftReminderView.setVisibility(View.VISIBLE);
        } else {
            giftReminderView.setVisibility(View.GONE);
        }
        // First evaluation of the entries; later ones come from the receiver and the service
        // listener.
        updateDiscoverButtons();
    }

    private void showSetWifiPasswordBubble(Boolean b) {
        LogUtil.d("ender", "showSetWifiPasswordBubble");
        if (activity != null) {
            activity.showPasswordTips();
        }
    }

    /**
     * Each call installs a fresh listener on all seven entries and sets new icons. Example: a
     * device id of 0 takes the early-return branch whatever the session check returns. A positive
     * id with isSessionValid() false takes the enabled branch.
     */
    final void updateDiscoverButtons() {
        if (AppConfig.getInstance().getDeviceId(getActivity()) <= 0 || AppConfig.getInstance().isSessionValid()) {
            // Entries are disabled: clicks only show a hint and the icons are greyed out
            View.OnClickListener onClickListener = new OfflineClickListener(this);
            loveTrackText.setOnClickListener(onClickListener);
            loveGiftText.setOnClickListener(onClickListener);
            networkImprovedText.setOnClickListener(onClickListener);
            selfishText.setOnClickListener(onClickListener);
            testSpeedText.setOnClickListener(onClickListener);
            adjustWifiText.setOnClickListener(onClickListener);
            anlyLlText.setOnClickListener(onClickListener);
            // Each greyed icon is decoded from its resource, passed through AppUtils.toGrayscale
            // and set in the left slot only. No right-hand enter arrow is set here, unlike the
            // enabled branch.
            loveGiftText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.lovegift))), null, null, null);
            loveTrackText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.lovetrack))), null, null, null);
            networkImprovedText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_network_improved))), null, null, null);
            selfishText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_selfish))), null, null, null);
            testSpeedText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_test_speed))), null, null, null);
            adjustWifiText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_adjust_wifi))), null, null, null);
            return;
        }
        // A single DiscoverItemClickListener serves every entry and dispatches on the clicked
        // view's id.
        View.OnClickListener onClickListener = new DiscoverItemClickListener(this);
        loveTrackText.setOnClickListener(onClickListener);
        loveGiftText.setOnClickListener(onClickListener);
        networkImprovedText.setOnClickListener(onClickListener);
        selfishText.setOnClickListener(onClickListener);
        testSpeedText.setOnClickListener(onClickListener);
        adjustWifiText.setOnClickListener(onClickListener);
        anlyLlText.setOnClickListener(onClickListener);
        // Sets the left icon and the ic_enter_selector arrow on the right; 0 leaves the top and
        // bottom slots empty. The anly_ll entry's icon is not changed in either branch.
        loveTrackText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lovetrack, 0, R.drawable.ic_enter_selector, 0);
        loveGiftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lovegift, 0, R.drawable.ic_enter_selector, 0);
        networkImprovedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_network_improved, 0, R.drawable.ic_enter_selector, 0);
        selfishText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selfish, 0, R.drawable.ic_enter_selector, 0);
        testSpeedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_speed, 0, R.drawable.ic_enter_selector, 0);
        adjustWifiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_adjust_wifi, 0, R.drawable.ic_enter_selector, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DiscoverItemClickListener starts the speed test activities with request code 11, so
        // returning from them hides the loading indicator.
        if (requestCode == 11) {
            AppUtils.hideLoading();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        if (activity != null) {
            activity.unregisterServiceListener(serviceListener);
        }
        // Pairs with the registration in onActivityCreated, which is the only place
        // broadcastManager is set.
        broadcastManager.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    // Love track needs router firmware 1.20.0 or newer
    void checkLoveTrackVersion(String version) {
        // The callback gets whether the version is lower, then shows a toast or opens the love
        // track page.
        VersionChecker.compareVersions(version, "1.20.0", new LoveTrackVersionCallback(this));
    }

    /**
     * Reached after the firmware check passes; isAdded() stops the navigation if the fragment was
     * detached while the check ran.
     */
    final void onLoveGiftClick() {
        if (isAdded()) {
            // Company builds open LoveGiftActivity; other builds open WebViewActivity.
            if (AppConfig.getInstance().isCompanyVersion()) {
                startActivity(new Intent(activity, LoveGiftActivity.class));
            } else {
                Intent i = new Intent(activity, WebViewActivity.class);
                startActivity(i);
            }
            // On the first visit, hides the badge and records the gift as received so
            // shouldShowGift() no longer passes. It then refreshes the tabs and sends two local
            // broadcasts.
            if (AppConfig.getInstance().shouldShowGift(activity)) {
                giftReminderView.setVisibility(View.GONE);
                AppConfig.getInstance().markGiftReceived(activity);
                activity.updateTabs();
                broadcastManager.sendBroadcast(new Intent("refresh_reminder"));
                broadcastManager.sendBroadcast(new Intent("connection_resumed"));
            }
        }
    }

    // Love gift needs router firmware 1.20.0 or newer
    void checkLoveGiftVersion(String version) {
        // On success the callback calls onLoveGiftClick().
        VersionChecker.compareVersions(version, "1.20.0", new LoveGiftVersionCallback(this));
    }

    /**
     * Called straight from the click listener, with no firmware check.
     */
    final void openAnlyLl() {
        startActivity(new Intent(getActivity(), AnlyLlActivity.class));
    }
}
