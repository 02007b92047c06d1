/*
 * Checks connectivity before QQ login. It shows loading on the UI thread and tests internet
 * reachability in the background. On success it sets loginType to 2 and starts QQ authorization;
 * otherwise it hides loading and shows a no-network toast.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class QqLoginExecTask extends AsyncTask<Void, Void, Boolean> {

	final QqLoginClickListener clickListener;

	QqLoginExecTask(QqLoginClickListener qqLoginClickListener) {
		this.clickListener = qqLoginClickListener;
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

	/**
	 * Runs on the UI thread through onPostExecute, so touching the activity here is allowed.
	 */
	protected void onAuthorized(Boolean success) {
		if (success) {
			// Set before authorization so the auth listener reads 2 and takes the open id from
			// openid.
			clickListener.activity.loginType = 2;
			clickListener.activity.authPlatform(SHARE_MEDIA.QQ);
		} else {
			AppUtils.hideLoading();
			AppUtils.showToast(clickListener.activity, false,
					clickListener.activity.getString(R.string.no_net_work));
		}
	}

}
