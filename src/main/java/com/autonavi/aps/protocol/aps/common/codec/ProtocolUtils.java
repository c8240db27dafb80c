package com.autonavi.aps.protocol.aps.common.codec;

import java.nio.charset.Charset;

public class ProtocolUtils {
	static {
		// loads the UTF-8 charset when the class is initialized
		Charset.forName("UTF-8");
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static long hexToLong(String macStr) {
		if (ProtocolUtils.isEmpty(macStr)) {
			return -1L;
		}

		long result = 0;
		int count = 0;

		/* parse hex digits from the end, skipping ':' and '|' separators */
		for (int i = macStr.length() - 1; i >= 0; i--) {
			char c = macStr.charAt(i);
			if (c >= '0' && c <= '9') {
				result += (long) (c - '0') << count;
				count += 4;
			} else if (c >= 'a' && c <= 'f') {
				result += (long) (c - 'a' + 10) << count;
				count += 4;
			} else if (c >= 'A' && c <= 'F') {
				result += (long) (c - 'A' + 10) << count;
				count += 4;
			} else if (c == ':' || c == '|') {
				// separator, skip
			} else {
				return -1L;
			}
		}

		if (count != 48) {
			return -1L;
		}
		return result;
	}

	public static boolean isEmpty(byte[] b) {
		return b == null || b.length == 0;
	}

	public static boolean isNotEmpty(byte[] b) {
		return !isEmpty(b);
	}

	/**
	 * convert byte[] to long
	 */
	public static long bytesToLong(byte[] b) {
		return packBytesToLong((byte) 0x00, (byte) 0x00, b[0], b[1], b[2],
				b[3], b[4], b[5]);
	}

	/**
	 * pack bool values to byte
	 *
	 * @Params flag1 will be moved left 2 pos, flag2 will be moved left 1 pos,
	 *         flag3 will not be moved
	 *
	 * @return packed byte
	 */
	public static byte packBits(byte flag1, byte flag2, byte flag3) {
		return (byte) ((flag1 << 2) | 0x00 | (flag2 << 1) | flag3);
	}

	/**
	 * pack bytes into long
	 */
	public static long packBytesToLong(byte flag, byte b0, byte a0, byte a1,
			byte a2, byte a3, byte a4, byte a5) {
		return (a0 & 0xFFL) << 40 | // make sure result is long, must add 'L'
				(a1 & 0xFFL) << 32 | (a2 & 0xFFL) << 24 | (a3 & 0xFFL) << 16
				| (a4 & 0xFFL) << 8 | (a5 & 0xFFL) | (b0 & 0xFFL) << 48
				| ((long) flag) << 56;
	}

	/**
	 * pack two bits and a short value into a byte
	 *
	 * @Params flag1 will be moved left 1 pos, flag2 will not be moved,
	 *         nibble will be moved left 4 pos
	 *
	 * @return packed byte
	 */
	public static byte packBitsShort(byte flag1, byte flag2, short nibble) {
		return (byte) ((flag1 << 1) | 0x00 | (nibble << 4) | flag2);
	}

}
