/*
 * Second step after the same-Wi-Fi check. It takes the router's device id, compares it with the
 * devices the account already holds in activity.deviceQuery, and records bind state on the
 * activity, the application and AppConfig. Except when the id matches a device already held, which
 * returns early, it stores the id on the activity and then requests WAN status through
 * WanStatusCallback. So both the success path and the failure path reach that request.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class DeviceIdCallback implements ResultCallback {
	final CheckWifiCallback checkCallback;
	DeviceIdCallback(CheckWifiCallback checkCallback){
		this.checkCallback = checkCallback;
	}
	@Override
	public void onResult(int error, Object data) {
		int deviceId = 0;
		// Success needs a zero error and a GetDeviceIdResponse object. This callback expects an
		// already-parsed object, not the JSON string the sibling callbacks parse.
		if(error == 0 && data instanceof GetDeviceIdResponse){
			deviceId = ((GetDeviceIdResponse) data).getDeviceid();
			// If the query or its data is missing, needBind is set and activity.devices keeps its
			// previous value.
			if(checkCallback.activity.deviceQuery!=null){
				if(checkCallback.activity.deviceQuery.getData()!=null){
					checkCallback.activity.devices = checkCallback.activity.deviceQuery.getData().getDevices();
				}else{
					checkCallback.activity.needBind = true;
				}
			}else{
				checkCallback.activity.needBind = true;
			}
			
			if(checkCallback.activity.devices!=null&&checkCallback.activity.devices.size()>0){
				boolean match = false;
				for(Device device:checkCallback.activity.devices){
					// Ids of 0 or below never count as a match, so a device id of 0 is never
					// reported as already bound.
					if(device.getId()>0&&device.getId()==deviceId){
						match = true;
						break;
					}
				}
				// A match stops here with a toast, before the bind SSID, temporary id, deviceId
				// field and WAN request below are touched.
				if(match){
					AppUtils.hideLoading();
					AppUtils.showToast(checkCallback.activity,true, checkCallback.activity.getString(R.string.router_already_binded_byself));
					return;
				}
				BelraLioApplication app = (BelraLioApplication) checkCallback.activity.getApplication();
				if(checkCallback.activity.devices!=null&&checkCallback.activity.devices.size()>0){
					app.setServerUrl("binddouble");
				}else{
					LogUtil.d("WENDJIA BIND ONE");
					app.setServerUrl("wendjiabind");
				}
			}else{
				checkCallback.activity.needBind = true;
			}
			AppConfig.getInstance().setBindSsid(checkCallback.activity.ssid+"", checkCallback.activity);
			AppConfig.getInstance().setTempBindId(deviceId, checkCallback.activity);
		} else {
			LogUtil.d("ender", "failed to get device id");
			AppConfig.getInstance().setDeviceId(-1, checkCallback.activity);
			AppUtils.showToast(checkCallback.activity, false, 
					checkCallback.activity.getString(R.string.device_id_failed));
		}
		checkCallback.activity.deviceId = deviceId;
		RouterApi.getInstance().detectWan(new WanStatusCallback(this));
	}

}
