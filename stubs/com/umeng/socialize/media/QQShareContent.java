// Stand-in for Umeng social SDK (com.umeng.socialize.media.QQShareContent): not served on Maven Central.
// Content shared to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
