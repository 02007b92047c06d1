/*
 * Forwards a click to the account fragment's showMoreMenu, passing the clicked view along so the
 * menu can be placed against it.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class DelegateClickListener implements View.OnClickListener {
    final AccountFragment outer;

    DelegateClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        this.outer.showMoreMenu(view);
    }
}
