/*
 * Keeps pswDelButton in step with the edited password text: hidden when the text is empty, visible
 * otherwise. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the new text s, so deleting the last character hides the button. INVISIBLE keeps
        // the button's layout space.
        if (s.length() == 0) {
            activity.pswDelButton.setVisibility(View.INVISIBLE);
        } else {
            activity.pswDelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
