/*
 * On click, sets thursdayText's colour from thursdayCheck's checked state: white when checked, the
 * repeat_gray_color resource when not. Only this day's label changes; the other days use their own
 * listeners.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class SurfingSwitchThreeListener implements View.OnClickListener {
    final SetSurfingTimeActivity activity;

    SurfingSwitchThreeListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.thursdayCheck.isChecked()) {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
