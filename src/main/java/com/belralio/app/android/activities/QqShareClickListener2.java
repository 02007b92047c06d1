/*
 * Click handler for the QQ entry of a share dialog. It dismisses the dialog and fills a
 * QQShareContent with the share text, target URL, the activity's title and a fixed drawable. It
 * then posts the content through the activity's umengService. The outcome goes to a
 * QqShareResultListener2, which keeps this listener so it can reach the activity.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.belralio.app.company.android.R;

class QqShareClickListener2 implements View.OnClickListener {

    final WebNetTrackActivitty activity;
    private final String shareText;
    private final Dialog dialog;

    QqShareClickListener2(final WebNetTrackActivitty activity,
            final Dialog dialog, final String shareText) {
        this.activity = activity;
        this.dialog = dialog;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        QQShareContent qqShareContent = new QQShareContent();
        // With defaultTitle "T" and shareText "u" the text becomes "T:u". The same shareText is
        // also used as the target URL.
        qqShareContent.setShareContent(activity.defaultTitle + ":" + shareText);
        qqShareContent.setTargetUrl(shareText);
        qqShareContent.setTitle(activity.title);
        qqShareContent.setShareImage(new UMImage(activity, R.drawable.share_net_track));
        // Content must be set on the service before the post call that names SHARE_MEDIA.QQ.
        activity.umengService.setShareMedia(qqShareContent);
        activity.umengService.postShare(activity, SHARE_MEDIA.QQ,
                new QqShareResultListener2(this));
    }

}
