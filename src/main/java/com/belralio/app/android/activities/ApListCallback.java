/*
 * Handles the reply to an AP list request for ConfigWireLessActivity. A reply that parses into
 * GetApListResponseHigh replaces apItems, installs them in a new RouterListAdapter and resets
 * checkRound. It then queries router state or refreshes the list, depending on fromSetting. A
 * reply that fails to parse schedules another MSG_SCAN one second later while checkRound is at
 * most 5. Past that limit it hides loading, shows a failure toast and schedules MSG_RETRY.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.RouterListAdapter;
import com.belralio.app.android.entities.GetApListResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.Collections;

class ApListCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	ApListCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onResult(int error, Object obj) {
		LogUtil.d("ender", "getApList data = " + obj);
		GetApListResponseHigh apList = null;
		try {
			apList = JSON.parseObject((String) obj,
					GetApListResponseHigh.class);
		} catch (JSONException jx) {
			apList = null;
		}
		if (apList != null) {
			LogUtil.d("ender", "list channel count=" + apList.getCount());
			this.activity.apItems = apList.getAplist();
			if (this.activity.apItems != null) {
				// Sorts in the reverse of ApItemHigh's natural ordering, which requires the items
				// to be Comparable; a null list skips the sort and goes to the adapter as is.
				Collections.sort(this.activity.apItems,
						Collections.reverseOrder());
			}
			this.activity.routerAdapter = new RouterListAdapter(
					this.activity, this.activity.apItems);
			this.activity.routerList
					.setAdapter(this.activity.routerAdapter);
			this.activity.routerAdapter.notifyDataSetChanged();
			this.activity.checkRound = 0;
			AppUtils.hideLoading();
			if (this.activity.fromSetting) {
				this.activity.queryRouterState();
			} else {
				this.activity.refreshRouterList();
			}
			return;
		} else if (this.activity.checkRound <= 5) {
			this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_SCAN);
			this.activity.handler.sendEmptyMessageDelayed(ConfigWireLessActivity.MSG_SCAN, 1000L);
		} else {
			AppUtils.hideLoading();
			AppUtils.showToast(activity, false, "获取无线列表失败");
			this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_RETRY);
			this.activity.handler.sendEmptyMessageDelayed(ConfigWireLessActivity.MSG_RETRY, 1000L);
		}
	}
}
