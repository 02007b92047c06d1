/*
 * Second step of choosing a relation for a terminal. It proceeds only when the nickname save
 * returns zero and the IoosResponse error is also zero. It then sets the activity's remark name
 * and uploads the matching picture via setHostPic, passing index and terminal to
 * AvatarUploadCallback.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RelationSaveCallback implements ResultCallback {

	private final String name;
	private final int index;
	final RelationItemClickListener parent;
	private final Terminal terminal;

	RelationSaveCallback(RelationItemClickListener parent, String name, int index, Terminal terminal) {
		super();
		this.parent = parent;
		this.name = name;
		this.index = index;
		this.terminal = terminal;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			LogUtil.d("ender", "setTerminalName succeed");
			String content = (String) data;
			IoosResponse res1 = JSON.parseObject(content, IoosResponse.class);
			if (res1.getError() == 0) {
				parent.activity.setRemarkName(name);
				// Picture ids are one-based while list positions are zero-based, so position 2
				// uploads picture 3.
				RouterApi.getInstance().setHostPic(parent.activity.mac,
						String.valueOf(index + 1), parent.activity.service,
						new AvatarUploadCallback(RelationSaveCallback.this, index, terminal));
			}
		}
	}
}
