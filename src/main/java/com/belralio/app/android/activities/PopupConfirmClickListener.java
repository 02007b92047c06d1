/*
 * On confirm, clears the activity's Wi-Fi settings and then dismisses the popup that was passed in
 * at construction.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;
    /**
     * The popup that holds this button; it is closed only after the settings have been cleared.
     */
    private final PopupWindow window;

    PopupConfirmClickListener(OnOffWifiActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.disableWifiSettings();
        window.dismiss();
    }
}
