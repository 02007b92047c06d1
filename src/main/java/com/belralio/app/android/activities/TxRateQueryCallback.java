package com.belralio.app.android.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reply of txrate get: {"txrate":N}. 65 shows balance, 30 pregnancy and any other rate through,
 * the same rates saveMode sends for the three modes.
 */
class TxRateQueryCallback implements ResultCallback {

	final AdjustWifiActivity activity;

	TxRateQueryCallback(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.hideLoading();
		LogUtil.d("adjust_wifi", "getTxRate data = " + data);
		// Taken while the adjuster still sits at its laid-out place, which the drag measures
		// from.
		activity.computePositions();
		if (0 == code) {
			try {
				JSONObject json = new JSONObject((String) data);
				switch (json.getInt("txrate")) {
				case 65:
					activity.mode = 2; // balance
					activity.adjusterParams.rightMargin = activity.centerMargin;
					break;
				case 30:
					activity.mode = 3; // pregnancy
					activity.adjusterParams.rightMargin = activity.maxMargin;
					break;
				default:
					activity.mode = 1; // through
					activity.adjusterParams.rightMargin = activity.minMargin;
					break;
				}
				activity.adjuster.setLayoutParams(activity.adjusterParams);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A failed or unreadable reply keeps the mode shown so far.
		activity.applyModeAnimation();
	}
}
