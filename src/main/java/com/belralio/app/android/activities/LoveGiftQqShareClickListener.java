/*
 * Shares the love-track link to QQ. A click dismisses the share dialog and builds QQ content from
 * the activity's track title, the link, a bundled image and the share title. The content is handed
 * to the activity's share service and posted, and LoveGiftQqShareListener reports the outcome.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.company.android.R;

class LoveGiftQqShareClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final String shareText;
	final LoveGiftActivity activity;
	LoveGiftQqShareClickListener(LoveGiftActivity activity,Dialog dialog, String shareText){
		this.activity=activity;
		this.dialog=dialog;
		this.shareText=shareText;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		QQShareContent content = new QQShareContent();
		// The body is the title and link joined by a colon; for example, title "Song" and text
		// "abc" give "Song:abc".
		content.setShareContent(activity.loveTrackTitle+ ":" + shareText);
		content.setShareImage(new UMImage(activity, R.drawable.share_love_track));
		content.setTargetUrl(shareText);
		content.setTitle(activity.shareTitle);
		activity.shareService.setShareMedia(content);
		activity.shareService.postShare(activity, com.umeng.socialize.bean.SHARE_MEDIA.QQ,
				new LoveGiftQqShareListener(this));
	}
}
