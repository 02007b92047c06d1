/*
 * Shares Wi-Fi credentials to QQ from the share dialog. It chooses the share title from a string
 * resource based on AppConfig's mode and stores it in the fragment's cachedName. It then closes
 * the dialog and builds a QQShareContent whose target link carries the URI-encoded account and
 * password. Finally it posts the content through the fragment's socialService with a
 * QqShareCallback.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

class QqShareClickListener implements View.OnClickListener {
    final AccountFragment outer;
    private final Dialog dialog;
    /**
     * Text used as the share body; cachedName, not this field, becomes the share title.
     */
    private final String title;
    private final String password;
    private final String account;

    QqShareClickListener(AccountFragment accountFragment, Dialog dialog, String title, String password, String account) {
        this.outer = accountFragment;
        this.dialog = dialog;
        this.title = title;
        this.password = password;
        this.account = account;
    }

    public void onClick(View view) {
        if (AppConfig.getInstance().isNochuyunMode()) {
            // cachedName is fragment state, so this overwrite remains visible to any later reader
            // of that field.
            this.outer.cachedName = this.outer.getString(R.string.wifi_share_title);
        } else {
            this.outer.cachedName = this.outer.getString(R.string.nochuyun_wifi_share_title);
        }
        this.dialog.dismiss();
        QQShareContent qQShareContent = new QQShareContent();
        qQShareContent.setShareContent(this.title);
        qQShareContent.setTargetUrl("http://static.router-share.example/app/share.html?account=" + Uri.encode(this.account) + "&password=" + Uri.encode(this.password, "UTF-8"));
        qQShareContent.setTitle(this.outer.cachedName);
        this.outer.socialService.setShareMedia(qQShareContent);
        this.outer.socialService.postShare(this.outer.mainActivity, SHARE_MEDIA.QQ, new QqShareCallback(this));
    }
}
