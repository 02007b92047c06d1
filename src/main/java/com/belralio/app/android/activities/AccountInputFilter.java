package com.belralio.app.android.activities;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * Filter of the Wi-Fi name field (ConfigWifi2Activity.accountInput; ConfigWifiActivity's is
 * PasswordInputFilter): keeps the name within 31 bytes of UTF-8, the length an
 * SSID may take. Typed text that does not fit is cut; a multi-byte (Chinese) character counts as
 * three.
 */
class AccountInputFilter implements InputFilter {

	private static final int MAX_BYTES = 31;
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	final BaseActivity activity;

	AccountInputFilter(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		// Bytes of the text that stays around the replaced part.
		int room = MAX_BYTES - byteCount(dest.subSequence(0, dstart))
				- byteCount(dest.subSequence(dend, dest.length()));
		int i = start;
		while (i < end) {
			int codePoint = Character.codePointAt(source, i);
			int bytes = new String(Character.toChars(codePoint)).getBytes(UTF_8).length;
			if (bytes > room) {
				break;
			}
			room -= bytes;
			i += Character.charCount(codePoint);
		}
		// null keeps the input as typed.
		return i >= end ? null : source.subSequence(start, i);
	}

	private static int byteCount(CharSequence text) {
		return text.toString().getBytes(UTF_8).length;
	}
}
