/*
 * Lists the apps of one limit mode for one terminal, split into a whitelist tab and a blocked tab.
 * loadApps asks the router for the terminal's apps, and applyAppList handles the answer.
 * applyAppList keeps the apps of this mode, fills in names and icons, splits and sorts them, and
 * builds one adapter per tab. refreshAdapters shows the tab chosen by showBlockedList. setAppLimit
 * sends one app's whitelist flag change.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.AppListAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigLimitModeActivity extends BaseActivity {
    private int modeId;
    private String terminalMac;

    private ListView appList;
    private ImageView backView;
    RelativeLayout allowLayout;
    RelativeLayout limitLayout;
    TextView allowText;
    TextView limitText;
    private TextView titleView;
    private TextView noAppsView;
    View allowDivider;
    View limitDivider;
    private String limitTitle;

    List<App> allApps = new ArrayList<>();
    List<App> whitelistApps = new ArrayList<>();
    List<App> blockedApps = new ArrayList<>();
    AppListAdapter whitelistAdapter;
    AppListAdapter blockedAdapter;

    /**
     * False by default, so the whitelist tab shows first. This matches the light-blue background
     * given to allowLayout in initViews.
     */
    boolean showBlockedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.limit_mode);
        if (!AppConfig.getInstance().isChuyunRouter()) {
            ImageView showChuyun = (ImageView) findViewById(R.id.show_chuyun);
            showChuyun.setVisibility(View.GONE);
        }
        setupToolbar();

        // Defaults to 0 when the extra is missing, which keeps only ids below 1 000 000 in
        // applyAppList.
        modeId = getIntent().getIntExtra("mode_id", 0);
        terminalMac = getIntent().getStringExtra("terminal_mac");
        limitTitle = getIntent().getStringExtra("limit_mode_title");

        serviceCallback = new LimitModeServiceListener(this);
    }

    final void initViews() {
        appList = (ListView) findViewById(R.id.app_list);
        backView = (ImageView) findViewById(R.id.back);
        allowLayout = (RelativeLayout) findViewById(R.id.allow);
        limitLayout = (RelativeLayout) findViewById(R.id.limit);
        allowDivider = findViewById(R.id.allow_divider);
        limitDivider = findViewById(R.id.limit_divider);
        allowText = (TextView) findViewById(R.id.allow_text);
        limitText = (TextView) findViewById(R.id.limit_text);
        noAppsView = (TextView) findViewById(R.id.no_available_apps);

        titleView = (TextView) findViewById(R.id.title);
        // A missing title extra makes the text start with "null".
        titleView.setText(limitTitle + getString(R.string.limit));

        backView.setOnClickListener(new LimitModeCloseListener(this));
        allowLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        allowLayout.setOnClickListener(new LimitModeWhitelistTabListener(this));
        limitLayout.setOnClickListener(new LimitModeBlacklistTabListener(this));
    }

    final void loadApps() {
        AppUtils.showLoading(this);
        RouterApi.getInstance().getHostAppById(AppConfig.getInstance().getDeviceId(this), service, terminalMac, null, new AppListCallback(this));
    }

    void applyAppList(AppResponse appResponse) {
        LogUtil.d("devlog", "getApps succeed mMid = " + modeId);
        List<App> apps = appResponse.getApps();
        allApps.clear();
        for (App app : apps) {
            // Integer division gives the mode from the id. For example, id 3 004 521 divided by 1
            // 000 000 is 3, so the app is kept only when modeId is 3.
            if (app.getId()/1000000 == modeId) {
                allApps.add(app);
            }
        }
        LogUtil.d("devlog", "getApps succeed mTotalListApps size = " + allApps.size());
        whitelistApps.clear();
        blockedApps.clear();
        String appImgURL = AppConfig.getInstance().getAppImgUrl(this);
        // Here app is the activity's own field. The loop variables of the same name exist only
        // inside their loops.
        List<AppInfo> appsInfo = app.getAppInfos();
        if (allApps != null) {
            for (App app : allApps) {
                boolean shouldLoadIcon = true;
                // The first info entry with the same id supplies the name and the icon, which is
                // the base image URL plus the image path. If nothing matches, the info is fetched
                // by id asynchronously and the app keeps its current name and icon for now.
                for (AppInfo appInfo : appsInfo) {
                    if (app.getId() == appInfo.getId()) {
                        app.setIcon(appImgURL + appInfo.getImg());
                        app.setName(appInfo.getName());
                        shouldLoadIcon = false;
                        break;
                    }
                }
                if (shouldLoadIcon){
                    loadAppIcon(app.getId());
                }
                // Each app goes into exactly one list, chosen by its whitelist flag.
                if (app.isInWhitelist()) {
                    whitelistApps.add(app);
                } else {
                    blockedApps.add(app);
                }
            }
        }
        // All three lists are sorted by App's natural ordering, so order on screen does not depend
        // on the router's order.
        Collections.sort(allApps);
        Collections.sort(whitelistApps);
        Collections.sort(blockedApps);
        // Blocked apps get the toggle-on listener and whitelisted apps get the toggle-off
        // listener. New adapters replace any earlier ones on each call.
        blockedAdapter = new AppListAdapter(this, blockedApps, new LimitModeToggleOnListener(this));
        whitelistAdapter = new AppListAdapter(this, whitelistApps, new LimitModeToggleOffListener(this));

        refreshAdapters();
    }

    final void setAppLimit(long appId, boolean limit) {
        AppUtils.showLoading(this);
        RouterApi.getInstance().setAppWhite(AppConfig.getInstance().getDeviceId(this), service, terminalMac, String.valueOf(appId), limit, new AppFlagUpdateCallback(this, appId, limit));
    }

    private void loadAppIcon(long appId) {
        // The request URL is the app-info base URL with the numeric id appended directly.
        HttpUtils.getAsync(AppConfig.getInstance().getAppInfUrl(this)+appId, new AppInfoCallback(this));
    }

    /**
     * Calls getAdapter().getCount() at the end, so it needs applyAppList to have built the adapter
     * for the current tab.
     */
    final void refreshAdapters() {
        if (whitelistAdapter != null) {
            whitelistAdapter.notifyDataSetChanged();
        }
        if (blockedAdapter != null) {
            blockedAdapter.notifyDataSetChanged();
        }
        if (showBlockedList) {
            appList.setAdapter(blockedAdapter);
        } else {
            appList.setAdapter(whitelistAdapter);
        }

        // An empty tab shows the no-apps label instead of a blank list.
        if (appList.getAdapter().getCount() == 0) {
            noAppsView.setVisibility(View.VISIBLE);
        } else {
            noAppsView.setVisibility(View.GONE);
        }
    }

}
