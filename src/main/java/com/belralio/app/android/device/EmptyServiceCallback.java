/*
 * Receives the result of the command sent after an ioos login error and ignores every result.
 */
package com.belralio.app.android.device;

import com.belralio.app.android.services.ResultCallback;

class EmptyServiceCallback implements ResultCallback {
    final IoosLoginCallback parser;

    EmptyServiceCallback(IoosLoginCallback parser) {
        this.parser = parser;
    }

    @Override
    public void onResult(int errorCode, Object obj) {
    }

}
