/*
 * Shares Wi-Fi credentials to Weixin from the share dialog. It closes the dialog and builds a
 * WeiXinShareContent with the URI-encoded account and password in its target link and the title as
 * its body. It then posts the content through the fragment's socialService.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class WeixinShareClickListener implements View.OnClickListener {
    final AccountFragment outer;
    private final Dialog dialog;
    private final String password;
    private final String account;
    private final String title;

    WeixinShareClickListener(AccountFragment accountFragment, Dialog dialog, String password, String account, String title) {
        this.outer = accountFragment;
        this.dialog = dialog;
        this.password = password;
        this.account = account;
        this.title = title;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        // Uri.encode escapes & and =, so an account or password containing them stays inside its
        // own query parameter.
        weiXinShareContent.setTargetUrl("http://static.router-share.example/app/share.html?account=" + Uri.encode(this.account) + "&password=" + Uri.encode(this.password, "UTF-8"));
        weiXinShareContent.setShareContent(this.title);
        // No title is set on this content, unlike the QQ share, which uses cachedName as its
        // title.
        this.outer.socialService.setShareMedia(weiXinShareContent);
        this.outer.socialService.postShare(this.outer.mainActivity, SHARE_MEDIA.WEIXIN, new WeixinShareCallback(this));
    }
}
