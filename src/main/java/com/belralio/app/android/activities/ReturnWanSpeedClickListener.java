/*
 * Closes TestSpeedActivity. When a test response exists it first sets RESULT_OK with the measured
 * download speed as wan_speed; with a null response it finishes without setting a result here.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.entities.TestSpeedResponse;

class ReturnWanSpeedClickListener implements View.OnClickListener {

    final TestSpeedActivity activity;
    private final TestSpeedResponse response;

    ReturnWanSpeedClickListener(TestSpeedActivity activity, TestSpeedResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("wan_speed", response.getDown_speed());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
