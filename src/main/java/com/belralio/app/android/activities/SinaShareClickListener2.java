/*
 * Click handler for the SHARE_MEDIA.SINA entry of the share dialog. It builds a SinaShareContent
 * from the activity's defaultTitle and title, the share text and a fixed drawable, then posts it
 * through umengService to a SinaShareResultListener2. Unlike the QQ and Weixin handlers, it wraps
 * the whole sequence in a try block. Any exception, from dismissing through posting, ends in a
 * failure toast instead of propagating.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SinaShareClickListener2 implements View.OnClickListener {

    final WebNetTrackActivitty activity;
    private final String shareText;
    private final Dialog dialog;

    SinaShareClickListener2(final WebNetTrackActivitty activity,
            final Dialog dialog, final String shareText) {
        this.activity = activity;
        this.dialog = dialog;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        // If dismiss itself throws, the dialog can stay open. Once dismiss has returned, a later
        // failure leaves the dialog closed, and the toast is the only sign of it.
        try {
            dialog.dismiss();
            SinaShareContent sinaShareContent = new SinaShareContent();
            sinaShareContent.setShareContent(activity.defaultTitle + ":" + shareText);
            sinaShareContent.setTargetUrl(shareText);
            sinaShareContent.setShareImage(new UMImage(activity,
                    R.drawable.share_net_track));
            sinaShareContent.setTitle(activity.title);
            activity.umengService.setShareMedia(sinaShareContent);
            activity.umengService.postShare(activity, SHARE_MEDIA.SINA,
                    new SinaShareResultListener2(this));
        } catch (Exception e) {
            AppUtils.showToast(activity, false, "分享失败");
        }
    }

}
