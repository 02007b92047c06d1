/*
 * Finishes a port enable toggle once the reply arrives, keeping the checkbox and the adapter's
 * port list in step. The loading indicator is hidden first on every path. A reply counts as
 * success only when the callback code is 0 and the payload parses with error 0. The stored port
 * then gets enable 1 or 0 to match the checkbox.
 */
package com.belralio.app.android.adapter;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.entities.Port;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PortToggleCallback implements ResultCallback {
	final PortAdapter adapter;
	private final CheckBox checkBox;
	private final int position;

	PortToggleCallback(PortAdapter adapter, CheckBox checkBox, int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onResult(int callbackResultCode, Object callbackData) {
		AppUtils.hideLoading();

		if (callbackResultCode == 0) {
			DataEntitiy result = null;
			try {
				// Data that fails to parse leaves result null, and the callback then turns the
				// checkbox back and reports the failure.
				result = JSON.parseObject((String) callbackData, DataEntitiy.class);
			} catch (Exception e) {
			}

			if (result != null) {
				if (result.getError() == 0) { // 成功
					AppUtils.showToast(adapter.context, false, "修改成功");
					adapter.listAdapter.notifyDataSetChanged();

					if (checkBox.isChecked()) {
						adapter.ports.get(position).setEnable(1);
					} else {
						adapter.ports.get(position).setEnable(0);
					}
				} else if (result.getError() == 10007) {
					// For error 10007, authentication is run again through RouterApi, then the
					// checkbox is reverted and a retry toast is shown.
					RouterApi.getInstance().authenticate(adapter.context);
					adapter.updateToggle(!checkBox.isChecked(), checkBox, position);
					AppUtils.showToast(adapter.context, false, "设置失败请重新设置");
				} else {
					adapter.updateToggle(!checkBox.isChecked(), checkBox, position);
					AppUtils.showToast(adapter.context, false, "修改失败");
				}
			} else {
				checkBox.setChecked(!checkBox.isChecked());
				AppUtils.showToast(adapter.context, false, "修改失败");
			}
		} else {
			// Any nonzero callback code flips the checkbox back to its state before the request.
			checkBox.setChecked(checkBox.isChecked() ? false : true);
			AppUtils.showToast(adapter.context, false, "修改失败");
		}
	}
}
