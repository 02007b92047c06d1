/*
 * Logs the user out from the account more menu. It clears the selected ssid, device id and saved
 * account, closes the bound service's socket and disables push. It then opens the login screen and
 * broadcasts finish_main_activity locally.
 */
package com.belralio.app.android.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.message.PushAgent;
import com.belralio.app.android.activities.LoginActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

class LogoutClickListener implements View.OnClickListener {
    final AccountFragment outer;

    LogoutClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        this.outer.moreMenu.dismiss();
        AppConfig.getInstance().retryCount = 0;
        AppConfig.getInstance().setSsid("", this.outer.mainActivity);
        // Device id 0 is the value the other listeners treat as no device selected.
        AppConfig.getInstance().setDeviceId(0, this.outer.mainActivity);
        AppUtils.saveAccount((Context) this.outer.mainActivity, (Account) null);
        this.outer.mainActivity.getBoundService().closeSocket();
        PushAgent.getInstance(this.outer.getActivity()).disable();
        this.outer.startActivity(new Intent(this.outer.mainActivity, LoginActivity.class));
        // This local broadcast is sent only after LoginActivity has been started.
        this.outer.localBroadcastManager.sendBroadcast(new Intent("finish_main_activity"));
    }
}
