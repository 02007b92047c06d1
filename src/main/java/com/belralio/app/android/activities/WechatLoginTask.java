/*
 * Does the same steps as the executor-based WeChat task and is used below API 11 with plain
 * execute. Loading shows first, reachability is tested in the background, and success sets
 * loginType 3 and starts WeChat authorization.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WechatLoginTask extends AsyncTask<Void, Void, Boolean> {

	final WechatLoginClickListener clickListener;

	WechatLoginTask(WechatLoginClickListener wechatLoginClickListener) {
		this.clickListener = wechatLoginClickListener;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		return authorize(arg0);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onAuthorized(result);
	}

	@Override
	protected void onPreExecute() {
		AppUtils.showLoading(clickListener.activity.context);
		super.onPreExecute();
	}

	protected Boolean authorize(Void... params) {
		return AppUtils.isInternetReachable(clickListener.activity);
	}

	/**
	 * Failure hides loading and shows a no-network toast.
	 */
	protected void onAuthorized(Boolean success) {
		if (success) {
			clickListener.activity.loginType = 3;
			clickListener.activity.authPlatform(SHARE_MEDIA.WEIXIN);
		} else {
			AppUtils.hideLoading();
			AppUtils.showToast(clickListener.activity, false,
					clickListener.activity.getString(R.string.no_net_work));
		}
	}

}
