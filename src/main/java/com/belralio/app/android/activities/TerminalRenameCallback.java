/*
 * Second step of renaming a terminal from the dialog. It proceeds when setHostNick returns zero
 * and the IoosResponse error is zero. It then shows the new name as the remark and resets the host
 * picture with setHostPic id 0, and TerminalRenameDataCallback finishes the flow.
 */
package com.belralio.app.android.activities;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalRenameCallback implements ResultCallback {

	private final EditText nameInput;
	final TerminalRenameDialogListener parent;

	TerminalRenameCallback(TerminalRenameDialogListener parent, EditText nameInput) {
		super();
		this.parent = parent;
		this.nameInput = nameInput;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			LogUtil.d("ender", "setTerminalName succeed");
			String content = (String) data;
			IoosResponse res = JSON.parseObject(content, IoosResponse.class);
			if (res.getError() == 0) {
				// The name is read again from the input field, so it is the field's text at the
				// moment the reply arrives.
				parent.activity.setRemarkName(nameInput.getText().toString());
				AppUtils.showLoading(parent.activity);
				RouterApi.getInstance().setHostPic(parent.activity.mac, "0",
						parent.activity.service, new TerminalRenameDataCallback(
								TerminalRenameCallback.this));
			}
		}
	}
}
