/*
 * Handles the reply to a firmware status query for one device row and updates that row according
 * to the reply's status. Each reply first removes the device id from the activity's checkedIds and
 * hides the loading indicator once nothing is left. A status-0 reply adds a description URL to
 * checkedIds and fetches it through FirmwareDownloadCallback, which removes it again. Statuses 1,
 * 3 and 4 wire the row's button to an upgrade, restart or retry listener; status 2 schedules
 * another check one second later. Failures show a toast prefixed with the device id.
 */
package com.belralio.app.android.activities;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.company.android.R;

/**
 * 固件信息回调
 */
class FirmwareCallback implements ResultCallback {

    /**
     * Package-visible so the listeners and the description callback created here can reach the
     * activity through parent.activity.
     */
    final UpdateActivity activity;
    private final int deviceId;
    private final FirmwareItemHolder holder;

    FirmwareCallback(UpdateActivity activity, int deviceId, FirmwareItemHolder holder) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.holder = holder;
    }

    @Override
    public void onResult(int result, Object data) {
        // The key is the id's decimal string, so device 7 is removed as "7".
        activity.checkedIds.remove(deviceId + "");
        if (activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
        // Only result 0 is parsed, with data cast to the JSON String; any other result gives the
        // error toast and a log entry.
        if (result == 0) {
            LogUtil.d("ender", "getFirmware succeed");
            try {
                // Data that is not a String or not valid JSON throws, and the catch below shows
                // the same toast as a null parse result.
                GetFirmwareResponse mResponse = JSON.parseObject((String) data,
                        GetFirmwareResponse.class);
                if (mResponse == null) {
                    AppUtils.showToast(activity, false, deviceId
                            + " "
                            + activity.getResources().getString(
                            R.string.check_firmware_status_error));
                } else {
                    int status = mResponse.getStatus();
                    LogUtil.d("ender", "status = " + status);
                    String ver = mResponse.getNewfirm_version();
                    String name = mResponse.getName();
                    String time = mResponse.getTime();
                    String desc = mResponse.getManual();
                    switch (status) {
                        // Status 0: the version text shows, the button hides, and the description
                        // file for the local firmware version is fetched. For local version 1.2
                        // the URL is the router description base followed by "1.2.json". The same
                        // string is added to checkedIds so that FirmwareDownloadCallback's removal
                        // matches it.
                        case 0:
                            holder.versionText.setVisibility(View.VISIBLE);
                            holder.actionButton.setVisibility(View.GONE);
                            activity.checkedIds.add(AppConfig
                                    .getInstance().getRouterDescUrl(activity)
                                    + mResponse.getLocalfirm_version()
                                    + ".json");
                            HttpUtils.getAsync(AppConfig
                                            .getInstance().getRouterDescUrl(activity)
                                            + mResponse.getLocalfirm_version()
                                            + ".json",
                                    new FirmwareDownloadCallback(this, mResponse, holder));
                            break;
                        case 1:
                            // 发现新版本
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.versionText.setVisibility(View.GONE);
                            // Tapping clears the push token and starts the firmware upgrade for
                            // this row's device.
                            holder.actionButton
                                    .setOnClickListener(new FirmwareUpgradeClickListener(this,
                                            holder));
                            break;
                        case 2:
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            // Status 2: the progress bar shows the reported speed, and a
                            // MSG_CHECK_FIRMWARE message carrying the device id as arg1 is posted
                            // to the activity's handler after 1000 ms.
                            holder.itemProgress.setVisibility(View.VISIBLE);
                            holder.itemProgress.setProgress(mResponse
                                    .getSpeed());
                            activity.handler
                                    .sendMessageDelayed(
                                            activity.handler.obtainMessage(
                                                    UpdateActivity.MSG_CHECK_FIRMWARE, holder.deviceId, 0),
                                            1000);
                            break;
                        case 3:
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            holder.itemProgress.setVisibility(View.GONE);
                            // Status 3: the button is relabelled with the upgrade string, and
                            // tapping it calls startUpgradeDevice for this device.
                            holder.actionButton.setText(activity
                                    .getString(R.string.upgrade));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton
                                    .setOnClickListener(new FirmwareRestartClickListener(this,
                                            holder));
                            break;
                        case 4:
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            holder.itemProgress.setVisibility(View.GONE);
                            // Status 4: the button shows the retry text, and tapping it calls
                            // startFirmwareUpgrade again.
                            holder.actionButton.setText(activity
                                    .getString(R.string.download_failed_retry));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton
                                    .setOnClickListener(new FirmwareRetryClickListener(this,
                                            holder));
                            break;
                        default:
                            break;
                    }
                    // Runs for every parsed reply, whatever its status, and shows the local
                    // firmware version.
                    holder.statusText.setText(mResponse.getLocalfirm_version());
                }
            } catch (Exception e) {
                AppUtils.showToast(activity, false, deviceId
                        + " "
                        + activity.getResources().getString(
                        R.string.check_firmware_status_error));
            }
        } else {
            AppUtils.showToast(activity, false,
                    deviceId
                            + " "
                            + activity.getResources().getString(
                            R.string.check_firmware_status_error));
            Log.e("ender", "getFirmware failed");
        }
    }

}
