/*
 * Handles the reply to editing a port rule that is tied to a checkbox. Success keeps the checkbox
 * as it is, shows a toast and reloads the list. Every failure path flips the checkbox back.
 */
package com.belralio.app.android.activities;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 编辑端口规则回调
 *
 */
class PortModifyCallback implements ResultCallback {
    
    PortModifyCallback(PortRuleListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            DataEntitiy entity = null;
            // A parse failure leaves entity null. The checkbox is then flipped back with a failure
            // message, as for a router error.
            try {
                entity = JSON.parseObject((String)data, DataEntitiy.class);
            }catch (Exception e) {
                
            }
            if (null != entity) {
                if (0 == entity.getError()) {
                    AppUtils.showToast(owner.activity, false, PORT_MODIFY_SUCCESS);
                    owner.activity.loadPortList();
                } else {
                    // On a router error value, the box is reverted and the activity shows the
                    // message for that value.
                    checkBox.setChecked(!checkBox.isChecked());
                    owner.activity.showPortError(entity.getError());
                }
            } else {
                checkBox.setChecked(!checkBox.isChecked());
                AppUtils.showToast(owner.activity, false, "修改失败");
            }
        } else {
            // A non-zero transport code reverts the box without any message.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    final PortRuleListener owner;

    private final CheckBox checkBox;

    private static final String PORT_MODIFY_SUCCESS = "修改成功";
}
