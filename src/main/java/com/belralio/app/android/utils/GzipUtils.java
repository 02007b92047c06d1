package com.belralio.app.android.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Plain gzip helpers for compressed frame payloads.
 */
public final class GzipUtils {

	private GzipUtils() {
	}

	/**
	 * Inflates a whole gzip stream (the data must start with 1F 8B). Throws on corrupt or cut
	 * input, so the caller can keep the raw bytes.
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
