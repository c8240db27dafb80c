/*
 * Decodes the byte at index 2 as an unsigned Integer, so 0xFF gives 255 rather than -1.
 */
package app.device.protocol;

import app.protocol.frame.SimpleFrame;

public final class UnsignedByteParser extends SimpleFrame {

    public UnsignedByteParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        return Integer.valueOf(data[2] & 255);
    }
}
