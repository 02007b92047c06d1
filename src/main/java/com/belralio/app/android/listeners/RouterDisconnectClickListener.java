/*
 * Switch click handler installed by RefreshShieldReceiver when the connection is lost. Instead of
 * toggling the shield, it shows a router-disconnected toast through the receiver's fragment.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.company.android.R;
import com.belralio.app.android.utils.AppUtils;

class RouterDisconnectClickListener implements View.OnClickListener {
    final RefreshShieldReceiver receiver;

    RouterDisconnectClickListener(RefreshShieldReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(receiver.fragment.activity, false, receiver.fragment.getString(R.string.router_disconnect));
    }
}
