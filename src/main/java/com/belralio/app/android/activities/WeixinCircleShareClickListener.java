/*
 * Shares to WeChat Moments from a dialog on the gift screen. It dismisses the dialog and builds
 * circle content with a fixed image. It then posts the content through the activity's share
 * service with a listener that toasts on success.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.belralio.app.company.android.R;

class WeixinCircleShareClickListener implements View.OnClickListener {

	final LoveGiftActivity activity;

	private final Dialog dialog;
	private final String shareText;

	WeixinCircleShareClickListener(LoveGiftActivity loveGiftActivity, Dialog dialog,
			String shareText) {
		this.activity = loveGiftActivity;
		this.dialog = dialog;
		this.shareText = shareText;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		final CircleShareContent circleMedia = new CircleShareContent();
		// The text joins the track title and shareText with a colon, so title T and text U give
		// "T:U".
		circleMedia.setShareContent(activity.loveTrackTitle + ":" + shareText);
		circleMedia.setTitle(activity.shareTitle);
		// shareText is used as the link target as well as in the text.
		circleMedia.setTargetUrl(shareText);
		circleMedia.setShareImage(new UMImage(activity,
				R.drawable.share_love_track));
		activity.shareService.setShareMedia(circleMedia);
		activity.shareService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE,
				new ShareResultListener(this));
	}

}
