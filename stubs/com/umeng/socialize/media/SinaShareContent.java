// Stand-in for Umeng social SDK (com.umeng.socialize.media.SinaShareContent): not served on Maven
// Central. Content shared to Sina Weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
