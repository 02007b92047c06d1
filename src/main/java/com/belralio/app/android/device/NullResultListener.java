/*
 * A ResultCallback whose onResult does nothing, so every result it gets is discarded.
 */
package com.belralio.app.android.device;

import com.belralio.app.android.services.ResultCallback;

class NullResultListener implements ResultCallback {
	@Override
	public void onResult(int error,Object result) {
		
	}
}
