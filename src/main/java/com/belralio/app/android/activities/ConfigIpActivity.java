/*
 * Edits the router's LAN IP, netmask and DHCP address range. onCreate adjusts the picture and hint
 * text for routers that are not Chuyun ones, shows loading, installs ServiceBindListener and binds
 * the views at once. switchToDhcp reads the current settings with getDhcpd. saveIpConfig sends all
 * four fields with setDhcpd. While AppConfig reports setup in progress, a save shows a 20-second
 * progress overlay instead of the spinner, and only then does reconnectWifi cycle Wi-Fi.
 * showSuccessDialog tells the user to reconnect to Wi-Fi after the change.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

public class ConfigIpActivity extends BaseActivity {
    EditText ipInput;
    EditText netmaskInput;
    EditText startIpInput;
    EditText endIpInput;

    String savedStartIp;
    String savedEndIp;
    String savedIp;
    String savedNetmask;

    private ImageView backView;
    private TextView confirmView;
    private RelativeLayout headerLayout;
    private RelativeLayout progressContainer;
    private ImageView searchCircle;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_ip);
        TextView dhcpTips = (TextView) findViewById(R.id.dhcp_tips);
        if (!AppConfig.getInstance().isChuyunRouter()) {
            ImageView selectRouter = (ImageView) findViewById(R.id.select_router);
            selectRouter.setImageResource(R.drawable.nochuyun_route);
            dhcpTips.setText(getString(R.string.nochuyun_dhcp_tips));
        }

        setupToolbar();

        AppUtils.showLoading(this);
        serviceCallback = new ServiceBindListener(this);
        initViews();
    }

    final void switchToDhcp() {
        AppUtils.showLoading(this);
        RouterApi.getInstance().getDhcpd(AppConfig.getInstance().getDeviceId(this), service, new DhcpQueryCallback(this));
    }

    final void saveIpConfig() {
        // During setup the full-screen overlay with its countdown replaces the plain loading
        // indicator.
        if (AppConfig.getInstance().isInSetup()) {
            showProgress();
        } else {
            AppUtils.showLoading(this);
        }
        // The order is start, end, IP, netmask, which differs from the on-screen order. It must
        // match setDhcpd's parameters, since all four are plain strings and a swap would not fail
        // to compile.
        RouterApi.getInstance().setDhcpd(AppConfig.getInstance().getDeviceId(this),
                service,
                startIpInput.getText().toString(),
                endIpInput.getText().toString(),
                ipInput.getText().toString(),
                netmaskInput.getText().toString(),
                new DhcpSetCallback(this));
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        netmaskInput = (EditText) findViewById(R.id.netmask);
        confirmView = (TextView) findViewById(R.id.confirm);
        ipInput = (EditText) findViewById(R.id.ip);
        startIpInput = (EditText) findViewById(R.id.start_ip);
        endIpInput = (EditText) findViewById(R.id.end_ip);
        backView = (ImageView) findViewById(R.id.back);

        // The save button and all four fields are enabled from the start rather than after data
        // loads.
        confirmView.setVisibility(View.VISIBLE);
        ipInput.setEnabled(true);
        netmaskInput.setEnabled(true);
        startIpInput.setEnabled(true);
        endIpInput.setEnabled(true);
        backView.setOnClickListener(new CloseClickListener(this));
        confirmView.setOnClickListener(new SaveIpClickListener(this));
    }

    final void showSuccessDialog() {
        // headerLayout only provides layout parameters for inflation. Because attachToRoot is
        // false, the view ends up only in the dialog.
        View dialogView = getLayoutInflater().inflate(R.layout.config_wifi_dialog, headerLayout, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Dialog dialog = builder.show();
        // A tap outside the dialog closes it. The confirm button closes it through
        // DialogDismissListener.
        dialog.setCanceledOnTouchOutside(true);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_show);
        content.setText("IP设置成功后，请重新连接WIFI");
        Button confirmBtn = (Button) dialogView.findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    private void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
        progressContainer.setOnClickListener(null);
        final Animation animIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        progressContainer.startAnimation(animIn);
        final Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s);
        searchCircle.startAnimation(rotateAnim);

        // 20 000 ms with 1000 ms ticks gives about twenty ticks, twice the channel screen's wait.
        countDownTimer = new IpCountdownTimer(this, 20 * 1000, 1000);
        countDownTimer.start();
    }

    final void reconnectWifi() {
        // Outside setup this method does nothing.
        if (AppConfig.getInstance().isInSetup()) {
            final MacAddressReader reader = new MacAddressReader(this);

            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info_wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Turning Wi-Fi off and on makes the phone join the network again after the router's
            // address changes. It is skipped when Wi-Fi is already off.
            if (reader.isWifiEnabled()) {
                reader.disableWifi();
                reader.enableWifi();
            }
        }
    }

}
