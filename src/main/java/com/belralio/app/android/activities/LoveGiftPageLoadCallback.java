/*
 * When fired, this callback makes the love-gift activity show its error view; the web client hands
 * it to the loading indicator.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class LoveGiftPageLoadCallback implements Callback {
	final LoveGiftWebViewClient webClient;
	LoveGiftPageLoadCallback(LoveGiftWebViewClient webClient){
		this.webClient=webClient;
	}

	@Override
	public void onDone() {
		 webClient.activity.showError();
	}
}
