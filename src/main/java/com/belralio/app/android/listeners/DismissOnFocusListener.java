/*
 * Closes the fragment's notice popup on every focus change of the watched view, whether focus was
 * gained or lost.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class DismissOnFocusListener implements View.OnFocusChangeListener {
    final MainFragment fragment;

    DismissOnFocusListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.noticePopup.dismiss();
    }
}
