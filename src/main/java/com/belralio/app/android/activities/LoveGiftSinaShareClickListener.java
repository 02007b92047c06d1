/*
 * Shares the love-track link to Sina. A click dismisses the dialog and builds Sina content from
 * the track title, the link, a bundled image and the share title. It then posts the content
 * through the activity's share service, with LoveGiftSinaShareListener reporting success.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class LoveGiftSinaShareClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final String shareText;
	final LoveGiftActivity activity;
	LoveGiftSinaShareClickListener(LoveGiftActivity activity,Dialog dialog, String shareText){
		this.activity=activity;
		this.dialog=dialog;
		this.shareText=shareText;
	}

	@Override
	public void onClick(View v) {
		// Unlike the QQ and WeChat handlers, this one catches any exception while building or
		// posting and shows a failure toast instead of letting it propagate.
		try {
			dialog.dismiss();
			SinaShareContent content = new SinaShareContent();
			content.setShareContent(activity.loveTrackTitle+ ":" + shareText);
			content.setTargetUrl(shareText);
			content.setShareImage(new UMImage(activity, R.drawable.share_love_track));
			content.setTitle(activity.shareTitle);
			activity.shareService.setShareMedia(content);
			activity.shareService.postShare(activity,
					com.umeng.socialize.bean.SHARE_MEDIA.SINA,
					new LoveGiftSinaShareListener(this));
		} catch (Exception e) {
			AppUtils.showToast(activity, false, "分享失败");
		}

	}

}
