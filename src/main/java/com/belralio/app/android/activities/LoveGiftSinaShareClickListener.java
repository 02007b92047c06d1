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
		// Any exception while building or posting is caught and shown as a share-failure toast.
		try {
			// The dialog is dismissed first, so it closes even if sharing then fails.
			dialog.dismiss();
			SinaShareContent content = new SinaShareContent();
			// Title and text are joined with a colon, e.g. title "T" and text "abc" give "T:abc".
			content.d(activity.loveTrackTitle+ ":" + shareText);
			content.b(shareText);
			content.a(new UMImage(activity, R.drawable.share_love_track));
			content.a(activity.shareTitle);
			activity.shareService.a(content);
			activity.shareService.a(activity,
					com.umeng.socialize.bean.g.SINA,
					new LoveGiftSinaShareListener(this));
		} catch (Exception e) {
			AppUtils.showToast(activity, false, "分享失败");
		}

	}

}
