/*
 * Processes a main-page refresh reply for MainFragment: it parses a MainResponse, updates the
 * speed chart and fills app names and icons. It then prunes unnamed apps, stores the response and
 * reschedules the next refresh. Names and icons come from the stored study-site list for two id
 * ranges and from cached AppInfo JSON otherwise, and a request is issued when the cache has no
 * usable entry. Error 10007 starts a same-Wi-Fi check whose callback, DeviceRequestCallback, may
 * log in again. Whatever the result code, it ends by broadcasting refresh_router_data and queuing
 * MSG_WHAT_REFRESH_DATA one second later.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;

import java.util.Iterator;
import java.util.List;

class RefreshDataCallback
        implements ResultCallback {
    final MainFragment owner;
    /**
     * Passed unchanged to checkSameWifi when the reply reports error 10007.
     */
    private final int requestType;

    RefreshDataCallback(MainFragment fragment, int requestType)
    {
        this.owner = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onResult(int resultCode, Object data)
    {
        LogUtil.d("refreshData", "refreshData  = " + data);
        LogUtil.d("lumi refreshdata1");
        if (resultCode == 0)
        {
            // Success hides the offline layout and clears the session flag, which the list click
            // listeners need to be false before they act.
            this.owner.offlineLayout.setVisibility(View.GONE);
            AppConfig.getInstance().setSessionValid(false);
            LogUtil.d("lumi refreshdata2");

            MainResponse response = null;
            // A JSONException leaves response null, which skips the processing block; the later
            // steps check for null themselves.
            try {
                response = JSON.parseObject((String)data, MainResponse.class);
            } catch (JSONException e) {
                response = null;
            }

            if ((this.owner.application == null) || (response == null))
            {
                Log.e("rowan", "refresh mainpage mApplication==null");
            }
            else {
                this.owner.mainHandler.removeMessages(MainFragment.MSG_WHAT_CHECK_APP);
                MainActivity activity = (MainActivity) this.owner.getActivity();
                // Error 10007 with a bound service: a known user id (not -1) starts the same-Wi-Fi
                // check, otherwise the fragment refreshes its device id.
                if ((response.getError() == 10007) && (activity != null) && (activity.getBoundService() != null)) {
                    if (activity.getBoundService().getUserId() != -1) {
                        RouterApi.getInstance().checkSameWifi(activity, this.requestType, new DeviceRequestCallback(this));

                    }
                    else {
                        this.owner.refreshDeviceId();

                    }
                }

                String imgUrl = AppConfig.getInstance().getAppImgUrl(this.owner.getActivity());
                // BindDeviceCallback reads this flag to suppress its toasts and then clears it.
                this.owner.application.setLoaded(true);
                List terminals = response.getTerminals();
                // Cancelling the refresh timer also sets refreshing to true; the notice timer is
                // only cancelled and cleared.
                if (this.owner.timer != null) {
                    this.owner.timer.cancel();
                    this.owner.refreshing = true;
                    this.owner.timer = null;
                }
                if (this.owner.noticeTimer != null) {
                    this.owner.noticeTimer.cancel();
                    this.owner.noticeTimer = null;
                }

                int speed = response.getCur_speed();
                // History holds at most 30 samples: with 30 present, the oldest is removed before
                // the append, so the size stays 30.
                if (this.owner.speedHistory.size() > 29)
                    this.owner.speedHistory.remove(0);
                this.owner.speedHistory.add(Integer.valueOf(speed));
                this.owner.drawSpeedChart(this.owner.speedHistory, response.getTotal_speed());

                if (terminals != null)
                {
                    String json = (String)data;
                    Iterator terminalIterator = terminals.iterator();
                    while (terminalIterator.hasNext()) {
                        List apps = ((Terminal)terminalIterator.next()).getApps();
                        if (apps != null) {
                            Iterator appIterator = apps.iterator();
                            while (appIterator.hasNext()) {
                                App app = (App)appIterator.next();
                                long id = app.getId();
                                String appInfoJson;
                                // Integer division picks the lookup: id 2100012 / 100000 = 21 and
                                // id 2500000 / 1000000 = 2 both use the study-site list, while id
                                // 3000001 goes to the cached AppInfo. The loop checks every site,
                                // so if several share an id the last one wins.
                                if (id / 100000L == 21L) {

                                    for (StudySite site: AppConfig.getInstance().getStudyWebSiteList(this.owner.getActivity())) {
                                        if (id == site.getId()) {
                                            app.setIcon(site.getImg_url());
                                            app.setName(site.getName());
                                        }
                                    }

                                }
                                else if (id / 1000000L ==2){
                                    for (StudySite site: AppConfig.getInstance().getStudyWebSiteList(this.owner.getActivity())) {
                                        if (id == site.getId()) {
                                            app.setIcon(site.getImg_url());
                                            app.setName(site.getName());
                                        }
                                    }

                                }else {
                                    // Cached AppInfo supplies the name and an image path appended
                                    // to imgUrl. An empty, missing or unparseable entry triggers
                                    // requestWithTimestamp for that id and leaves the app unnamed
                                    // for this pass.
                                    appInfoJson = AppConfig.getInstance().getAppInfo(app.getId(), this.owner.getActivity());
                                    if ((appInfoJson != null) && (appInfoJson.length() > 0)) {
                                        AppInfo appInfo = null;
                                        try {
                                            appInfo = (AppInfo) JSON.parseObject(appInfoJson, AppInfo.class);
                                        } catch (JSONException e) {
                                            appInfo = null;
                                        }
                                        if (appInfo == null) {
                                            LogUtil.d("lumi  asd");
                                            RouterApi.requestWithTimestamp(app.getId(), this.owner.application, this.owner.getActivity());
                                        } else {
                                            app.setIcon(imgUrl + appInfo.getImg());
                                            app.setName(appInfo.getName());
                                        }
                                    } else {
                                        LogUtil.d("lumi  asd");
                                        RouterApi.requestWithTimestamp(app.getId(), this.owner.application, this.owner.getActivity());
                                    }

                                }

                            }
                        }
                    }
                }
            }

            // Null apps and apps with empty names are removed, except that a non-null app is
            // labelled with its id while a popup is showing. After a removal j steps back so the
            // shifted element is not skipped: for [A, "", B], removing index 1 gives [A, B], and B
            // is then checked at index 1.
            if ((response != null) && (response.getTerminals() != null) && (response.getTerminals().size() > 0)) {
                Iterator it = response.getTerminals().iterator();
                while (it.hasNext()) {
                    Terminal temp = (Terminal) it.next();
                    if (temp != null && temp.getApps() != null && temp.getApps().size() > 0) {
                        for (int j = 0; j < temp.getApps().size(); j++) {
                            App temp1 = temp.getApps().get(j);
                            if (temp1 == null || temp1.getName() == null || temp1.getName().length() == 0) {
                                if (this.owner.popupShowing && temp1 != null) {
                                    temp1.setName(temp1.getId() + "");
                                } else {
                                    temp.getApps().remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                }
            }


            // The response is stored on the application even when the fragment is hidden; hiding
            // the overlay and saving the offline copy, keyed by the stored device id, happen only
            // while it is visible.
            if (response != null) {

                if (this.owner.application != null) {
                    this.owner.application.setMainResponse(response);
                }
                MainActivity mainActivity = (MainActivity) this.owner.getActivity();
                if (this.owner.isVisible()) {
                    if ((mainActivity.hideView != null) && (mainActivity.hideView.getVisibility() == View.VISIBLE)) {
                        mainActivity.hideOverlay();
                    }

                    AppConfig.getInstance().saveOfflineResponse(response, this.owner.getActivity(), AppConfig.getInstance().getDeviceId(this.owner.getActivity()));

                }
            }
        }else {
            // A failed request starts the notice timer, and every parse-dependent step is skipped.
            Log.e("rowan", "get page error code =" + resultCode);
            this.owner.startNoticeTimer();


        }
        // These steps run after both success and failure, so the refresh loop continues: queued
        // refreshes are removed and one is queued 1000 ms out.
        Intent refreshIntent = new Intent("refresh_router_data");
        this.owner.localBroadcastManager.sendBroadcast(refreshIntent);
        this.owner.refreshRouterData();
        this.owner.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
        this.owner.mainHandler.sendEmptyMessageDelayed(MainFragment.MSG_WHAT_REFRESH_DATA, 1000L);

    }
}
