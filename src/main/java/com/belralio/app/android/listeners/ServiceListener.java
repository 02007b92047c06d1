package com.belralio.app.android.listeners;

import com.belralio.app.android.services.MainService;

/**
 * Told by MainActivity (registerServiceListener) once its MainService is bound.
 */
public interface ServiceListener {

	void onServiceReady(MainService service);
}
