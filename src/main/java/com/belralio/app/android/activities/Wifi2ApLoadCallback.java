/*
 * Loads the current AP settings into ConfigWifi2Activity. After the loading indicator is hidden, a
 * code 0 reply is parsed as GetApResponseHigh. If its error is 0, the SSID, password and hidden
 * flag are written both to the activity's initial* fields and to the visible inputs and hidden
 * toggle.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class Wifi2ApLoadCallback implements ResultCallback {

	final ConfigWifi2Activity activity;

	Wifi2ApLoadCallback(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.hideLoading();
		if (code == 0) {
			LogUtil.d("ender", "getAP succeed");
			GetApResponseHigh response = (GetApResponseHigh) JSON
					.parseObject((String) data, GetApResponseHigh.class);
			if (response.getError() == 0) {
				String ssid = response.getSsid();
				activity.initialAccount = ssid;
				activity.accountInput.setText(ssid);
				// The SSID text is selected only when it is non-empty, so a null or empty SSID
				// leaves the field unselected.
				if ((ssid != null) && (ssid.length() > 0)) {
					activity.accountInput.selectAll();
				}
				String passwd = response.getPasswd();
				activity.initialPassword = passwd;
				activity.passwordInput.setText(passwd);
				activity.hidden = response.getHidden();
				activity.initialHidden = response.getHidden();
				// securityType takes the reply's channel value as is.
				activity.securityType = response.getChannel();
				// Only 1 counts as hidden; 2, 0 or any other value calls setHidden(false).
				if (activity.hidden == 1) {
					activity.setHidden(true);
				} else {
					activity.setHidden(false);
				}
			}
		}
	}
}
