/*
 * Status listener; in the shown code -1 reports failure and 0 success.
 */
package com.belralio.app.android.services;

public interface ResultCallback {
    void onResult(int code, Object o);
}
