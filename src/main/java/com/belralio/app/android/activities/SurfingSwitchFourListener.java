/*
 * On click, sets fridayText's colour from fridayCheck's checked state: white when checked, the
 * repeat_gray_color resource when not. Only this day's label changes; the other days use their own
 * listeners.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class SurfingSwitchFourListener implements View.OnClickListener {
    final SetSurfingTimeActivity activity;

    SurfingSwitchFourListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fridayCheck.isChecked()) {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
