/*
 * Sends edit and delete requests for single port rules to the router, using the activity's MAC and
 * service. Both requests show the loading indicator, which the matching result callback hides.
 */
package com.belralio.app.android.activities;

import android.widget.CheckBox;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.RegionListener;

/**
 * 修改或删除单个规则
 *
 */
class PortRuleListener implements RegionListener  {


    PortRuleListener(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionChangedWithBox(int item1, int item2, int item3,
            int item4, CheckBox checkBox) {
        AppUtils.showLoading(activity);
        // The checkbox goes to PortModifyCallback so it can be flipped back if the edit fails. The
        // four values follow "mod" unchanged.
        RouterApi.getInstance().setHostNat(activity.mac, activity.service, new PortModifyCallback(this, checkBox),
                "mod", item1, item2, item3, item4);
    }
   
    @Override
    public void onRegionChanged(final int item1, final int item2, final int item3, final int item4) {
        AppUtils.showLoading(activity);
        // The delete request sends the same four values after "del" and needs no checkbox.
        RouterApi.getInstance().setHostNat(activity.mac, activity.service, new PortDeleteCallback(this),
                "del", item1, item2, item3,item4);
    }
    
    final SetPortActivity activity;
    
}
