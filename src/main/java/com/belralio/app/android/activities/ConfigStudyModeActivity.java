/*
 * Shows the study-mode screen for the terminal whose MAC arrives as an intent extra. For routers
 * that are not Chuyun ones, it swaps the notice and tip texts. initViews wires the apps entry, the
 * website entry and the back button to their own listener objects. The toolbar handling is
 * overridden so that the bar layout depends on the Android version.
 */
package com.belralio.app.android.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

public class ConfigStudyModeActivity extends BaseActivity {

    private ImageView backView;
    private RelativeLayout appsContainer;
    private RelativeLayout websiteContainer;

    String terminalMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_study);
        TextView modeTips = (TextView) findViewById(R.id.tips);
        TextView studyNotice = (TextView) findViewById(R.id.study_notice);
        if (!AppConfig.getInstance().isChuyunRouter()) {
            studyNotice.setText(getString(R.string.nochuyun_study_notice));
            modeTips.setText(getString(R.string.nochuyun_mode_study_tips));
        }

        setupToolbar();

        // Null when the caller did not provide the extra.
        terminalMac = getIntent().getStringExtra("terminal_mac");
        serviceCallback = new StudyModeServiceListener(this);
    }

    final void initViews() {
        appsContainer = (RelativeLayout) findViewById(R.id.container_apps);
        websiteContainer = (RelativeLayout) findViewById(R.id.container_website);
        backView = (ImageView) findViewById(R.id.back);
        // The apps entry and the website entry get different listener classes.
        appsContainer.setOnClickListener(new StudyModeNoOpClickListener(this));
        websiteContainer.setOnClickListener(new StudyModeWebsiteClickListener(this));
        backView.setOnClickListener(new StudyModeCloseListener(this));
    }

    @Override
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Tint status and navigation bars
                window.setStatusBarColor(Color.rgb(0x2a, 0xc9, 0x6c));
                window.setNavigationBarColor(Color.rgb(0x2a, 0xc9, 0x6c));

                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(toolbar);
                Window window = getWindow();
                // Translucent status bar
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }
    
}
