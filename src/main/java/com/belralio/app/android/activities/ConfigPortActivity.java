/*
 * Shows the router's WAN address and its list of terminals. refreshPorts does nothing unless the
 * device id is positive. Otherwise fetchPortList asks for WAN info and gives the id to
 * WanIpCallback. loadDevices then fetches the terminal list for that id through
 * PortTerminalListCallback.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.adapter.TerminalListAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ConfigPortActivity extends BaseActivity {

	TextView ipOutView;
    private ImageView backView;

	ListView deviceList;
	TerminalListAdapter deviceAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_port);

        setupToolbar();

        serviceCallback = new PortServiceListener(this);
    }
    
    final void initViews() {
		ipOutView = (TextView) findViewById(R.id.ip_out);
		deviceList = (ListView) findViewById(R.id.lv_device);
		backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(new PortCloseListener(this));
	}
    
    final void refreshPorts() {
		int deviceId = AppConfig.getInstance().getDeviceId(this);
        if (deviceId > 0) {
        	fetchPortList(deviceId);
        }
	}
	
	private void fetchPortList(int deviceId) {
        AppUtils.showLoading(this);
        // The device id goes to the callback together with the activity.
        RouterApi.getInstance().getWanInfoIfConnected(deviceId, service, new WanIpCallback(this, deviceId));
    }
	
	final void loadDevices(int deviceId) {
		// The loading indicator is tied to getParent(), not to this activity. getParent() returns
		// null unless this activity is embedded in another.
		AppUtils.showLoading(getParent());
		RouterApi.getInstance().getMainInfo(deviceId, service, new PortTerminalListCallback(this));
	}
}
