package com.lm.sdk.mode;

import com.lm.sdk.utils.ConvertUtils;
import com.lm.sdk.utils.GlobalParameterUtils;
import com.lm.sdk.utils.Hmacmd5;

import java.util.Random;

/**
 * Builds a command frame as a hex string: cmdId, a payload padded with zeros to 17 bytes in total,
 * then a 3-byte HMAC tag.
 */
public class BaseTxOrder {
	private Random random = new Random();
	String cmdId;
	byte[] bytes;


	public BaseTxOrder(String cmdId,  byte[] bytes) {
		super();
		this.cmdId = cmdId;
		this.bytes = bytes;
	}



	public static String formatByte2HexStr(byte b) {
		return String.format("%02X", b);
	}





	public String generateString() {
		StringBuilder sb = new StringBuilder();
		sb.append(cmdId);
		// Only the first 16 payload bytes are used; anything after that is dropped.
		for (int i = 0; i < (bytes.length>16?16:bytes.length); i++) {
			sb.append(formatByte2HexStr(bytes[i]));
		}
		// sb.length()/2 counts the bytes written so far. This assumes cmdId is hex made of whole
		// byte pairs.
		for (int i = sb.length() / 2; i < 17; i++) {
			// Example: cmdId "01" with a 3-byte payload gives 4 bytes, so 13 zero bytes are added
			// to reach 17.
			sb.append(formatByte2HexStr((byte) 0));
		}
		byte[] cmdBytes = ConvertUtils.hexString2Bytes(sb.toString());



		// The MAC is computed over the padded 17 bytes using the session token, so the padding
		// must come before this step.
		byte[] hashBytes = Hmacmd5.encryptHMAC(cmdBytes, GlobalParameterUtils.getInstance().getToken());
		// If no hash is returned, the frame goes out without a tag and is 34 hex characters long
		// instead of 40.
		if (hashBytes!=null) {
			for (int i = 0; i < 3; i++) {
				sb.append(formatByte2HexStr(hashBytes[i]));
			}
		}

		return sb.toString();
	}

	@Override
	public String toString() {
		return "TxOrder [generateString()=" + generateString() + "]";
	}



}
