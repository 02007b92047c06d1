package com.belralio.app.android.utils;

/**
 * Byte helpers for the server frames. All multi-byte values are big-endian (network order).
 */
public final class ByteCodec {

	private ByteCodec() {
	}

	/**
	 * a followed by b in a new array; a null part counts as empty.
	 */
	public static byte[] concatBytes(byte[] a, byte[] b) {
		int lenA = a == null ? 0 : a.length;
		int lenB = b == null ? 0 : b.length;
		byte[] result = new byte[lenA + lenB];
		if (lenA > 0) {
			System.arraycopy(a, 0, result, 0, lenA);
		}
		if (lenB > 0) {
			System.arraycopy(b, 0, result, lenA, lenB);
		}
		return result;
	}

	/**
	 * 2 bytes, high byte first: 3002 gives 0B BA.
	 */
	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	/**
	 * 4 bytes, high byte first.
	 */
	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8),
				(byte) value };
	}

	/**
	 * One byte holding the low 8 bits; used for the one-byte length prefixes.
	 */
	public static byte[] intToByteArray(int value) {
		return new byte[] { (byte) value };
	}

	/**
	 * Signed 16-bit value at offset.
	 */
	public static short readShort(byte[] bytes, int offset) {
		return (short) (((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF));
	}

	/**
	 * Signed 32-bit value at offset.
	 */
	public static int readInt(byte[] bytes, int offset) {
		return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
				| ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
	}

	/**
	 * The first two bytes as a signed short.
	 */
	public static short bytesToShort(byte[] bytes) {
		return readShort(bytes, 0);
	}

	/**
	 * Dotted IPv4 text. With bigEndian the high byte is the first octet (an address read from a
	 * frame); otherwise the low byte is (an address as Android's DhcpInfo/WifiInfo hold it).
	 */
	public static String ipToString(int ip, boolean bigEndian) {
		if (bigEndian) {
			return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
					+ (ip & 0xFF);
		}
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
				+ ((ip >> 24) & 0xFF);
	}
}
