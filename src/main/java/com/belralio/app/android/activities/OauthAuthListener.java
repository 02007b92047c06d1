/*
 * Handles the outcome of a third-party authorization started from the login screen. With a
 * non-empty uid it shows loading and a success toast, picks the open id out of the result by
 * loginType, and asks the activity for the platform's data. An empty uid, an error or a cancel
 * each hide the loading indicator, and only the empty uid shows a failure toast.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OauthAuthListener implements SocializeListeners.UMAuthListener {

	final LoginActivity activity;

	OauthAuthListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException error, SHARE_MEDIA platform) {
		AppUtils.hideLoading();
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		String uid = value.getString("uid");
		LogUtil.d("login_debug", "doOauthVerify onComplete");
		if (!TextUtils.isEmpty(uid)) {
			AppUtils.showLoading(activity.context);
			AppUtils.showToast(activity, false, activity.getString(R.string.auth_succeed));
			LogUtil.d("login_debug", value.keySet().toString());
			// loginType 2 reads the key openid and 4 reads uid; any other type leaves openId as it
			// was.
			if(activity.loginType == 2){
				activity.openId = value.getString("openid");
			} else if(activity.loginType == 4) {
				activity.openId = value.getString("uid");
			}
			activity.authPlatformWithListener(platform);
		} else {
			AppUtils.hideLoading();
			AppUtils.showToast(activity, false, activity.getString(R.string.auth_failed));
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		AppUtils.hideLoading();
	}

}
