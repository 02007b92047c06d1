/*
 * Reads the router's dial status after account activation and decides whether
 * GuideSetAccountActivity is done, failed or should check again. Status 0 shows the
 * succeed_to_dial toast and calls goLogin, and status 1 shows the unable_to_dial toast. Status 2
 * branches on p_error: 19 cancels any queued MSG_RETRY and reports an invalid account, 0 calls
 * scheduleRetry, and any other value stops.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ActiveAccountStatusCallback implements ResultCallback {
    final GuideSetAccountActivity activity;

    ActiveAccountStatusCallback(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading is hidden only on the paths that stop here. Status 2 with p_error 0 leaves it shown
     * while scheduleRetry waits for the next check. A non-zero error, an unlisted status, or any
     * other p_error hides loading and schedules nothing.
     */
    @Override
    public void onResult(int resultCode, Object response) {
        if (resultCode == 0) {
            LogUtil.d("trace", "getAccountActive succeed");
            String rspString = (String) response;
            ActiveAccountResponse rsp = JSON.parseObject(rspString, ActiveAccountResponse.class);
            if (rsp.getError() == 0) {
                LogUtil.d("trace", "succeed to active account status = " + rsp.getStatus());
                // Statuses other than 0, 1 and 2 match no case and fall through to the hideLoading
                // call after the switch.
                switch (rsp.getStatus()) {
                    case 0:
                        AppUtils.showToast(activity, false, activity.getResources()
                                .getString(R.string.succeed_to_dial));
                        activity.hideLoading();
                        activity.goLogin();
                        return;
                    case 1:// 未拨号
                        AppUtils.showToast(activity, false, activity
                                .getResources().getString(R.string.unable_to_dial));
                        activity.hideLoading();
                        return;
                    case 2:// 拨号中
                        int perror = rsp.getP_error();
                        LogUtil.d("trace", "p_error=" + perror);
                        if (perror == 19) {//密码错误
                            activity.hideLoading();
                            // Removing queued MSG_RETRY messages keeps a check scheduled earlier
                            // from running again after the account is reported invalid.
                            activity.handler.removeMessages(GuideSetAccountActivity.MSG_RETRY);
                            AppUtils.showToast(activity, false, activity.getString(
                                    R.string.account_invalid));
                            return;
                        } else if (perror == 0) {
                            // This is the one path that keeps the status check going, and no toast
                            // is shown while it waits.
                            activity.scheduleRetry();
                        } else {
                            activity.hideLoading();
                        }
                        return;
                }
            }
            activity.hideLoading();
        } else {
            activity.hideLoading();
        }
    }
}
