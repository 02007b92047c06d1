/*
 * Opens SettingActivity from the account fragment, using the fragment's host activity as the
 * intent's context, with no state checks first.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.SettingActivity;

class OpenSettingsClickListener implements View.OnClickListener {
    final AccountFragment outer;

    OpenSettingsClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        this.outer.startActivity(new Intent(this.outer.getActivity(), SettingActivity.class));
    }
}
