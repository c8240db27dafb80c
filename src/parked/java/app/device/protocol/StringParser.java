package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Parses raw bytes starting at index 2 into a string.
 */
public final class StringParser extends ResultFrame {
    public StringParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Decodes every byte after index 2 with the platform default charset; a 2-byte reply gives
        // an empty string.
        return new String(data, 2, data.length - 2);
    }
}
