/*
 * Recolors the Monday label from the Monday checkbox state at click time: white when checked, the
 * repeat gray color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OptionTwoColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OptionTwoColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only mondayText is changed here; the other day labels have their own listeners.
        if (activity.mondayBox.isChecked()) {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.mondayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
