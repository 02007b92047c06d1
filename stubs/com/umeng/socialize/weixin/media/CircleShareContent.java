// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.media.CircleShareContent): not served on
// Maven Central. Content shared to the WeChat circle of friends.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
