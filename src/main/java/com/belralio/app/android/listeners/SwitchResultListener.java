/*
 * Handles the reply to a device switch request. Status 0 marks AppConfig initialized, posts
 * message 100 to the fragment's handler after 3000 ms, shows a success toast and the loading
 * indicator, and starts the 3-second timer that later hides it; any other status is ignored.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Reaches the fragment through owner.outer.outer.outer.
 */
class SwitchResultListener implements ResultCallback{
		final SwitchDeviceSendCallback owner;
	SwitchResultListener(SwitchDeviceSendCallback call){
		this.owner = call;
	}
	
	@Override
	public void onResult(int status, Object content) {
		if(status == 0){
			//已接受切换请求。
			AppConfig.getInstance().initialized = true;
			owner.outer.outer.outer.handler.sendEmptyMessageDelayed(100, 3000);
			AppUtils.showToast(owner.outer.outer.outer.getActivity(), false, owner.outer.outer.outer.getString(R.string.switch_ok));
			AppUtils.showLoading(owner.outer.outer.outer.mainActivity);
			owner.outer.outer.outer.startReminderTimer();
		}
	}
}
