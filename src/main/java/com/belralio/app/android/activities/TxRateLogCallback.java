package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reply of txrate set. The new mode is already shown, so the reply is only logged; a failed
 * request is told to the user.
 */
class TxRateLogCallback implements ResultCallback {

	final AdjustWifiActivity activity;

	TxRateLogCallback(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.hideLoading();
		LogUtil.d("adjust_wifi", "setTxRate code = " + code + " data = " + data);
		if (0 != code) {
			AppUtils.showToast(activity, false, "设置失败");
		}
	}
}
