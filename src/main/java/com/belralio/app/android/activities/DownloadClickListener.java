/*
 * Click listener for the app row. It carries the name, version, time and description of an
 * available app update and passes them to UpdateActivity.bindItemClick for the app container when
 * tapped.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.View.OnClickListener;

class DownloadClickListener implements OnClickListener {

    final UpgradeInfoCallback parent;
    private final String name;
    private final String version;
    private final String time;
    private final String description;

    DownloadClickListener(UpgradeInfoCallback parent, String name, String version, String time, String description) {
        this.parent = parent;
        this.name = name;
        this.version = version;
        this.time = time;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        parent.activity.bindItemClick(parent.activity.appContainer, name,
                version, time, description);
    }

}
