/*
 * Registers the push token with the main service on a background thread. registerToken uses the
 * saved Umeng token, fetching and saving a registration id when none is stored. It caches the
 * token in the application and sends it through the main service. onPostExecute passes the result,
 * which is always true, to handleResult, which does nothing.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.UmengRegistrar;
import com.belralio.app.android.utils.AppUtils;

class MainPushRegisterTask extends AsyncTask<Void, Void, Boolean> {
	final MainActivity activity;
	MainPushRegisterTask(MainActivity activity){
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params) {

	return	registerToken(params);
	}

protected	Boolean registerToken(Void[] params){

		String token = AppUtils.getUmengToken(activity);
		// An empty saved token is treated like a missing one, so a fresh registration id is
		// fetched and saved.
		if (token == null || token.length() == 0) {
			token = UmengRegistrar.getRegistrationId(activity);
			AppUtils.saveUmengToken(activity, token);
		}
		if (token != null) {
			activity.application.setStringCache(token);

			if (activity.mainService != null) {
				activity.mainService.sendString(token,
						new MainPushRegisterCallback(this));
			} else {
				LogUtil.d("umeng", "service ==null");
			}
		} else {
			LogUtil.d("umeng", "token ==null");
		}
		LogUtil.d("umeng", token);
			return true;

}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

protected	void handleResult(Boolean result){

	}
}
