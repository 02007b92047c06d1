/*
 * Sets the account fragment's shared static vapStatusView label from a QoS rule query result. The
 * label shows enabled when the JSON parses and its enable flag is 1, and disabled otherwise.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.company.android.R;

class QosRuleCallback implements ResultCallback {
    final AccountFragment outer;

    QosRuleCallback(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onResult(int i, Object obj) {
        // Only result code 0 is handled; any other code leaves the label unchanged.
        if (i == 0) {
            LogUtil.d("kestrel", "getRule succeed");
            QosResponse qosResponse = null;
            // A parse error is swallowed and leaves qosResponse null, so unreadable JSON shows
            // disabled, the same as enable 0.
            try {
                qosResponse = (QosResponse) JSON.parseObject((String) obj, QosResponse.class);
            } catch (Exception e) {
            }
            if (qosResponse == null || qosResponse.getEnable() != 1) {
                if (this.outer.isAdded() && this.outer.getActivity() != null) {
                    AccountFragment.vapStatusView.setText(this.outer.getString(R.string.disabled));
                }
            } else if (this.outer.isAdded()) {
                AccountFragment.vapStatusView.setText(this.outer.getString(R.string.enabled));
            }
        }
    }
}
