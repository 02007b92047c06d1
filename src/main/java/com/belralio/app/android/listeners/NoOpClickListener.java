/*
 * Click listener for the shield fragment whose onClick does nothing, so a click has no effect.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ShieldFragment outer;

    NoOpClickListener(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onClick(View view) {
    }
}
