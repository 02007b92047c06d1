// Stand-in for Umeng social SDK (com.umeng.socialize.exception.SocializeException): not served on Maven
// Central. The error handed to UMAuthListener.onError.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
