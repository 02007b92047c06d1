/*
 * Handles the reply to a device bind request for a MainFragment, keeping the Device and the slot
 * it was bound for. On success it clears the bind reminder and stores the returned device id. It
 * also registers the device with the activity's bound service, broadcasts refresh intents and
 * reschedules the fragment's data refresh. On failure it either writes the fragment's current
 * device id back or shows the unbound view, and a data code of 6 picks a toast by comparing the
 * slot with the current device id. Every branch ends by clearing the application's loaded flag.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class BindDeviceCallback
        implements ResultCallback
{
    /**
     * Fragment whose views, handler, broadcast manager and application this callback drives; all
     * UI work goes through it.
     */
    final MainFragment owner;
    private final Device device;
    /**
     * Compared with the fragment's current device id only when the failure data is 6.
     */
    private final int slot;

    BindDeviceCallback(MainFragment fragment, Device device, int slot)
    {
        this.owner = fragment;
        this.device = device;
        this.slot = slot;
    }

    /**
     * 绑定设备请求回调。如果绑定成功，则设置设备为当前绑定设备
     */
    @Override
    public void onResult(int resultCode, Object data)
    {
        LogUtil.d("rowan", "bindDevice data = " + data);
        LogUtil.d("lumi bindok");
        AppUtils.hideLoading();
        Intent intent;
        int currentId;
        // A zero result code is success, and data must then be an Integer because it is unboxed as
        // the new device id.
        if (resultCode == 0)
        {
            AppConfig.getInstance().setNeedRemindBindDevice(false, this.owner.getActivity());
            if (this.owner.localBroadcastManager != null)
            {
                intent = new Intent("refresh_reminder");
                this.owner.localBroadcastManager.sendBroadcast(intent);
            }
            BelraLioApplication application = this.owner.getActivity() != null ? (BelraLioApplication)this.owner.getActivity().getApplication() : null;

            // The temporary bind id is set to -3 before the keep-alive is sent and the new device
            // id stored.
            AppConfig.getInstance().setTempBindId(-3, this.owner.getActivity());
            if (this.owner.getActivity() != null)
            {
                ((MainActivity)this.owner.getActivity()).getBoundService().sendKeepAliveNow();
            }
            // The Integer payload becomes the stored device id, e.g. data 42 stores device id 42.
            AppConfig.getInstance().setDeviceId(((Integer)data).intValue(), this.owner.getActivity());
            LogUtil.d("lumi come bind Device");
            if (this.owner.getActivity() != null)
            {
                ((MainActivity)this.owner.getActivity()).getBoundService().addDevice(this.device);
            }

            Intent boundIntent = new Intent("refresh_binded_device");
            this.owner.localBroadcastManager.sendBroadcast(boundIntent);
            this.owner.showDeviceList();


            this.owner.showBindSucceedDialog();
            this.owner.refreshStatus(false);

            // Removing queued refresh messages before sending one keeps this path from stacking
            // duplicate refreshes.
            this.owner.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            this.owner.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
        else
        {
            // A stored id of -1 means no device, so the unbound view is shown; otherwise the
            // fragment's current id is written back and a refresh is requested.
            if (AppConfig.getInstance().getDeviceId(this.owner.getActivity()) == -1) {
                this.owner.showUnbound();
            } else {
                currentId = this.owner.getCurrentDeviceId();
                AppConfig.getInstance().setDeviceId(currentId, this.owner.getActivity());
                this.owner.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
                this.owner.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
                this.owner.refreshStatus(false);
            }
            // For data 6, when the loaded flag is clear the toast depends on the slot: slot 2 with
            // current id 2 shows router_already_binded_byself, and slot 2 with current id 5 shows
            // router_already_binded, but only while visible. Either way the temp bind id becomes
            // -1 and the overlay is hidden.
            if( ((Integer)data).intValue() ==6){
                currentId = this.owner.getCurrentDeviceId();
                if (!this.owner.application.isLoaded()) {

                    if (this.slot != currentId) {
                        if (this.owner.isVisible()) {
                            AppUtils.showToast(this.owner.getActivity(), false, this.owner.getString(R.string.router_already_binded));
                        }
                        AppConfig.getInstance().setTempBindId(-1, this.owner.getActivity());

                        ((MainActivity) this.owner.getActivity()).hideOverlay();
                    } else {
                        AppUtils.showToast(this.owner.getActivity(), false, this.owner.getString(R.string.router_already_binded_byself));
                        ((MainActivity) this.owner.getActivity()).hideOverlay();

                        AppConfig.getInstance().setTempBindId(-1, this.owner.getActivity());

                    }

                }

                BelraLioApplication application = (BelraLioApplication) this.owner.getActivity().getApplication();

                intent = new Intent("refresh_binded_device");
                this.owner.localBroadcastManager.sendBroadcast(intent);
            }
            else if (!this.owner.application.isLoaded())
            {
                // Any other failure code is formatted into the router_error string, shown only
                // while the loaded flag is clear.
                AppUtils.showToast(this.owner.getActivity(), false, String.format(this.owner.getString(R.string.router_error), data));
            }
        }
        // RefreshDataCallback sets this flag after a successful page load, and clearing it here
        // lets the next bind reply show its toasts again.
        this.owner.application.setLoaded(false);

    }
}
