/*
 * Colors the Saturday label by the Saturday checkbox's state at click time: white when checked,
 * the gray repeat color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

/**
 * 去掉星期几之后更改文字颜色
 *
 */
class TimeCheckBoxColorListener implements View.OnClickListener { 

    TimeCheckBoxColorListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the Saturday pair is read and recolored, whatever view was clicked.
        if (activity.saturdayCheck.isChecked()) {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }

    final SetSurfingTimeActivity  activity;
}
