// Stand-in for Umeng social SDK (com.umeng.socialize.controller.UMServiceFactory): not served on Maven
// Central. No platform (QQ, WeChat, Weibo) is reached; the service it gives:
// - share: logs what was shared (platform, title, text, url, image) under the tag "UMSocialService",
//   then calls the listener's onStart and onComplete(platform, 200, entity);
// - sign-in: hands back the user that these Java system properties give, for every platform:
//     umeng.oauth.openid  the open id (also the "uid"); unset or empty: the sign-in is cancelled,
//     umeng.oauth.name    the user's name (screen_name / nickname),
//     umeng.oauth.image   the user's picture URL (profile_image_url / headimgurl), optional.
//   doOauthVerify calls onStart, then onComplete(Bundle "uid", "openid") or onCancel;
//   getPlatformInfo calls onStart, then onComplete(200, info: openid, uid, screen_name, nickname,
//   profile_image_url, headimgurl), or onComplete(-1, null) when no open id is set.
// Every callback is delivered on the main looper, as the SDK does.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	public static final String PROP_OPENID = "umeng.oauth.openid";
	public static final String PROP_NAME = "umeng.oauth.name";
	public static final String PROP_IMAGE = "umeng.oauth.image";

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** One service per descriptor. */
	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new Service();
			services.put(descriptor, service);
		}
		return service;
	}

	private static class Service implements UMSocialService {

		private static final String TAG = "UMSocialService";

		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		private UMediaObject media;

		@Override
		public void setShareMedia(UMediaObject media) {
			this.media = media;
		}

		@Override
		public void postShare(Context context, final SHARE_MEDIA platform,
				final SocializeListeners.SnsPostListener listener) {
			if (media instanceof BaseShareContent) {
				BaseShareContent content = (BaseShareContent) media;
				Log.i(TAG, "share to " + platform + ": title=" + content.getTitle() + ", text="
						+ content.getShareContent() + ", url=" + content.getTargetUrl() + ", image="
						+ content.getShareImage());
			} else {
				Log.i(TAG, "share to " + platform + ": " + media);
			}
			mainHandler.post(() -> {
				if (listener != null) {
					listener.onStart();
					listener.onComplete(platform, 200, new SocializeEntity());
				}
			});
		}

		@Override
		public void doOauthVerify(Context context, final SHARE_MEDIA platform,
				final SocializeListeners.UMAuthListener listener) {
			final String openId = System.getProperty(PROP_OPENID);
			mainHandler.post(() -> {
				listener.onStart(platform);
				if (TextUtils.isEmpty(openId)) {
					listener.onCancel(platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", openId);
					value.putString("openid", openId);
					listener.onComplete(value, platform);
				}
			});
		}

		@Override
		public void getPlatformInfo(Context context, SHARE_MEDIA platform,
				final SocializeListeners.UMDataListener listener) {
			final String openId = System.getProperty(PROP_OPENID);
			final String name = System.getProperty(PROP_NAME);
			final String image = System.getProperty(PROP_IMAGE);
			mainHandler.post(() -> {
				listener.onStart();
				if (TextUtils.isEmpty(openId)) {
					listener.onComplete(-1, null);
				} else {
					Map<String, Object> info = new HashMap<String, Object>();
					info.put("openid", openId);
					info.put("uid", openId);
					info.put("screen_name", name);
					info.put("nickname", name);
					info.put("profile_image_url", image);
					info.put("headimgurl", image);
					listener.onComplete(200, info);
				}
			});
		}
	}
}
