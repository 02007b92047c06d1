/*
 * Closes the fragment's notice popup on any click of the watched view.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class DismissWindowClickListener implements View.OnClickListener {
    final MainFragment fragment;

    DismissWindowClickListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onClick(View v) {
        fragment.noticePopup.dismiss();
    }
}
