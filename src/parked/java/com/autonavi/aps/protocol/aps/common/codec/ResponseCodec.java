/*
 * Turns a response body into its wire bytes: first an optional CryptoUtils encoding, then
 * format-specific steps that XOR with the version's key from the authority and/or compress. Null
 * input returns null, and a format matching none of the four branches gets only the encoding step.
 */
package com.autonavi.aps.protocol.aps.common.codec;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.entity.EncryptedResponse;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FormatType;

public class ResponseCodec {
	public static byte[] encode(byte[] source, Version version,
			EncryptedResponse.Options options, Authority authority) {
		if (source == null) {
			return null;
		}

		byte[] dest = source;

		// Encoding runs before any format step, so XOR and compression act on the encoded bytes;
		// any failure is rethrown unchecked with its cause kept.
		if (options.isEncoded()) {
			try {
				dest = CryptoUtils.encode(dest);
			} catch (Exception e) {
				throw new IllegalStateException("Response encoding failed", e);
			}
		}

		FormatType format = FormatType.fromString(options.getFormat());
		if (format == FormatType.XML) {
			// For XML, compression and XOR exclude each other: when both flags are set, only
			// compression runs.
			if (options.isCompressed()) {
				dest = Compressor.compress(dest);
			} else if (options.isEncrypted()) {
				dest = XorCipher.xor(dest, authority
						.getKeys().get(version).getBytes());
			}
		} else if (format == FormatType.BIN) {
			if (options.isEncrypted()) {
				dest = XorCipher
						.xor(dest, authority.getKeys()
								.get(version).getBytes());
			}
		} else if (format == FormatType.JSON) {
			// JSON is XORed first and then compressed, and both steps may apply together.
			if (options.isEncrypted()) {
				dest = XorCipher.xor(dest, authority
						.getKeys().get(version).getBytes());
			}
			if (options.isCompressed()) {
				dest = Compressor.compress(dest);
			}
		} else if (format == FormatType.PB) {
			if (options.isEncrypted()) {
				dest = XorCipher
						.xor(dest, authority.getKeys()
								.get(version).getBytes());
			}
		}

		return dest;
	}
}
