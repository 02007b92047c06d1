/*
 * Result callback that ignores both the error code and the data and just has the activity refresh.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class RefreshCallback implements ResultCallback {
	final SearchActivity activity;
	RefreshCallback(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(int error, Object data) {
		activity.refresh();
	}

}
