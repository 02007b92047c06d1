/*
 * Drops the fragment's references to the mode popup and its three icons after the popup closes, so
 * the next popup is built fresh.
 */
package com.belralio.app.android.listeners;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MainFragment fragment;

    PopupDismissListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onDismiss() {
        fragment.freeModeIcon = null;
        fragment.studyModeIcon = null;
        fragment.timeModeIcon = null;
        fragment.switchModePopup = null;
    }
}
