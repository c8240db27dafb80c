package app.device.protocol;

import app.protocol.frame.HandshakeFrame;

/**
 * 无返回命令
 */
public final class NoResultCommand extends HandshakeFrame {

    public NoResultCommand(byte major, byte minor, int maxCache) {
        super(major, minor, maxCache);
    }

    @Override
    public boolean isAck(byte[] data) {
        // A zero status byte after major and minor is the acknowledgement.
        return data[2] == 0x00;
    }

    @Override
    public byte[] buildPacket(int protocol, byte major, byte minor) {
        byte[] data = new byte[3];
        data[0] = major;
        data[1] = minor;
        // The third byte is 0 here, unlike SportRecordCommand's 1.
        data[2] = 0;
        return data;
    }

    /**
     * The command expects no reply data, so replies are ignored and the result is null.
     */
    @Override public void handleReply(byte[] data) {
    }

    @Override
    public Object getResult() {
        return null;
    }
}
