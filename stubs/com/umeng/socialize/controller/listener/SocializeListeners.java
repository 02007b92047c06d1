// Stand-in for Umeng social SDK (com.umeng.socialize.controller.listener.SocializeListeners): not served
// on Maven Central. The listeners of share (SnsPostListener), sign-in (UMAuthListener) and user info
// (UMDataListener) that UMSocialService calls back on the main looper.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

	public interface SnsPostListener {

		void onStart();

		/** status is 200 when the share went out. */
		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}

	public interface UMAuthListener {

		void onStart(SHARE_MEDIA platform);

		/** value holds "uid" and "openid". */
		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onError(SocializeException error, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {

		void onStart();

		/** status is 200 with the user's info, else info is null. */
		void onComplete(int status, Map<String, Object> info);
	}
}
