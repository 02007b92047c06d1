/*
 * Handles the change-password entry of the account fragment's more menu. It closes the menu, then
 * either opens ChangePasswordActivity or shows a toast, depending on the stored account's login
 * type.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.ChangePasswordActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ChangePasswordClickListener implements View.OnClickListener {
    final AccountFragment outer;

    ChangePasswordClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        this.outer.moreMenu.dismiss();
        // Only login type 1 can change the password here. Any other value gets the
        // third_party_unavailable toast instead.
        if (AppUtils.getAccount(this.outer.mainActivity).getLoginType() == 1) {
            this.outer.startActivity(new Intent(this.outer.mainActivity, ChangePasswordActivity.class));
        } else {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.third_party_unavailable));
        }
    }
}
