/*
 * Shows the free-mode screen for one terminal, whose MAC and current limit modes arrive as intent
 * extras. initViews takes the shared limit models from app and clears their selected flags. It
 * builds a description from those models and the mode array, and gives the same list to the
 * adapter and its switch listener.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.adapter.LimitListAdapter;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

public class ConfigFreeModeActivity extends BaseActivity {

    private ImageView backView;
    String terminalMac;
    private ListView modeList;
    int[] limitModes;
    TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_free);

        setupToolbar();

        // Either extra is null when the caller did not put it in the intent.
        terminalMac = getIntent().getStringExtra("terminal_mac");
        limitModes = getIntent().getIntArrayExtra("limit_modes");

        serviceCallback = new ConfigFreeModeServiceListener(this);
    }

    final void initViews() {
        modeList = (ListView) findViewById(R.id.mode_list);
        backView = (ImageView) findViewById(R.id.back);
        tipsView = (TextView) findViewById(R.id.tips);
        List<LimitModel> models = app.getLimitModels();
        // The models are shared through app, so old selections would otherwise show. A null list
        // skips the reset but is still passed on below.
        if (models != null) {
            for (LimitModel model: models) {
                model.setSelected(false);
            }
        }
        tipsView.setText(AppUtils.buildLimitDescription(this, models, limitModes));
        // The switch listener gets the same list instance the adapter shows, so a change made
        // through one is seen by the other.
        LimitListAdapter adapter = new LimitListAdapter(this, models, new FreeModeSwitchListener(this, models), new FreeModeItemClickListener(this));
        modeList.setAdapter(adapter);
        backView.setOnClickListener(new FreeModeCancelClickListener(this));
    }
}
