/*
 * Confirms a fetched WAN account from the success dialog of GetWanInfoActivity2. It dismisses the
 * dialog, calls showResult(false) and stores a fixed token string on BelraLioApplication. The
 * account and password then travel as wan_account and wan_password extras to GetWanInfoActivity3,
 * after which the current screen finishes.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.BelraLioApplication;

class WanAccountConfirmListener implements View.OnClickListener {
    private final String account;
    private final String password;
    final GetWanInfoActivity2 activity;
    private final Dialog dialog;

    WanAccountConfirmListener(GetWanInfoActivity2 activity, Dialog dialog, String account, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showResult(false);
        Intent intent = new Intent(activity, GetWanInfoActivity3.class);
        BelraLioApplication app = (BelraLioApplication) activity.getApplication();
        app.setToken("wendjia");
        intent.putExtra("wan_account", account);
        intent.putExtra("wan_password", password);
        activity.startActivity(intent);
        activity.finish();
    }
}
