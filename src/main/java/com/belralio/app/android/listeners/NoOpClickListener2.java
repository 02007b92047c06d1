/*
 * Click listener for the shield fragment with an empty onClick; clicks on its view do nothing.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final ShieldFragment outer;

    NoOpClickListener2(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onClick(View view) {
    }
}
