/*
 * On click, sets wednesdayText's colour from wednesdayCheck's checked state: white when checked,
 * the repeat_gray_color resource when not. Only this day's label changes; the other days use their
 * own listeners.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class SurfingSwitchTwoListener implements View.OnClickListener {
    final SetSurfingTimeActivity activity;

    SurfingSwitchTwoListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.wednesdayCheck.isChecked()) {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
