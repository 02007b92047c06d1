/*
 * Manages notification preferences: message push, its sound and the new-device alert. The
 * MsgReminder is read from storage in onCreate, bound to the toggles in initViews and saved again
 * in onPause. The new-device alert lives on the router: requestPushState queries it and
 * setPushState writes it. updateNewDeviceToggle changes the switch without calling the router.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.PushAgent;
import com.belralio.app.android.adapter.TerminalAdapter2;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.MsgReminder;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ConfigNotificationActivity extends BaseActivity {

    private ImageView backView;

    ListView deviceList;
    ToggleButton messageToggle;
    ToggleButton soundToggle;
    ToggleButton newDeviceToggle;
    MsgReminder reminder;
    PushAgent pushAgent2;
    TerminalAdapter2 deviceAdapter;
    MainResponse mainResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_reminder);

        setupToolbar();

        // toString is called at once, so getMsgReminder must return an object here.
        reminder = AppUtils.getMsgReminder(this);
        LogUtil.d("devlog", reminder.toString());
        pushAgent2 = PushAgent.getInstance(this);
        serviceCallback = new NotificationServiceListener(this);
    }

    final void loadSettings() {
        BelraLioApplication app = (BelraLioApplication) getApplication();
        // The device id is looked up with the bound service as the context argument.
        int deviceId = AppConfig.getInstance().getDeviceId(service);
        RouterApi.getInstance().getMainInfo(deviceId, service, new TerminalListCallback(this));
    }

    final void initViews() {
        deviceList = (ListView) findViewById(R.id.devicelv);
        newDeviceToggle = (ToggleButton) findViewById(R.id.toggle_newdevice);
        // The listener goes onto the view found just above. The later lookup of the same id
        // returns that same view, so the listener stays in place.
        setNewDeviceListener();
        messageToggle = (ToggleButton) findViewById(R.id.toggle_message);
        soundToggle = (ToggleButton) findViewById(R.id.toggle_sound);
        newDeviceToggle = (ToggleButton) findViewById(R.id.toggle_newdevice);
        backView = (ImageView) findViewById(R.id.back);
        // With push off, the sound and new-device switches are hidden.
        if (reminder.isPushOn()) {
            messageToggle.setChecked(true);
        } else {
            messageToggle.setChecked(false);
            soundToggle.setVisibility(View.GONE);
            newDeviceToggle.setVisibility(View.GONE);
        }

        // With push on, the sound switch is checked when sound is off and unchecked when it is on.
        // With push off, it is checked either way.
        if (reminder.isSoundOn()) {
            soundToggle.setChecked(false);
            if (!reminder.isPushOn()) {
                soundToggle.setChecked(true);
            }
        } else {
            soundToggle.setChecked(true);
        }

        messageToggle.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        soundToggle.setOnCheckedChangeListener(new SoundSwitchListener(this));
        backView.setOnClickListener(new NotificationCloseListener(this));
    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps changes when the user leaves the screen by any route.
        AppUtils.saveMsgReminder(this, reminder);
        super.onPause();
    }

    final void updateNewDeviceToggle(Boolean isOn) {
        //turn off listener
        newDeviceToggle.setOnCheckedChangeListener(new NoOpCheckedListener(this));
        newDeviceToggle.setChecked(isOn);
        //turn on listener
        setNewDeviceListener();
    }

    private void setNewDeviceListener() {
        newDeviceToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    final void requestPushState() {
        AppUtils.showLoading(this);
        LogUtil.d("come get new pushState");
        // Calls setNewPush with 2, a value separate from the 0 and 1 that setPushState sends.
        RouterApi.getInstance().setNewPush(service, new PushStatusCallback(this), 2);
    }
    
    final void setPushState(Boolean isOn) {
    	int flag = 0;
    	// true maps to 1 and false to 0. A null Boolean throws when it is unboxed.
    	if (isOn) {
        	flag = 1;
        }
        RouterApi.getInstance().setNewPush(service, new NotificationSwitchResultCallback(this), flag);
    }

}
