/*
 * Dismisses the fragment's mode-switch popup on any focus change of the watched view, whether
 * focus was gained or lost.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class FocusDismissListener
        implements View.OnFocusChangeListener
{
    final MainFragment owner;

    FocusDismissListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        this.owner.switchModePopup.dismiss();
    }
}
