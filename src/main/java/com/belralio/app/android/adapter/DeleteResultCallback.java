/*
 * Handles the reply to a share-account delete. A data value of 0 shows the success toast and, if
 * an activity is attached, reloads the list. The result code itself is not read.
 */
package com.belralio.app.android.adapter;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class DeleteResultCallback implements ResultCallback {
	final ShareAccountAdapter adapter;

	DeleteResultCallback(ShareAccountAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(int callbackResultCode, Object callbackData) {
		int result = (Integer) callbackData;
		if (result == 0) {
			AppUtils.showToast(adapter.context, false, "删除成功");
			if (adapter.activity != null) {
				adapter.activity.loadShareAccounts();
			}
		}
	}
}
