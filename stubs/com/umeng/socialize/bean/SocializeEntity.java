// Stand-in for Umeng social SDK (com.umeng.socialize.bean.SocializeEntity): not served on Maven Central.
// Passed to SnsPostListener.onComplete; the app reads nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
