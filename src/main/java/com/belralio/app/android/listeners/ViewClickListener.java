/*
 * Forwards every click to MainFragment.showNoticePopup with the clicked view.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final MainFragment outer;

    ViewClickListener(MainFragment mainFragment) {
        outer = mainFragment;
    }

    public void onClick(View view) {
        outer.showNoticePopup(view);
    }
}
