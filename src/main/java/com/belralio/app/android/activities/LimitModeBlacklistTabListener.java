/*
 * Switches the limit-mode screen to the blocked-apps tab: it greys out the allow tab, highlights
 * the limit tab, sets showBlockedList and redraws the adapters.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

// 限制列表选项卡点击监听

class LimitModeBlacklistTabListener implements View.OnClickListener {

    final ConfigLimitModeActivity activity;

    LimitModeBlacklistTabListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same styling as the whitelist tab listener with the two tabs' roles swapped.
        activity.allowLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        activity.allowText.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
        activity.allowDivider.setVisibility(View.GONE);
        activity.limitLayout.setBackgroundColor(activity.getResources().getColor(R.color.light_blue));
        activity.limitText.setTextColor(activity.getResources().getColor(R.color.btn_blue));
        activity.limitDivider.setVisibility(View.VISIBLE);
        // showBlockedList is set before refreshAdapters is called, so the refresh already sees the
        // new tab choice.
        activity.showBlockedList = true;
        activity.refreshAdapters();
    }
}
