/*
 * Starts QQ login on click after checking that QQ is supported and a network is available, with a
 * toast for each failed check. A background task then checks reachability. On API 11 and above it
 * runs on the shared thread pool rather than the serial default.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class QqLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	QqLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		
		if (activity.isQqSupported()) {
			if(AppUtils.isNetworkAvailable(activity)){
				// executeOnExecutor exists only from API 11, so older devices use plain execute.
				if (Build.VERSION.SDK_INT < 11) {
					new QqLoginTask(this).execute();
				} else {
					try {
						new QqLoginExecTask(this).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} catch (Exception e) {
						AppUtils.showToast(activity, false, activity.getString(R.string.login_failed_nowhy));
					}
				}
			} else {
				AppUtils.showToast(activity, false, activity.getString(R.string.no_net_work));
			}
		} else {
			AppUtils.showToast(activity, false, activity.getString(R.string.no_qq));
		}
	
	}

}
