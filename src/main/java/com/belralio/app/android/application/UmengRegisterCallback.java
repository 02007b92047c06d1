package com.belralio.app.android.application;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Keeps the push registration token once the push agent has it: stored for the next start and
 * cached on the application, where the keep-server login reads it.
 */
class UmengRegisterCallback implements IUmengRegisterCallback {
	final BelraLioApplication application;

	UmengRegisterCallback(BelraLioApplication application) {
		this.application = application;
	}

	@Override
	public void onRegistered(String registrationId) {
		LogUtil.d("umeng", "registered token = " + registrationId);
		if (registrationId != null && registrationId.length() > 0) {
			AppUtils.saveUmengToken(application, registrationId);
			application.setStringCache(registrationId);
		}
	}
}
