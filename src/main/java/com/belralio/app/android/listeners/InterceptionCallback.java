/*
 * Receives the interception counts that loadInterceptionCounts requests and writes each count into
 * the matching badge on the shield page through setCountText.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.entities.Interception;

import java.util.List;

class InterceptionCallback implements com.belralio.app.android.services.ResultCallback {
    final ShieldFragment fragment;

    InterceptionCallback(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int taskType, Object resultData) {
        // Only result code 0 carries data. Other codes leave the badges as they were.
        if (taskType != 0) {
            return;
        }
        List interceptions = null;
        // A result that is not a List throws ClassCastException, which is caught and leaves
        // interceptions null, so nothing is shown.
        try {
            interceptions = (List) resultData;
        } catch (ClassCastException exp) {
        }
        if (interceptions != null && interceptions.size() > 0) {
            // Type codes map to badges: 1 fraud, 2 virus, 3 fake, 4 porn, 5 illegal. Any other
            // type is skipped, and if a type appears twice the later entry wins.
            for (Interception interception : (List<Interception>) interceptions) {
                if (interception.getType() == 1) {
                    fragment.setCountText(interception.getNumber(), fragment.fraudCount);
                } else if (interception.getType() == 2) {
                    fragment.setCountText(interception.getNumber(), fragment.virusCount);
                } else if (interception.getType() == 4) {
                    fragment.setCountText(interception.getNumber(), fragment.pornCount);
                } else if (interception.getType() == 3) {
                    fragment.setCountText(interception.getNumber(), fragment.fakeCount);
                } else if (interception.getType() == 5) {
                    fragment.setCountText(interception.getNumber(), fragment.illegalCount);
                }
            }
        }
    }
}
