/*
 * Result callback for saving WAN settings that always hides the loading indicator. It sets
 * modeActive to false on a zero result code and true otherwise. On a parseable reply, it shows a
 * success toast for error 0, or re-authenticates and asks for a retry on error 10007.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetWanSaveResultCallback
        implements ResultCallback {

    final ConfigWanActivity activity;

    SetWanSaveResultCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        AppUtils.hideLoading();
        if (resultCode == 0) {
            // Cleared before parsing, so a malformed body still leaves modeActive false.
            activity.modeActive = false;
            GetWanResponse data = null;
            try {
                data = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (JSONException e) {
                data = null;

            }
            if (data != null) {
                LogUtil.d("tracer", data.toString());
                // Other error values, and an unparseable body, produce no message at all.
                if (data.getError() == 0) {
                    AppUtils.showToast(activity, false, "设置成功");
                } else if (data.getError() == 10007) {
                    RouterApi.getInstance().authenticate(activity);

                    AppUtils.showToast(activity, false, "设置失败,请重新设置");
                }
            }
        } else {
            activity.modeActive = true;
        }
    }
}
