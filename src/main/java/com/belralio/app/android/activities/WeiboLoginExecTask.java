/*
 * Checks connectivity before Weibo login. It shows loading on the UI thread and tests internet
 * reachability in the background. On success it sets loginType to 4 and starts Sina authorization;
 * otherwise it hides loading and shows a no-network toast.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WeiboLoginExecTask extends AsyncTask<Void, Void,Boolean> {

	final WeiboLoginClickListener clickListener;

	WeiboLoginExecTask(WeiboLoginClickListener weiboLoginClickListener) {
		this.clickListener = weiboLoginClickListener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return authorize(params);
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

	protected void onAuthorized(Boolean success) {
		if (success) {
			// Set first so the auth listener reads 4 and takes the open id from uid.
			clickListener.activity.loginType = 4;
			// If authorization throws, loading is hidden and a fixed failure toast shown.
			try {
				clickListener.activity.authPlatform(SHARE_MEDIA.SINA);
			} catch (Exception e) {
				AppUtils.showToast(clickListener.activity, false, "登陆失败");
				AppUtils.hideLoading();
			}
		} else {
			AppUtils.hideLoading();
			AppUtils.showToast(clickListener.activity, false,
					clickListener.activity.getString(R.string.no_net_work));
		}
	}

}
