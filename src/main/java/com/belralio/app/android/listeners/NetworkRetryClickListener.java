/*
 * Account page click handler. It calls AccountFragment.openVisitorMode() when AppUtils reports a
 * network, and otherwise shows the network failure toast.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class NetworkRetryClickListener implements View.OnClickListener {
    final AccountFragment outer;

    NetworkRetryClickListener(AccountFragment fragment) {
        outer = fragment;
    }

    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(outer.mainActivity)) {
            outer.openVisitorMode();
        } else {
            AppUtils.showToast(outer.mainActivity, false, outer.getString(R.string.net_work_failed));
        }
    }
}
