/*
 * Handles the reply to a picture change whose chain parent.parent.activity leads to the activity
 * holding updateUserIcon and pic. It parses the body as DataEntitiy, hides loading, and shows one
 * fixed toast text when the error field is 0 and another on any failure.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AvatarUploadCallback implements ResultCallback {

    final RelationSaveCallback parent;
    private final int index;
    private final Terminal terminal;

    AvatarUploadCallback(RelationSaveCallback relationNameCallback, int index, Terminal terminal) {
        this.parent = relationNameCallback;
        this.index = index;
        this.terminal = terminal;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        // errorCode is the transport result; the parsed error field is checked separately below.
        if (errorCode == 0) {
            DataEntitiy dataEntitiy = JSONObject.parseObject((String) response, DataEntitiy.class);
            AppUtils.hideLoading();
            if (dataEntitiy.getError() == 0) {
                AppUtils.showToast(parent.parent.activity, false, "\u4fee\u6539\u5934\u50cf\u6210\u529f");
                // index + 1 turns the zero-based list position into the picture number, so
                // position 2 becomes 3.
                parent.parent.activity.updateUserIcon(index + 1, terminal);
                parent.parent.activity.pic = index + 1;
            } else {
                AppUtils.showToast(parent.parent.activity, false, "\u4fee\u6539\u5934\u50cf\u5931\u8d25");
            }
        } else {
            AppUtils.hideLoading();
            AppUtils.showToast(parent.parent.activity, false, "\u4fee\u6539\u5934\u50cf\u5931\u8d25");
        }
    }
}
