/*
 * Last step of renaming. Once the picture reset returns zero and the DataEntitiy error is zero, it
 * shows a success toast and sets the user icon to the terminal's online icon. It reaches the
 * activity through its TerminalRenameCallback and that callback's dialog listener.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalRenameDataCallback implements ResultCallback {

	final TerminalRenameCallback parent;

	TerminalRenameDataCallback(TerminalRenameCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			String content = (String) data;
			DataEntitiy response = JSONObject.parseObject(content, DataEntitiy.class);
			if (response.getError() == 0) {
				AppUtils.showToast(parent.parent.activity, false, "修改名称成功");
				parent.parent.activity.userIcon.setImageResource(AppUtils
						.getTerminalOnlineIconRes(parent.parent.activity, parent.parent.activity.terminal));

			}
		}
	}

}
