/*
 * Shares the link to the SHARE_MEDIA.SINA target through socialService. It builds a
 * SinaShareContent from loveTrackTitle, the link, the share image and shareTitle, and reports the
 * post result to a SinaShareResultListener.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SinaShareClickListener implements View.OnClickListener {
	private final Dialog		dialog;
	private final String	text;

	SinaShareClickListener(final WebLoveTrackActivitty self, final Dialog dialog,final String text) {
		this.activity = self;
		this.dialog = dialog;
		this.text=text;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		// An Exception thrown while dismissing, building or posting is caught and shown as the
		// fixed failure toast, so it does not leave the click handler.
		try {
			dialog.dismiss();
			final SinaShareContent shareContent = new SinaShareContent();
			shareContent.setShareContent(this.activity.loveTrackTitle+":"+text);
			shareContent.setTargetUrl(text);
			UMImage image = new UMImage(activity,
					R.drawable.share_love_track);
			shareContent.setShareImage(image);
			shareContent.setTitle(this.activity.shareTitle);
			this.activity.socialService.setShareMedia(shareContent);

			this.activity.socialService.postShare(this.activity, SHARE_MEDIA.SINA,
					new SinaShareResultListener(this));
		} catch (Exception e) {
			AppUtils.showToast(activity, false, "分享失败");
		}
	}
}
