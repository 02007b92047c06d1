/*
 * Click handler on the third guide page. It records the guide as shown through AppUtils before
 * finishing the hosting activity, so the flag is saved first.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class GuideSkipListener implements View.OnClickListener {
    final GuideActivity.GuideThirdFragment owner;

    GuideSkipListener(GuideActivity.GuideThirdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.markInstructionShown(owner.getActivity());
        owner.getActivity().finish();
    }
}
