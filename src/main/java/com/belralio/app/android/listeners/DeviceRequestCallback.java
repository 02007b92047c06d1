/*
 * Runs after the same-Wi-Fi check that RefreshDataCallback starts and, while the app is in setup,
 * logs in to the router. The login key is a hash built from either the service's user id or the
 * pending retry id. The login's own result is dropped through NoopCallback.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HashUtil;

import java.util.Locale;

class DeviceRequestCallback
        implements ResultCallback
{
    final RefreshDataCallback owner;

    DeviceRequestCallback(RefreshDataCallback callback)
    {
        this.owner = callback;
    }

    @Override
    public void onResult(int resultCode, Object data)
    {
        // The check's result code and data are not read; only the setup flag decides whether a
        // login follows.
        if (AppConfig.getInstance().isInSetup())
        {
            // The fragment's service field is filled lazily from the MainActivity's bound service
            // the first time it is needed.
            if (this.owner.owner.service == null)
            {
                MainActivity mainActivity = (MainActivity)this.owner.owner.getActivity();
                this.owner.owner.service = mainActivity.getBoundService();
            }
            if (this.owner.owner.service.getUserId() != -1) {

                int deviceId = this.owner.owner.service.getUserId();

                // a pending retry id takes precedence over the service's user id
                if ((AppConfig.getInstance().retryCount <= 0) || (this.owner.owner.service.getUserId() == AppConfig.getInstance().retryCount)){
                    deviceId = this.owner.owner.service.getUserId();
                }else{
                    deviceId = AppConfig.getInstance().retryCount;
                }

                // The key hashes a fixed prefix joined to the decimal id, so id 17 hashes the
                // prefix followed by "17".
                String hashed = HashUtil.hash("SALT_PLACEHOLDER" + String.valueOf(deviceId));
                String loginKey = hashed;
                // Uppercasing uses the default locale, and a null hash is passed on to login
                // unchanged.
                if (loginKey != null) {
                    loginKey = loginKey.toUpperCase(Locale.getDefault());
                }

                RouterApi.getInstance().login(loginKey, this.owner.owner.service, new NoopCallback(this));
            }
        }
    }
}
