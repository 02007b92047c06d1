// Stand-in for Umeng social SDK (com.umeng.socialize.media.UMImage): not served on Maven Central.
// An image to share, here a drawable of the app; it is only named in the share log.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	private final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	@Override
	public String toString() {
		return "UMImage(0x" + Integer.toHexString(resId) + ")";
	}
}
