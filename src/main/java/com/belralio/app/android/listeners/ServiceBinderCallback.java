/*
 * Forwards the service-connected event to the shield fragment, which fetches the shield status
 * from the newly connected MainService.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.services.MainService;

class ServiceBinderCallback implements ServiceListener {
    final ShieldFragment outer;

    ServiceBinderCallback(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onServiceConnected(MainService service) {
        this.outer.fetchShieldStatus(service);
    }
}
