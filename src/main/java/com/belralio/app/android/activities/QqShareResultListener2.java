/*
 * Receives the result of the QQ post from the Umeng share controller. Its onComplete reaches the
 * activity through the click listener that created it and uses that activity as the toast context.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

/**
 * Only status code 200 gives feedback; any other code, and the no-argument onStart(), show nothing.
 */
class QqShareResultListener2 implements SocializeListeners.SnsPostListener {

    /**
     * Held only so onComplete can use shareClick.activity as the context for the toast.
     */
    final QqShareClickListener2 shareClick;

    QqShareResultListener2(QqShareClickListener2 shareClick) {
        this.shareClick = shareClick;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            AppUtils.showToast(shareClick.activity, false, "分享成功");
        }
    }

}
