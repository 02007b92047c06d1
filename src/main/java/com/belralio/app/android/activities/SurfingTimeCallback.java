/*
 * Handles the reply to saving the online time schedule by reading the "error" field of the JSON
 * reply. A value of 0 closes the screen and 10010 shows ENDTIME_ERROR. Any other value, a non-zero
 * code or an unreadable reply shows a generic failure toast.
 */
package com.belralio.app.android.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 上网时间设置回调
 *
 */
class SurfingTimeCallback implements ResultCallback {
    
    SurfingTimeCallback(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            int error = -1;
            try {
                JSONObject obj = new JSONObject((String)data);
                // getInt throws JSONException when the field is missing or not numeric, which
                // leads to the generic failure toast.
                error = obj.getInt("error");
                if (error == 0) {
                    activity.finish();

                } else if (error == 10010) {
                    AppUtils.showToast(activity, false, ENDTIME_ERROR);

                } else {
                    AppUtils.showToast(activity, false, "设置失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showToast(activity, false, "设置失败");
            }
            
        } else {
            AppUtils.showToast(activity, false, "设置失败");
        }
        
    }

    final SetSurfingTimeActivity activity;
    
    private static final String ENDTIME_ERROR = "结束时间小于当前时间";
}
