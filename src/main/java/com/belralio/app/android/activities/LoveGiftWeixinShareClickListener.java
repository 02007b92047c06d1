/*
 * Shares the love-track link to WeChat. A click dismisses the dialog and builds WeChat content
 * from the link, a text of track title and link, and a bundled image. It then posts the content
 * through the activity's share service, with LoveGiftWeixinShareListener reporting success.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belralio.app.company.android.R;

class LoveGiftWeixinShareClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final String shareText;
	final LoveGiftActivity activity;
	LoveGiftWeixinShareClickListener(LoveGiftActivity activity,Dialog dialog, String shareText){
		this.activity=activity;
		this.dialog=dialog;
		this.shareText=shareText;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		WeiXinShareContent content = new WeiXinShareContent();
		content.setTargetUrl(shareText);
		// As in the other share handlers, the text is the title and the link joined by a colon.
		content.setShareContent(activity.loveTrackTitle+ ":" + shareText);
		content.setShareImage(new UMImage(activity, R.drawable.share_love_track));
		activity.shareService.setShareMedia(content);
		activity.shareService.postShare(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
				new LoveGiftWeixinShareListener(this));
	}

}
