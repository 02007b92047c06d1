/*
 * Shares the given link to the WEIXIN_CIRCLE target through the activity's socialService. The
 * choice dialog is dismissed, then a CircleShareContent is built from the activity's
 * loveTrackTitle, its shareTitle and the link. The post's outcome goes to a
 * CircleShareResultListener.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.belralio.app.company.android.R;

class CircleShareClickListener implements View.OnClickListener {
	private final Dialog		dialog;
	private final String	text;

	CircleShareClickListener(final WebLoveTrackActivitty self, final Dialog dialog,final String text) {
		this.activity = self;
		this.dialog = dialog;
		this.text=text;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		dialog.dismiss();
		final CircleShareContent shareContent = new CircleShareContent();
		// The body text joins the title and the link with a colon, so title T and link L give
		// "T:L". The same link is also the target URL.
		shareContent.setShareContent(this.activity.loveTrackTitle+":"+text);
		shareContent.setTitle(this.activity.shareTitle);
		shareContent.setTargetUrl(text);
		UMImage image = new UMImage(this.activity,
				R.drawable.share_love_track);
		shareContent.setShareImage(image);

		this.activity.socialService.setShareMedia(shareContent);
		this.activity.socialService.postShare(this.activity, SHARE_MEDIA.WEIXIN_CIRCLE,
				new CircleShareResultListener(this));
	}
}
