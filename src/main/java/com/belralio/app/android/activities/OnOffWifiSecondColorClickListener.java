/*
 * Recolors the thursday label to match thursdayBox whenever the attached view is clicked: white
 * when the box is checked, repeat_gray_color otherwise; it acts on the thursday controls only.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OnOffWifiSecondColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OnOffWifiSecondColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.thursdayBox.isChecked()){
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            activity.thursdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
