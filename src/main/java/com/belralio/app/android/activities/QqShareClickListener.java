/*
 * Shares the link to the SHARE_MEDIA.QQ target. The dialog is dismissed, then a QQShareContent is
 * filled with text, image, target URL and title and set on socialService. It is posted with a
 * QqShareResultListener for the outcome.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.company.android.R;

class QqShareClickListener implements View.OnClickListener {
	private final Dialog		dialog;
	private final String	text;

	QqShareClickListener(final WebLoveTrackActivitty self, final Dialog dialog,final String text) {
		this.activity = self;
		this.dialog = dialog;
		this.text=text;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		dialog.dismiss();
		final QQShareContent shareContent = new QQShareContent();
		// The text is loveTrackTitle, a colon and the link, and the link also serves as the target
		// URL.
		shareContent.setShareContent(this.activity.loveTrackTitle+":"+text);
		UMImage image = new UMImage(this.activity,
				R.drawable.share_love_track);
		shareContent.setShareImage(image);
		shareContent.setTargetUrl(text);
		shareContent.setTitle(this.activity.shareTitle);
		this.activity.socialService.setShareMedia(shareContent);
		this.activity.socialService.postShare(this.activity, SHARE_MEDIA.QQ,
				new QqShareResultListener(this));
	}
}
