package app.device.protocol;

import app.protocol.frame.ResultFrame;

public final class IntValueParser extends ResultFrame {

    public IntValueParser(byte opCode, byte code, int extraLen) {
        super(opCode, code, extraLen);
    }

    @Override
    public Object decode(byte[] data) {
        // Reads only the single signed byte at index 2, not a full int.
        return Integer.valueOf(data[2]);
    }
}
