/*
 * Handles the reply to the unbind command sent by unbindDevice. It hides the loading indicator
 * first. On result 0 it removes the device from the service's list and either selects the first
 * remaining device or, if none remain, sets the device id to -1; it then notifies other screens
 * through local broadcasts, shows a success toast and returns the pager to page 0. A non-zero
 * result only shows an error toast.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class UnbindResultListener implements ResultCallback{
		final AccountFragment owner;

		UnbindResultListener(AccountFragment accountFragment) {
			this.owner = accountFragment;
		}

		@Override
		public void onResult(int result, Object data) {
			AppUtils.hideLoading();
			LogUtil.d("ender", "unbindDevice data = " + data);
			if(result == 0){
					// On success, data has to be the unbound device's Integer id; any other type
					// throws ClassCastException here.
					int deviceId = ((Integer)data).intValue();
					LogUtil.d("ender", "unbind deviceId = " + deviceId);
					owner.mainActivity.getBoundService().removeDevice(deviceId);
					// Example: with devices [4, 9], unbinding 4 leaves [9], so device 9 becomes
					// the selected id and its name becomes the stored SSID, and the cached main
					// response is cleared.
					if(owner.mainActivity.getBoundService().getDevices().size() > 0){
						Device device = owner.mainActivity.getBoundService().getDevices().get(0);
						owner.app.setMainResponse((MainResponse)null);
						LogUtil.d("ender", "unbindDevice getBindedDevices().size() = " + owner.mainActivity.getBoundService().getDevices().size());
						LogUtil.d("ender", "unbind Device getBindedDevices() = " + owner.mainActivity.getBoundService().getDevices().get(0).getId());
						AppConfig.getInstance().setDeviceId(device.getId(), owner.getActivity());
						String ssid = device.getName();
						AppUtils.saveSelectedDeviceId(owner.mainActivity, device.getId());
	    				AppConfig.getInstance().setSsid(device.getName(),
	    						owner.getActivity());
	    				// Session validity is stored as the inverse of online, so an online device
	    				// stores false, which refreshAccount treats as the active state.
	    				AppConfig.getInstance().setSessionValid(!device.isOnline());
	    				AppConfig.getInstance().setDeviceId(device.getId(), owner.getActivity());
	    				if(owner.mainActivity.getBoundService().getDevices().size() == 0){
		    				MainFragment.unbound = true;
		    				((BelraLioApplication)owner.mainActivity.getApplication()).setReady(true);
		    				owner.localBroadcastManager.sendBroadcast(new Intent("refresh_all"));
	    				} else {
		    				MainFragment.unbound = false;
	    					owner.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
	    				}
	    			} else {
	    				// With no device left, id -1 makes loadVapStatus and openVisitorMode skip
	    				// their work, because both need an id above 0.
	    				AppConfig.getInstance().setDeviceId(-1, owner.getActivity());
		    			owner.app.setReady(true);
		    			MainFragment.unbound = true;
		    			owner.localBroadcastManager.sendBroadcast(new Intent("refresh_all"));
		    			owner.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
	    			}
					AppUtils.showToast(owner.mainActivity, false, owner.getString(
							R.string.unbind_device_succeed));
					AppConfig.getInstance().setInSetup(false);
					BelraLioApplication mApplication = (BelraLioApplication)owner.getActivity().getApplication();
					owner.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
					if(owner.mainActivity.getViewPager() != null){
						owner.mainActivity.getViewPager().setCurrentItem(0);
					}
			} else {
				// The data from the reply is inserted into the router_error format string.
				AppUtils.showToast(owner.mainActivity, false, 
						String.format(owner.getString(
								R.string.router_error), data));
			}
		}
	}
