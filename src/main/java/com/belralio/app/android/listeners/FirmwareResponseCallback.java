/*
 * Reads a firmware check reply and shows the fragment's firmware dialog unless the reply's status
 * is 0; failed requests and unparsable replies produce no visible change.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;

class FirmwareResponseCallback implements ResultCallback {
    final MainFragment fragment;

    FirmwareResponseCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            try {
                GetFirmwareResponse response = JSON.parseObject((String) data, GetFirmwareResponse.class);
                if (response != null) {
                    // Status 0 ends quietly; every other status value, known or not, opens the
                    // dialog with the whole response.
                    switch (response.getStatus()) {
                        case 0:
                            // do nothing
                            break;
                        // Any parse or cast error is swallowed by the catch below, so a bad reply
                        // never reaches the dialog.
                        default:
                            fragment.showFirmwareDialog(response);
                            break;
                    }
                }
            } catch (Exception e) {
                // just skip
            }
        }
    }
}
