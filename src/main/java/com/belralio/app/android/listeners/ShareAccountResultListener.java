/*
 * Finishes the request path of shareAccount: it hides the loading indicator and opens the share
 * screen only if AppConfig.retryCount equals the service's user id, otherwise it shows a refusal
 * toast.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountResultListener implements ResultCallback{
		final AccountFragment owner;

		ShareAccountResultListener(AccountFragment accountFragment) {
			this.owner = accountFragment;
		}

		@Override
		public void onResult(int result, Object data) {
			AppUtils.hideLoading();
			// The result code and data are not inspected, so every reply leads to this same
			// comparison.
			if(AppConfig.getInstance().retryCount == owner.mainActivity.getBoundService().getUserId()){
				Intent intent = new Intent(owner.getActivity(), com.belralio.app.android.activities.ShareAccountActivity.class);
				owner.startActivity(intent);
			} else {
				AppUtils.showToast(owner.getActivity(), false, "当前账号不是主账号无法共享");
			}
		}
	}
