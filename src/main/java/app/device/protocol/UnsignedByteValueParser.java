package app.device.protocol;

import app.protocol.frame.SimpleFrame;

/**
 * Simple frame that parses an unsigned byte value.
 */
public final class UnsignedByteValueParser extends SimpleFrame {

    public UnsignedByteValueParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Masked to 0..255, so 0xC8 gives 200.
        return Integer.valueOf(data[2] & 255);
    }
}
