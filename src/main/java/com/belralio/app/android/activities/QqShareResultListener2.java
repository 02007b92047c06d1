package com.belralio.app.android.activities;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

/**
 * Only status code 200 gives feedback; any other code, and the no-argument a(), show nothing.
 */
class QqShareResultListener2 implements SocializeListeners.SnsPostListener {

    final QqShareClickListener2 shareClick;

    QqShareResultListener2(QqShareClickListener2 shareClick) {
        this.shareClick = shareClick;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(g platform, int stCode, m entity) {
        if (stCode == 200) {
            AppUtils.showToast(shareClick.activity, false, "分享成功");
        }
    }

}
