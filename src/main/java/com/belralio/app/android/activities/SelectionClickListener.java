/*
 * Scrolls the terminal list back to the activity's stored selectedIndex on each click. The index
 * itself is not changed here.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 点击后重新定位列表选中项
 *
 */
class SelectionClickListener implements View.OnClickListener {

    SelectionClickListener(SelfishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.terminalList.setSelection(activity.selectedIndex); 
    }

    final SelfishActivity activity;
    
}
