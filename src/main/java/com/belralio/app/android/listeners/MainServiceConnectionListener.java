/*
 * Registered with MainActivity in onActivityCreated and removed in onDestroyView; when the service
 * is ready it runs refreshAccount again, so the device-dependent rows and VAP status reload.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.services.MainService;

class MainServiceConnectionListener implements ServiceListener{
		final AccountFragment owner;

		MainServiceConnectionListener(AccountFragment accountFragment) {
			this.owner = accountFragment;
		}

		@Override
		public void onServiceReady(MainService service) {
			owner.refreshAccount();
		}
	}
