/*
 * Click handler that opens OperatorPhoneActivity from ConfigWanActivity using an explicit intent
 * with no extras, without finishing the configuration screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OperatorPhoneClickListener
        implements View.OnClickListener {

    final ConfigWanActivity activity;

    OperatorPhoneClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OperatorPhoneActivity.class);
        activity.startActivity(intent);
    }
}
