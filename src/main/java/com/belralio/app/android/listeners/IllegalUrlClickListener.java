/*
 * Installed on the illegal-URL row by refreshPage. Its onClick is empty, so taps do nothing.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class IllegalUrlClickListener implements View.OnClickListener {
    final ShieldFragment fragment;

    IllegalUrlClickListener(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
