/*
 * Reports the obtained WAN credentials through a local broadcast with action
 * succeed_to_get_wan_info. The account and password ride as wan_account and wan_password extras,
 * and then GetWanInfoActivity3 finishes.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class WanInfo3SucceedListener implements View.OnClickListener {
    final GetWanInfoActivity3 activity;

    WanInfo3SucceedListener(GetWanInfoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("succeed_to_get_wan_info");
        intent.putExtra("wan_account", this.activity.account);
        intent.putExtra("wan_password", this.activity.password);
        activity.broadcastManager.sendBroadcast(intent);
        activity.finish();
    }
}
