/*
 * Click handler that starts a router scan on its SearchActivity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
		final SearchActivity activity;
		ScanClickListener(SearchActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.scanRouters();
		}
	}
