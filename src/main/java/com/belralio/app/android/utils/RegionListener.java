package com.belralio.app.android.utils;

import android.widget.CheckBox;

/**
 * Receives a port rule's four values (outer port, inner port, protocol, enable) from its row:
 * onRegionChanged for a deletion, onRegionChangedWithBox for a change, with the row's check box.
 */
public interface RegionListener {
	void onRegionChanged(int item1, int item2, int item3, int item4);

	void onRegionChangedWithBox(int item1, int item2, int item3, int item4, CheckBox checkBox);
}
