/*
 * Polls the PPPoE dial state for ConfigWanActivity, parsing each reply into a WanInfoResponse. A
 * connected result ends the flow and navigates onward. A disconnected one with the cable linked
 * records the failure reason, then either schedules another query one second later or, after more
 * than 55 elapsed seconds, shows an error chosen by that reason. pendingCount and elapsedSeconds
 * are shared with the set callbacks, which reset both to zero on a successful submit.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 获得外部网方式信息回调
 */
class WanInfoResultCallback
        implements ResultCallback {
    final ConfigWanActivity activity;

    WanInfoResultCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        // The result code is not consulted; only the parsed body decides what happens.
        WanInfoResponse data = null;
        try {
            data = JSON.parseObject((String) result, WanInfoResponse.class);
        } catch (JSONException e) {
            data = null;
        }
        if (data != null) {
            LogUtil.d("tracer", data.toString());
            // 初始化拨号正常
            if (data.getError() == 0) {
                // 拨号成功
                if (data.getConnected() == 1) {
                    activity.dismissLoading();
                    activity.pppoeError.setVisibility(View.INVISIBLE);
                    AppUtils.showToast(activity, false,
                            activity.getString(R.string.succeed_to_dial));
                    // Opened from settings returns to the previous screen; otherwise the user goes
                    // to the main screen if already logged in, or to login.
                    if (activity.fromSetting) {
                        activity.finish();
                    } else if (activity.alreadyLogin) {
                        activity.goToMain();
                    } else {
                        activity.goToLogin();
                    }

                } else {
                    // 拨号失败
                    if (data.getLink() == 1) {
                        // 网线状态正常
                        activity.keepConnection = false;
                        // Once 19 is recorded it is kept, so later reasons such as 20 no longer
                        // overwrite it. Any other stored value is replaced by each positive
                        // reason.
                        if (data.getReason() > 0
                                && activity.pendingCount != 19) {
                            activity.pendingCount = data.getReason();
                        }

                        // 超时时间过后仍未拨号成功
                        if (activity.elapsedSeconds > 55) {
                            // elapsedSeconds is not advanced here. If pendingCount is still 0 when
                            // this passes, the timeout text is shown.
                            activity.dismissLoading();
                            // 19 and 20 pick specific messages and anything else shows the timeout
                            // text; each branch clears the saved account and password.
                            if (activity.pendingCount == 19) {
                                activity.pppoeError
                                        .setText(activity
                                                .getString(R.string.invalid_account_psw));
                                activity.pppoeError.setVisibility(View.VISIBLE);
                                activity.savedAccount = null;
                                activity.savedPassword = null;
                            } else if (activity.pendingCount == 20) {
                                activity.pppoeError
                                .setText(activity
                                .getString(R.string.server_failed));
                                activity.pppoeError.setVisibility(View.VISIBLE);
                                activity.savedAccount = null;
                                activity.savedPassword = null;
                            } else {
                                activity.pppoeError
                                        .setText(activity
                                                .getString(R.string.timeout));
                                activity.pppoeError.setVisibility(View.VISIBLE);
                                activity.savedAccount = null;
                                activity.savedPassword = null;
                            }

                        } else {
                            // 继续检测拨号状态
                            activity.uiHandler
                                    .removeMessages(ConfigWanActivity.MSG_QUERY_WAN);
                            // Removing any queued query first keeps one poll in flight; the next
                            // reply re-enters this method.
                            activity.uiHandler.sendEmptyMessageDelayed(
                                    ConfigWanActivity.MSG_QUERY_WAN, 1000L);
                        }

                    } else {
                        // A link value other than 1 means the cable is unplugged, which stops
                        // polling without a retry.
                        activity.dismissLoading();
                        AppUtils.showToast(
                                activity,
                                false,
                                activity.getResources().getString(
                                        R.string.wire_unplugged));
                    }
                }

            } else {
                // A non-zero error keeps polling every second without checking the timeout,
                // leaving the loading dialog up.
                activity.uiHandler.removeMessages(ConfigWanActivity.MSG_QUERY_WAN);
                activity.uiHandler.sendEmptyMessageDelayed(ConfigWanActivity.MSG_QUERY_WAN,
                        1000L);

            }

        } else {
            // An unparseable body stops polling.
            activity.dismissLoading();
        }

    }

}
