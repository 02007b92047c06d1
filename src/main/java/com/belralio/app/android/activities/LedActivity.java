/*
 * Shows the router's LED state and switches the LED. queryLedState asks the router for the current
 * state under a loading indicator. setupSwitch shows a reported state on the image, text and
 * checkbox, and toggleLed sends the user's choice. The checkbox listener is swapped around
 * programmatic updates, so setChecked reaches LedNoopCheckListener rather than LedCheckListener.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class LedActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView ledImage;
    CheckBox ledSwitch;
    private TextView stateText;
    private TextView ledStateLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.led_activity);
        ledImage = (ImageView)findViewById(R.id.iv_led_switch);
        // Non-standard editions start with their own LED image before any state is known.
        if(!AppConfig.getInstance().isStandardEdition()) {
            ledImage.setImageResource(R.drawable.nochuyun_ledon);
        }
        setupToolbar();
        initViews();
        serviceCallback = new LedServiceBinder(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new LedFinishListener(this));
        stateText = (TextView) findViewById(R.id.tv_check_state_led);
        ledSwitch = (CheckBox) findViewById(R.id.check_led);
        ledStateLabel = (TextView) findViewById(R.id.tv_led);
    }
    final void queryLedState() {
        AppUtils.showLoading(this);
        RouterApi.getInstance().dumpLed(service, new LedStateCallback(this));
    }

    final void setupSwitch(boolean on) {
        // setChecked calls the current listener synchronously when the state changes. So the
        // listener is swapped first, and LedCheckListener is attached only after the box matches
        // the router.
        ledSwitch.setOnCheckedChangeListener(new LedNoopCheckListener(this));
        updateLedState(on);
        ledSwitch.setChecked(on);
        bindSwitchListener();
    }

    final void updateLedState(boolean on) {
        if (on) {
            // The image depends on the edition; the text and colour depend only on the state.
            if(AppConfig.getInstance().isStandardEdition()) {
                ledImage.setImageResource(R.drawable.ledon);
            } else {
                ledImage.setImageResource(R.drawable.nochuyun_ledon);
            }
            stateText.setText("灯光开启");
            stateText.setTextColor(this.getResources().getColor(R.color.btn_blue));
        } else {
            if(AppConfig.getInstance().isStandardEdition()) {
                ledImage.setImageResource(R.drawable.ledoff);
            } else {
                ledImage.setImageResource(R.drawable.nochuyun_ledoff);
            }
            stateText.setText("灯光关闭");
            stateText.setTextColor(this.getResources().getColor(R.color.led_close));
        }
    }

    private void bindSwitchListener() {
        ledSwitch.setOnCheckedChangeListener(new LedCheckListener(this));
    }

    final void toggleLed(boolean isChecked) {
        // Loading is shown with LedToggleCallback attached before the request, and LedSetCallback
        // receives the requested state.
        AppUtils.showLoadingWithCallback(this, new LedToggleCallback(this));
        RouterApi.getInstance().setLed(isChecked, service, new LedSetCallback(this, isChecked));
    }

}
