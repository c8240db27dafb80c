package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Command request that uses the default request packet.
 */
public final class DefaultCommandRequest extends ResultFrame<Void> {
    public DefaultCommandRequest(byte opCode, byte code) {
        super(opCode, code);
    }

    /**
     * Only forwards to the parent's packet layout.
     */
    @Override
    public byte[] buildPacket(int seqNumber, byte opCode, byte code) {
        return super.buildPacket(seqNumber, opCode, code);
    }
}
