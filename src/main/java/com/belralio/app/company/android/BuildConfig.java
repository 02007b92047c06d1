package com.belralio.app.company.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
