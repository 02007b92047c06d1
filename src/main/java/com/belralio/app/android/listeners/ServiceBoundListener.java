/*
 * Once MainService is bound, writes a debug log line and asks the fragment to check whether a
 * device bind is needed.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.services.MainService;

/**
 * The check is left to the fragment.
 */
class ServiceBoundListener implements ServiceListener {
    final MainFragment fragment;

    ServiceBoundListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onServiceBound(MainService service) {
        LogUtil.d("devlog", "checkIfNeedToBindedDevice here  test ");
        fragment.checkIfNeedToBindDevice();
    }
}
