/*
 * Starts Weibo login on click after checking that Weibo is supported and a network is available,
 * with a toast for each failed check. A background task then checks reachability, on the shared
 * thread pool from API 11 onward.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WeiboLoginClickListener implements View.OnClickListener{

	final LoginActivity activity;

	WeiboLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		
		// Any exception from the support check or task start ends in a fixed failure toast instead
		// of escaping the click.
		try {
			if(activity.isWeiboSupported()){
				if(AppUtils.isNetworkAvailable(activity)){
					if (Build.VERSION.SDK_INT < 11) {
						new WeiboLoginTask(this).execute();
					} else {
						try {
							new WeiboLoginExecTask(this).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} catch (Exception e) {
							AppUtils.showToast(activity, false, activity.getString(R.string.login_failed_nowhy));
						}
					}
				} else {
					AppUtils.showToast(activity, false, activity.getString(R.string.no_net_work));
				}
			} else {
				AppUtils.showToast(activity, false, activity.getString(R.string.no_weibo));
			}
		} catch (Exception e) {
			AppUtils.showToast(activity, false, "登陆失败");
		}
		
	}

}
