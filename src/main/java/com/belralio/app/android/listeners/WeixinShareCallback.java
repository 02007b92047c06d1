/*
 * Share callback for the Weixin post. Both onStart and onComplete are empty, so neither the start
 * nor the outcome of the share triggers anything.
 */
package com.belralio.app.android.listeners;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinShareCallback implements SocializeListeners.SnsPostListener {
    final WeixinShareClickListener outer;

    WeixinShareCallback(WeixinShareClickListener weixinShareClickListener) {
        this.outer = weixinShareClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
    }
}
