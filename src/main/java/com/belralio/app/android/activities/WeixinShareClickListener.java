/*
 * Shares the link to the SHARE_MEDIA.WEIXIN target through socialService. A WeiXinShareContent
 * holds the link as target URL, loveTrackTitle plus the link as text, and the share_love_track
 * image, and results go to a WeixinShareResultListener.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belralio.app.company.android.R;

class WeixinShareClickListener implements View.OnClickListener {
	private final Dialog		dialog;
	private final String	text;

	WeixinShareClickListener(final WebLoveTrackActivitty self, final Dialog dialog,final String text) {
		this.activity = self;
		this.dialog = dialog;
		this.text=text;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		dialog.dismiss();
		// No setTitle call is made, so shareTitle is not part of this content.
		final WeiXinShareContent shareContent = new WeiXinShareContent();
		shareContent.setTargetUrl(text);
		shareContent.setShareContent(this.activity.loveTrackTitle+":"+text);
		UMImage image = new UMImage(this.activity,
				R.drawable.share_love_track);
		shareContent.setShareImage(image);

		this.activity.socialService.setShareMedia(shareContent);
		this.activity.socialService.postShare(this.activity, SHARE_MEDIA.WEIXIN,
				new WeixinShareResultListener(this));
	}
}
