package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * 返回结果单字节
 */
public final class ByteValueCommand extends ResultFrame {

    public ByteValueCommand(byte major, byte minor, int maxCacheSize) {
        super(major, minor, maxCacheSize);
    }

    @Override
    public Object decode(byte[] data) {
        // Byte 2 is the single result byte; it is sign-extended, so 0xFF returns -1.
        return (int) data[2];
    }
}
