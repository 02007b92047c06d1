/*
 * Runs when the loading callback fires. The first call loads shareUrl and sets hasLoaded; nothing
 * here clears that flag, so every later call shows the error page.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class PageLoadRunnable implements Callback {
	PageLoadRunnable(final WebLoveViewClient parent) {
		this.parent = parent;
	}

	final WebLoveViewClient	parent;

	@Override
	public void onDone() {
		if (!this.parent.activity.hasLoaded) {
			this.parent.activity.webView
					.loadUrl(this.parent.activity.shareUrl);
			this.parent.activity.hasLoaded = true;
		} else {
			this.parent.activity.showErrorPage();
		}
	}
}
