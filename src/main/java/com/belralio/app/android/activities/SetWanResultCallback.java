/*
 * Processes the reply to a WAN settings request for ConfigWanActivity. On a zero result code the
 * body is parsed into a GetWanResponse. Error 0 or -1 resets elapsedSeconds and pendingCount,
 * restarts the countdown message, then either reports a saved configuration or moves on to
 * queryWanInfo. Error 10007 re-authenticates, other errors show the generic failure text, and any
 * other outcome just dismisses the loading dialog.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 设置外网相关信息回调
 */
class SetWanResultCallback
        implements ResultCallback {

    final ConfigWanActivity activity;

    SetWanResultCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if (resultCode == 0) {
            GetWanResponse data = null;
            try {
                data = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (JSONException e) {
                data = null;
            }
            if (data != null) {

                // Error 0 restarts message 12 immediately with the counters reset. In save mode it
                // only reports success; otherwise it continues through queryWanInfo.
                if (data.getError() == 0) {
                    activity.elapsedSeconds = 0;
                    activity.pendingCount = 0;
                    // Pending countdown messages are dropped before the new one is queued, so only
                    // one countdown loop runs.
                    activity.uiHandler.removeMessages(ConfigWanActivity.MSG_COUNTDOWN);
                    activity.uiHandler.sendEmptyMessage(ConfigWanActivity.MSG_COUNTDOWN);
                    if (activity.saveConfig) {
                        AppUtils.showToast(activity, false, "设置保存成功");
                        AppUtils.hideLoading();
                        // In save mode, both the shared loading indicator and the activity's own
                        // dialog are closed. In the other branch, loading stays up while
                        // queryWanInfo continues.
                        activity.dismissLoading();
                    } else {
                        activity.queryWanInfo();
                    }
                } else {
                    // Runs before the error code is inspected, so the -1 path has already
                    // dismissed once.
                    activity.dismissLoading();
                    LogUtil.d(data.getError() + "  wanlog error");
                    // -1 is handled identically to error 0.
                    if (data.getError() == -1) {
                        activity.elapsedSeconds = 0;
                        activity.pendingCount = 0;
                        activity.uiHandler.removeMessages(ConfigWanActivity.MSG_COUNTDOWN);
                        activity.uiHandler.sendEmptyMessage(ConfigWanActivity.MSG_COUNTDOWN);
                        if (activity.saveConfig) {
                            AppUtils.showToast(activity, false, "设置保存成功");
                            AppUtils.hideLoading();
                            activity.dismissLoading();
                        } else {
                            activity.queryWanInfo();
                        }

                    } else if (data.getError() == 10007) {
                        // Authentication restarts against this activity; the countdown is left
                        // untouched.
                        RouterApi.getInstance().authenticate(activity);
                        AppUtils.showToast(activity, false, "设置失败,请重新设置");
                    } else {
                        AppUtils.showToast(activity, false,
                                activity.getString(R.string.failed_to_set));
                    }
                }
            } else {
                activity.dismissLoading();
            }
        } else {
            activity.dismissLoading();
        }
    }

}
