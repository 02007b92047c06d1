/*
 * Opens ShowUpdateDetailActivity for one firmware entry, passing the version, name, date and
 * description captured at construction as string extras.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class UpdateDetailClickListener implements View.OnClickListener {
	private final String date;
	private final String description;
	private final String name;
	private final String version;

	UpdateDetailClickListener(final UpdateActivity self,
			final String version, final String name, final String date,
			final String description) {
		this.activity = self;
		this.version = version;
		this.name = name;
		this.date = date;
		this.description = description;
	}

	final UpdateActivity	activity;

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity,
				ShowUpdateDetailActivity.class);
		// The receiving screen must read these exact keys, including "update_nate" for the name.
		// Renaming a key here drops that value on the other side.
		intent.putExtra("update_version", this.version);
		intent.putExtra("update_nate", this.name);
		intent.putExtra("update_date", this.date);
		intent.putExtra("update_description", this.description);
		this.activity.startActivity(intent);
	}
}
