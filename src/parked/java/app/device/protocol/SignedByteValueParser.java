package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Parses a signed byte at index 2 as a result.
 */
public final class SignedByteValueParser extends ResultFrame {
    public SignedByteValueParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Signed: 0xFE gives -2.
        return Integer.valueOf(data[2]);
    }
}
