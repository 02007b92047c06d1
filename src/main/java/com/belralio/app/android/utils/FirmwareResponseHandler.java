/*
 * Result listener for a firmware query. It hides the loading indicator and, on code 0, parses the
 * reply and stores the firmware version and the mode in AppConfig. It then hands the version, the
 * url and the boolean callback to VersionChecker.compareVersions.
 */
package com.belralio.app.android.utils;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;

class FirmwareResponseHandler implements ResultCallback {
    private final int mode;
    private final String url;
    private final BooleanCallback callback;

    FirmwareResponseHandler(int mode, String url, BooleanCallback callback) {
        this.mode = mode;
        this.url = url;
        this.callback = callback;
    }

    @Override
	public void onResult(int code, Object o) {
		AppUtils.hideLoading();
		// Any other code stops here, so the boolean callback is never invoked for a failed query.
		if(code == 0){
			String res = (String)o;
			GetFirmwareResponse p = JSON.parseObject(res, GetFirmwareResponse.class);

			AppConfig.getInstance().setPushToken(p.getLocalfirm_version());

			String version = p.getLocalfirm_version();

			AppConfig.getInstance().setCurrentIndex(mode);

			VersionChecker.compareVersions(version, url, callback);

		}
	}

}
