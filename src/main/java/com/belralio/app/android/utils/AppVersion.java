/*
 * Holds the app version string in a public, non-final static field.
 */
package com.belralio.app.android.utils;

public class AppVersion {
	public static String version = "1.21.1";
}
