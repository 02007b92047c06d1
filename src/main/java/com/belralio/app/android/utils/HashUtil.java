package com.belralio.app.android.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex; callers upper-case them where the router wants that.
 */
public final class HashUtil {

	private HashUtil() {
	}

	/**
	 * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. Returns null if the digest
	 * cannot be made; callers pass that null on.
	 */
	public static String hash(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
				sb.append(Character.forDigit(b & 0x0F, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The heartbeat token of MainService2; same digest as hash.
	 */
	public static String crypt(String text) {
		return hash(text);
	}
}
