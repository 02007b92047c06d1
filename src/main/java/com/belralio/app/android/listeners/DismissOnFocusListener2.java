/*
 * Closes the account fragment's more menu on any focus change of the watched view, whether focus
 * is gained or lost.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class DismissOnFocusListener2 implements View.OnFocusChangeListener {
    final AccountFragment outer;

    DismissOnFocusListener2(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onFocusChange(View view, boolean z) {
        this.outer.moreMenu.dismiss();
    }
}
