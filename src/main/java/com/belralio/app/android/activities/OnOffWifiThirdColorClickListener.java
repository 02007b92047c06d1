/*
 * Recolors the friday label to match fridayBox whenever the attached view is clicked: white when
 * the box is checked, repeat_gray_color otherwise; it acts on the friday controls only.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OnOffWifiThirdColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OnOffWifiThirdColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.fridayBox.isChecked()){
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            activity.fridayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
