/*
 * Installed on the porn-URL row by refreshPage. Its onClick is empty, so taps on it do nothing.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class PornUrlClickListener implements View.OnClickListener {
    final ShieldFragment fragment;

    PornUrlClickListener(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
