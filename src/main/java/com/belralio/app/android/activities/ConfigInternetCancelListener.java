/*
 * Closes ConfigInternetActivity on click without submitting the typed credentials.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigInternetCancelListener implements View.OnClickListener {
    final ConfigInternetActivity activity;

    ConfigInternetCancelListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
