/*
 * Handles the reply to a firmware status check for one device row and redraws that row from the
 * reply's status, following the same status rules as FirmwareCallback but wiring different
 * listeners. Each reply first removes the device id from checkedIds and hides the loading
 * indicator when nothing is left. Status 0 queues the local version's description file through
 * LocalFirmwareDownloadCallback. Statuses 1, 3 and 4 attach RetryUpgradeClickListener,
 * UpdateRemoveClickListener or UpdateInstallClickListener, and status 2 re-posts a check one
 * second later. Failures show a toast prefixed with the device id.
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
 * 升级固件回调
 */
class FirmwareStatusCallback implements ResultCallback {

    /**
     * Package-visible so the listeners and the description callback built here can reach the
     * activity as parent.activity.
     */
    final UpdateActivity activity;
    private final int deviceId;
    private final FirmwareItemHolder holder;

    FirmwareStatusCallback(UpdateActivity activity, int deviceId, FirmwareItemHolder holder) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.holder = holder;
    }

    @Override
    public void onResult(int result, Object data) {
        // The pending key is the id as a string, so device 12 is removed as "12"; the loading
        // indicator hides only when no other key remains.
        activity.checkedIds.remove(deviceId + "");
        if (activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
        // A non-zero result skips parsing and gives the error toast plus a log line.
        if (result == 0) {
            LogUtil.d("ender", "getFirmware succeed");
            try {
                // A wrong data type or malformed JSON throws and is caught below, giving the same
                // toast as a null parse result.
                GetFirmwareResponse getFirmwareResponse = JSON.parseObject(
                        (String) data, GetFirmwareResponse.class);
                if (getFirmwareResponse == null) {
                    AppUtils.showToast(activity, false, deviceId + " "
                            + activity.getResources().getString(
                            R.string.check_firmware_status_error));
                } else {
                    int status = getFirmwareResponse
                            .getStatus();
                    LogUtil.d("ender", "status = " + status);
                    String ver = getFirmwareResponse.getNewfirm_version();
                    String name = getFirmwareResponse.getName();
                    String time = getFirmwareResponse.getTime();
                    String desc = getFirmwareResponse.getManual();
                    switch (status) {
                        // Status 0: the version text shows and the button hides. The description
                        // URL is added to checkedIds before the fetch so that
                        // LocalFirmwareDownloadCallback can remove the identical string when it
                        // finishes.
                        case 0:
                            holder.versionText.setVisibility(View.VISIBLE);
                            holder.actionButton.setVisibility(View.GONE);
                            activity.checkedIds.add(AppConfig
                                    .getInstance().getRouterDescUrl(activity)
                                    + getFirmwareResponse.getLocalfirm_version()
                                    + ".json");
                            HttpUtils
                                    .getAsync(
                                            AppConfig
                                                    .getInstance()
                                                    .getRouterDescUrl(activity)
                                                    + getFirmwareResponse
                                                    .getLocalfirm_version() + ".json",
                                            new LocalFirmwareDownloadCallback(this, getFirmwareResponse, holder));
                            break;
                        case 1:
                            // 发现新版本
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.versionText.setVisibility(View.GONE);
                            // Tapping clears the push token and restarts the firmware upgrade for
                            // this row.
                            holder.actionButton
                                    .setOnClickListener(new RetryUpgradeClickListener(
                                            this, holder));
                            break;
                        case 2:
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            // Status 2: the progress bar takes the reply's speed value, and
                            // MSG_CHECK_FIRMWARE with the device id as arg1 goes to the handler
                            // after 1000 ms; another status-2 reply schedules one more.
                            holder.itemProgress.setVisibility(View.VISIBLE);
                            holder.itemProgress.setProgress(getFirmwareResponse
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
                            // Status 3: the button reads the upgrade string and is wired to
                            // UpdateRemoveClickListener.
                            holder.actionButton.setText(activity
                                    .getString(R.string.upgrade));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton
                                    .setOnClickListener(new UpdateRemoveClickListener(this,
                                            holder));
                            break;
                        case 4:
                            activity.bindItemClick(holder.itemLayout, name,
                                    ver, time, desc);
                            holder.itemProgress.setVisibility(View.GONE);
                            // Status 4: the button reads the retry text and is wired to
                            // UpdateInstallClickListener.
                            holder.actionButton.setText(activity
                                    .getString(R.string.download_failed_retry));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton
                                    .setOnClickListener(new UpdateInstallClickListener(this,
                                            holder));
                            break;
                        default:
                            break;
                    }
                    // Set for every parsed reply, including unknown statuses, which otherwise
                    // leave the row unchanged.
                    holder.statusText.setText(getFirmwareResponse
                            .getLocalfirm_version());
                }
            } catch (Exception e) {
                AppUtils.showToast(activity, false, deviceId + " "
                        + activity.getResources().getString(
                        R.string.check_firmware_status_error));
            }
        } else {
            AppUtils.showToast(activity, false, deviceId + " "
                    + activity.getResources().getString(
                    R.string.check_firmware_status_error));
            Log.e("ender", "getFirmware failed");
        }
    }

}
