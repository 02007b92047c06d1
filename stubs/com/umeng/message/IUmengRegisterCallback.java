// Stand-in for Umeng push SDK (com.umeng.message.IUmengRegisterCallback): not served on Maven Central.
// Told the registration token once PushAgent.enable has made (or found) it.
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
