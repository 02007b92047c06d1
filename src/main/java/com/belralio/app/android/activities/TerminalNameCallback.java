/*
 * Handles the reply to the rename sent by RelationItemClickListener2. When both errorCode and the
 * parsed error field are 0, it stores the new name on the activity and sends picture number
 * index+1 to setHostPic, with AvatarRetryCallback taking that reply. Any failure only hides
 * loading, so the picture is not changed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalNameCallback implements ResultCallback {

    final RelationItemClickListener2 parent;
    private final String name;
    private final int index;
    private final Terminal terminal;

    TerminalNameCallback(RelationItemClickListener2 relationItemClickListener2, String newName, int position, Terminal terminal) {
        this.parent = relationItemClickListener2;
        this.name = newName;
        this.index = position;
        this.terminal = terminal;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            LogUtil.d("ender", "setTerminalName succeed");
            IoosResponse setResponse =
                    JSON.parseObject((String) response, IoosResponse.class);
            if (setResponse.getError() == 0) {
                parent.activity.setRemarkName(name);
                // index + 1 + "" is evaluated left to right, so position 2 gives "3", not "21".
                RouterApi.getInstance().setHostPic(parent.activity.mac,
                        index + 1 + "", parent.activity.service, new AvatarRetryCallback(this, index, terminal));
            }
        }
    }
}
