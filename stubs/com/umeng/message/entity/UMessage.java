// Stand-in for Umeng push SDK (com.umeng.message.entity.UMessage): not served on Maven Central.
// A pushed message, with the fields the app reads. Nothing is pushed here; a test builds one and
// hands it to the handlers that PushAgent keeps.
package com.umeng.message.entity;

public class UMessage {

	/** after_open value of a message whose custom field tells the app what to open. */
	public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

	/** What a click on the notification does, e.g. NOTIFICATION_GO_CUSTOM. */
	public String after_open;

	/** The app's own payload. */
	public String custom;
}
