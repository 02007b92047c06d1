/*
 * Click handler for the Weixin entry of the share dialog. It dismisses the dialog and fills a
 * WeiXinShareContent with the share text and the target URL and image from the shareText and a
 * fixed drawable. It then posts the content through the activity's umengService to a
 * WeixinShareResultListener2. Unlike the QQ and Sina handlers, it sets no title, and it has no try
 * block, so exceptions propagate.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belralio.app.company.android.R;

class WeixinShareClickListener2 implements View.OnClickListener {

    final WebNetTrackActivitty activity;
    private final String shareText;
    private final Dialog dialog;

    WeixinShareClickListener2(final WebNetTrackActivitty activity,
            final Dialog dialog, final String shareText) {
        this.activity = activity;
        this.dialog = dialog;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTargetUrl(shareText);
        // With defaultTitle "T" and shareText "u" the text becomes "T:u".
        weixinContent.setShareContent(activity.defaultTitle + ":" + shareText);
        weixinContent.setShareImage(new UMImage(activity, R.drawable.share_net_track));
        // Content must be set on the service before the post call that names SHARE_MEDIA.WEIXIN.
        activity.umengService.setShareMedia(weixinContent);
        activity.umengService.postShare(activity, SHARE_MEDIA.WEIXIN,
                new WeixinShareResultListener2(this));
    }

}
