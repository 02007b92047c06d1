/*
 * Handles the reply to an add or refresh request for a study site. On code 0 in add mode, it
 * parses the JSON reply and rejects the listed error values. Otherwise it stores the returned id,
 * appends the site to the application's list and closes the screen with result code 11. Outside
 * add mode it only refreshes the adapters.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AddMannalWebsiteResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 添加结果回调
 *
 */
class AddWebsiteCallback implements ResultCallback {


    AddWebsiteCallback(AddWebsiteActivity activity, StudySite site, boolean isAdded) {
        this.activity = activity;
        this.site = site;
        this.addMode = isAdded;
    }

    @Override
    public void onResult(int code, Object data) {
        // The loading indicator is hidden for every reply. A non-zero code changes nothing else.
        AppUtils.hideLoading();
        LogUtil.d("ender", "addWebSite data = " + data);
        if (0 == code) {
            // The site is marked added before parsing. The error branches below reset the mark,
            // and a null parse result returns with the mark still set.
            site.setAdded(true);
            if (addMode) {
                AddMannalWebsiteResponse resp = JSON.parseObject((String)data, AddMannalWebsiteResponse.class);
                if (resp == null) {
                    return ;
                }

                // Error values 10004, 10006 and 10003 show a toast, clear the added mark and
                // return. The site is not stored and the screen stays open.
                switch (resp.getError()){
                    case 10004:
                        AppUtils.showToast(activity, false, activity.getResources().getString(R.string.url_exist));
                        site.setAdded(false);
                        return;
                    case 10006:
                        AppUtils.showToast(activity, false, activity.getResources().getString(R.string.container_filled));
                        site.setAdded(false);
                        return;
                    case 10003:
                        AppUtils.showToast(activity, false, activity.getResources().getString(R.string.out_of_memory));
                        site.setAdded(false);
                        return;
                    default:
                        break;
                }

                site.setId(resp.getId());
                // The application reference is looked up here when the activity has not set it
                // yet.
                if (activity.app == null){
                    activity.app = (BelraLioApplication) activity.getApplication();
                }
                activity.app.getStudySites().add(site);

                Intent intent = new Intent();
                // The caller receives result code 11 with an empty intent, then the screen closes.
                activity.setResult(11, intent);
                activity.finish();
            } else {
                activity.refreshAdapters();
            }
        }
    }

    final AddWebsiteActivity activity;

    private final StudySite site;

    private final boolean addMode;
}
