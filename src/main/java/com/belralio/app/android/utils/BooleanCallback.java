/*
 * Listener for a true or false outcome, passed to VersionChecker.compareVersions.
 */
package com.belralio.app.android.utils;

public interface BooleanCallback {
    void onComplete(boolean result);
}
