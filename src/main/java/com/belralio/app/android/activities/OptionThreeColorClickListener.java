/*
 * Recolors the Tuesday label from the Tuesday checkbox state at click time: white when checked,
 * the repeat gray color when not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OptionThreeColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OptionThreeColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only tuesdayText is changed here; the other day labels have their own listeners.
        if (activity.tuesdayBox.isChecked()) {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tuesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }

}
