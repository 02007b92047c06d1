/*
 * Share callback passed to the QQ share post. Both onStart and onComplete are empty, so the
 * share's start and result status are ignored.
 */
package com.belralio.app.android.listeners;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class QqShareCallback implements SocializeListeners.SnsPostListener {
    final QqShareClickListener outer;

    QqShareCallback(QqShareClickListener qqShareClickListener) {
        this.outer = qqShareClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
    }
}
