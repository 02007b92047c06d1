/*
 * Switches the limit-mode screen to the allowed-apps tab, reversing the blacklist tab listener's
 * styling, then clears showBlockedList and refreshes the adapters.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

// 放行列表选项卡点击监听

class LimitModeWhitelistTabListener implements View.OnClickListener {

    final ConfigLimitModeActivity activity;

    LimitModeWhitelistTabListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The active tab gets a plain light-blue background, blue text and a visible divider,
        // while the inactive one returns to the selector drawable with grey text.
        activity.allowLayout.setBackgroundColor(activity.getResources().getColor(R.color.light_blue));
        activity.allowText.setTextColor(activity.getResources().getColor(R.color.btn_blue));
        activity.allowDivider.setVisibility(View.VISIBLE);
        activity.limitLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        activity.limitText.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
        activity.limitDivider.setVisibility(View.GONE);
        activity.showBlockedList = false;
        activity.refreshAdapters();
    }
}
