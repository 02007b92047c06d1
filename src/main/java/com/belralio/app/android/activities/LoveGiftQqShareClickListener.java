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
		// The dialog is dismissed first. Exceptions from the share calls below are not caught
		// here.
		dialog.dismiss();
		QQShareContent content = new QQShareContent();
		// Joined as title, colon, text, e.g. "T:abc".
		content.d(activity.loveTrackTitle+ ":" + shareText);
		content.a(new UMImage(activity, R.drawable.share_love_track));
		content.b(shareText);
		content.a(activity.shareTitle);
		activity.shareService.a(content);
		activity.shareService.a(activity, com.umeng.socialize.bean.g.QQ,
				new LoveGiftQqShareListener(this));
	}
}
