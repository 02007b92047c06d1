/*
 * Recolors the wednesday label to match wednesdayBox whenever the attached view is clicked: white
 * when the box is checked, repeat_gray_color otherwise; it acts on the wednesday controls only.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class OnOffWifiFirstColorClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OnOffWifiFirstColorClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.wednesdayBox.isChecked()){
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            activity.wednesdayText.setTextColor(activity.getResources().getColor(R.color.repeat_gray_color));
        }
    }
}
