/*
 * Shares the link to the WEIXIN_CIRCLE target from the net track screen through the activity's
 * umengService. It uses defaultTitle and the link as text, title as the title and the
 * share_net_track image, and sends the result to WebNetShareResultListener.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.belralio.app.company.android.R;

class WebNetCircleShareClickListener implements View.OnClickListener {
	private final Dialog		dialog;
	private final String	text;

	WebNetCircleShareClickListener(final WebNetTrackActivitty self, final Dialog dialog,final String text) {
		this.activity = self;
		this.dialog = dialog;
		this.text=text;
	}

	final WebNetTrackActivitty	activity;

	public void onClick(final View v) {
		dialog.dismiss();
		final CircleShareContent shareContent = new CircleShareContent();
		// For defaultTitle D and link L the text is "D:L", and L is also the target URL.
		shareContent.setShareContent(this.activity.defaultTitle +":"+text);
		shareContent.setTitle(this.activity.title);
		shareContent.setTargetUrl(text);
		
		shareContent.setShareImage(new UMImage(this.activity, R.drawable.share_net_track));
		
		this.activity.umengService.setShareMedia(shareContent);
		this.activity.umengService.postShare(this.activity, SHARE_MEDIA.WEIXIN_CIRCLE,
				new WebNetShareResultListener(this));
	}
}
