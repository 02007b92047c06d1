/*
 * Recolors the saturday label to match saturdayBox whenever the attached view is clicked: white
 * when the box is checked, repeat_gray_color otherwise; it acts on the saturday controls only.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OnOffWifiFourthColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OnOffWifiFourthColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saturdayBox.isChecked()){
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            activity.saturdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
