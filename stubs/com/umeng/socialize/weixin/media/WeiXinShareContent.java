// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.media.WeiXinShareContent): not served on
// Maven Central. Content shared to a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
