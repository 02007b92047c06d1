/*
 * Fills ConfigWifiActivity from the AP fetch reply. The loading indicator is hidden on every call.
 * Only a code 0 reply that parses as GetApResponse with error 0 writes the SSID and password into
 * both the saved* fields and the inputs.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WifiApLoadCallback implements ResultCallback
{
	final ConfigWifiActivity activity;

	WifiApLoadCallback(ConfigWifiActivity configWifiActivity)
	{
		activity = configWifiActivity;
	}

	@Override
	public void onResult(int code, Object data)
	{
		AppUtils.hideLoading();
		if (code == 0)
		{
			LogUtil.d("ender", "getAP succeed");
			GetApResponse response = null;
			try
			{
				response = (GetApResponse)JSON.parseObject((String)data, GetApResponse.class);
			}
			catch (Exception e)
			{
				// an unparsable reply leaves the fields untouched
			}
			// A failed parse and a nonzero error both skip the update, leaving the inputs as they
			// were.
			if (response != null && response.getError() == 0)
			{
				String ssid = response.getSsid();
				activity.savedAccount = ssid;
				activity.accountInput.setText(ssid);
				// SSID text is selected only when it is non-empty.
				if ((ssid != null) && (ssid.length() > 0))
					activity.accountInput.selectAll();
				String passwd = response.getPasswd();
				activity.savedPassword = passwd;
				activity.passwordInput.setText(passwd);
			}
		}
	}
}
