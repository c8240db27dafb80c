package app.device.protocol;

import app.protocol.frame.ResultFrame;

public final class ByteValueParser extends ResultFrame {

    public ByteValueParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        // Signed value: byte 0xFF gives -1, not 255.
        return Integer.valueOf(data[2]);
    }
}
