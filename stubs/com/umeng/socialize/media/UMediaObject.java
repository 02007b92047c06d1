// Stand-in for Umeng social SDK (com.umeng.socialize.media.UMediaObject): not served on Maven Central.
// What UMSocialService.setShareMedia takes: share contents and images.
package com.umeng.socialize.media;

public interface UMediaObject {
}
