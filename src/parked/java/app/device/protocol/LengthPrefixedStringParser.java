package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Parses a length-prefixed string: byte at index 2 is the length,
 * string data starts at index 3 with that many bytes.
 */
public final class LengthPrefixedStringParser extends ResultFrame {

    public LengthPrefixedStringParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Clamps the declared length to the bytes present, so a prefix of 10 with 5 bytes left
        // yields 5 characters.
        int length = Math.min(data[2] & 0xFF, data.length - 3);
        return new String(data, 3, length);
    }
}
