/*
 * Hosts a form for adding a wireless network by hand, with an SSID field, a password field, and
 * tappable texts that open pickers for the key method and the channel. bindViews looks up the
 * views and gives the back arrow, the two picker texts and the confirm button each its own
 * listener object built with this activity. The two dialog methods inflate their layouts against
 * the header view and pass the dialog now on screen to each choice listener.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.adapter.ChannelListAdapter;
import com.belralio.app.company.android.R;

/**
 * 添加可连接网络的类
 */
public class AddHideWireLessActivity extends BaseActivity {

    public static final int REQUEST_CODE = 22;

    private Button confirmButton;
    /**
     * These fields are package-private, so classes in this package, such as the listener classes
     * built with this activity, can read and write them.
     */
    TextView keyWayText;
    TextView channelText;
    EditText ssidEdit;
    EditText passwordEdit;
    RelativeLayout endPasswordContainer;
    /**
     * Starts at -1; nothing in this class assigns it afterwards.
     */
    int channel = -1;

    private RelativeLayout header;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_hide_wire);
        setupToolbar();
        serviceCallback = new ActivityCallbacks(this);
    }

    /*
    *  main view init
     */
    final void bindViews() {
        // Each lookup only finds its view once setContentView(R.layout.add_hide_wire) has run;
        // before that findViewById returns null and the setOnClickListener calls below would
        // throw.
        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        // This container is looked up but gets no listener in this method.
        endPasswordContainer = (RelativeLayout) findViewById(R.id.end_password_container);
        ssidEdit = (EditText) findViewById(R.id.edit_ssid);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        backButton.setOnClickListener(new HideBackClickListener(this));
        keyWayText = (TextView) findViewById(R.id.tv_keyway);
        keyWayText.setOnClickListener(new HideKeyWayClickListener(this));
        channelText = (TextView) findViewById(R.id.tv_channel);
        channelText.setOnClickListener(new HideChannelClickListener(this));

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new HiddenWifiSaveListener(this));
    }

    /**
     * 选择加密方式
     */
    final void showKeyWayDialog() {
        // Passing header as parent with attachToRoot false lets the layout's root parameters
        // resolve against a parent without adding the dialog view to the header.
        View dialogView = getLayoutInflater().inflate(R.layout.chose_key_way, header, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // show() builds and displays the dialog in one call and returns it, so every option
        // listener below receives this same Dialog instance.
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_no_pass);
        // Each of the four key options has its own listener class, and each receives the activity
        // and the shown dialog.
        cancel.setOnClickListener( new SecurityOpenClickListener(this,dialog));

        TextView tv_has_pass1 = (TextView) dialogView.findViewById(R.id.tv_has_pass1);
        tv_has_pass1.setOnClickListener(new AddHideWifiPskListener(this, dialog));

        TextView tv_has_pass2 = (TextView) dialogView.findViewById(R.id.tv_has_pass2);
        tv_has_pass2.setOnClickListener(new Wpa2PskClickListener(this, dialog));

        TextView tv_has_pass = (TextView) dialogView.findViewById(R.id.tv_has_pass);
        tv_has_pass.setOnClickListener(new WpaPskClickListener(this, dialog));
    }

    /**
     * 选择信道
     */
    final void showChannelDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.chose_channel, header, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        ListView channelListView = (ListView) dialogView.findViewById(R.id.lv_channel);
        // The adapter is built from the activity alone, so the channel rows come from the adapter
        // itself rather than from this class.
        ChannelListAdapter channelListAdapter = new ChannelListAdapter(this);
        channelListView.setAdapter(channelListAdapter);
        channelListAdapter.notifyDataSetChanged();
        // The item listener also gets the dialog, which lets a channel tap act on the open picker.
        channelListView.setOnItemClickListener(new ChannelItemClickListener(this, dialog));
    }
}
