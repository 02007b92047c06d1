// Stand-in for Umeng social SDK (com.umeng.socialize.controller.UMSocialService): not served on Maven
// Central. Share and sign-in, as the app calls them; UMServiceFactory gives the one in use (see there
// for what it does and the settings it reads).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {

	/** What the next postShare shares. */
	void setShareMedia(UMediaObject media);

	void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

	void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

	void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
