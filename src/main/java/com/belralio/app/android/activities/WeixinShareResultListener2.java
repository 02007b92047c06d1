package com.belralio.app.android.activities;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

/**
 * Only status code 200 gives feedback; any other code, and the no-argument a(), show nothing.
 */
class WeixinShareResultListener2 implements SocializeListeners.SnsPostListener {

    final WeixinShareClickListener2 shareClick;

    WeixinShareResultListener2(WeixinShareClickListener2 shareClick) {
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
