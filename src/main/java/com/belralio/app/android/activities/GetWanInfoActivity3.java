/*
 * Shows the router-connection screen with the WAN account and password taken from the launching
 * intent's "wan_account" and "wan_password" extras, and passes the confirm button to
 * WanInfo3SucceedListener. Either field is null if its extra is missing.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.belralio.app.company.android.R;

public class GetWanInfoActivity3 extends Activity {
    /**
     * Obtained in onCreate and null before it.
     */
    android.support.v4.content.LocalBroadcastManager broadcastManager;
    String                account;
    String                password;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.router_connection);
        account = getIntent().getStringExtra("wan_account");
        password = getIntent().getStringExtra("wan_password");
        broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);


        Button button = (Button) findViewById(R.id.confirm);
        button.setOnClickListener(new WanInfo3SucceedListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }


}
