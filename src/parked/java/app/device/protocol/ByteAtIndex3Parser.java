package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Parses a byte at index 3.
 */
public final class ByteAtIndex3Parser extends ResultFrame {
    public ByteAtIndex3Parser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Signed byte at index 3; index 2 is not read.
        return Integer.valueOf(data[3]);
    }
}
