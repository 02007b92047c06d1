/*
 * Handles the router's reply to a push toggle change. It hides the loading indicator and logs the
 * raw reply, and on success records the toggle's state on the terminal at the stored position; any
 * failure hands the inverse state back to the owner's bindToggle instead.
 */
package com.belralio.app.android.adapter;

import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PushResultCallback implements ResultCallback{
    final PushToggleListener parent;

    private final int position;
    private final ToggleButton toggle;

    PushResultCallback(PushToggleListener parent, int position, ToggleButton toggle) {
        this.parent = parent;
        this.position = position;
        this.toggle = toggle;
    }

    @Override
    public void onResult(int result, final Object resps) {
        AppUtils.hideLoading();
        // resps is cast to String here and in the parse below, so the reply must arrive as JSON
        // text.
        LogUtil.d((String) resps);
        // Success needs all three: a zero result code, a reply that parses to an object, and a
        // zero error field. Any other case takes one of the three revert branches.
        if (result == 0) {
            DataEntitiy o = JSONObject.parseObject((String) resps, DataEntitiy.class);
            if (o != null) {
                if (o.getError() == 0) {
                    ((Terminal) parent.owner.terminals.get(position)).setConnectPush(toggle.isChecked());
                } else {
                    // Passes the inverse of the toggle's current state to bindToggle for the same
                    // position.
                    parent.owner.bindToggle(toggle, !toggle.isChecked(), position);
                }
            } else {
                parent.owner.bindToggle(toggle, !toggle.isChecked(), position);
            }
        } else {
            parent.owner.bindToggle(toggle, !toggle.isChecked(), position);
        }
    }
}
