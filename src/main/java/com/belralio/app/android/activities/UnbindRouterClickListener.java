/*
 * On click, starts UpdateActivity, the same screen OpenUpdateClickListener opens, but with
 * router_unbind set to true. The settings activity stays open.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class UnbindRouterClickListener implements View.OnClickListener {
    final SettingActivity activity;

    UnbindRouterClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.putExtra("router_unbind", true);
        activity.startActivity(intent);
    }
}
