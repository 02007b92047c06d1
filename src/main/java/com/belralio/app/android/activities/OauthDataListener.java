/*
 * Receives the user profile from a third-party platform after authorization and hides the loading
 * indicator. It copies the avatar URL, the name and, for one type, the open id onto the login
 * screen according to loginType. Then, if an open id is set, it sends a login-code request whose
 * result goes through OauthBindCallback.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

import java.util.Map;

class OauthDataListener implements SocializeListeners.UMDataListener {

	final LoginActivity activity;

	OauthDataListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		AppUtils.hideLoading();
		if (null != info) {
			LogUtil.d("login_debug", info.toString());

			// Types 4 and 2 read the same profile keys; only type 3 also takes the open id from
			// the profile.
			if(activity.loginType == 4){
				activity.imageUrl = (String) info.get("profile_image_url");
				activity.userName = (String) info.get("screen_name");
			} 
			else if(activity.loginType == 3){
				activity.openId = (String) info.get("openid");
				activity.imageUrl = (String) info.get("headimgurl");
				activity.userName = (String) info.get("nickname");
			} else if (activity.loginType == 2) {
				activity.imageUrl = (String) info.get("profile_image_url");
				activity.userName = (String) info.get("screen_name");
			}

			LogUtil.d("login_debug", "openId=" + activity.openId);
			LogUtil.d("login_debug", "mImageUrl=" + activity.imageUrl);
			LogUtil.d("login_debug", "mNickName=" + activity.userName);
			
			// With no open id, no request is sent and nothing further happens here.
			if(activity.openId != null){
				// loginType is narrowed to a byte; the values set in these files are 2, 3 and 4.
				activity.mainService.loginCode(activity.openId, (byte) activity.loginType,
						true, new OauthBindCallback(this));
			}

		}
	}

}
