/*
 * Shield fragment click listener whose onClick body is empty, so any click is ignored.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class NoOpClickListener3 implements View.OnClickListener {
    final ShieldFragment outer;

    NoOpClickListener3(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onClick(View view) {
    }
}
