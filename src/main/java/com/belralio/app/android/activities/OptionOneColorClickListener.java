/*
 * Recolors the Sunday label from the Sunday checkbox state at click time: white when checked, the
 * repeat gray color when not. The Two and Three listeners do the same for Monday and Tuesday.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OptionOneColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OptionOneColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The box is read when the click happens, so the color follows whatever state the box
        // holds at that moment.
        if (activity.sundayBox.isChecked()) {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.sundayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }

}
