package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class PopupOkClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;
    private final PopupWindow window;

    PopupOkClickListener(OnOffWifiActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then calls restoreWifiSwitch(true) and reveals the time section. The
        // inner area follows timeSwitch's current state.
        window.dismiss();
        activity.restoreWifiSwitch(true);
        activity.timeWifiLayout.setVisibility(View.VISIBLE);
        if (activity.timeSwitch.isChecked()) {
            activity.timeAreaLayout.setVisibility(View.VISIBLE);
        } else {
            activity.timeAreaLayout.setVisibility(View.GONE);
        }
    }

}
