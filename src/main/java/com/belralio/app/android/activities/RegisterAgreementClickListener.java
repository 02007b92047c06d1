/*
 * Opens AgreementActivity with an explicit intent on click. RegisterActivity is not finished, so
 * going back returns to the form.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }

}
