package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * 仅设置不获取返回数据
 */
public final class SetPayloadCommand extends ResultFrame<Void> {
    public final byte extra;

    public SetPayloadCommand(byte major, byte minor, byte extra) {
        super(major, minor);
        this.extra = extra;
    }

    @Override
    public byte[] buildPacket(int protocol, byte major, byte minor) {
        byte[] data = new byte[3];
        data[0] = major;
        data[1] = minor;
        // The third byte carries the caller's extra value after major and minor.
        data[2] = extra;
        return data;
    }
}
