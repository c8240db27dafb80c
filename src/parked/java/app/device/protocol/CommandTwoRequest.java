package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Request with command code 2.
 * Request: {opCode, code, 2}
 */
public final class CommandTwoRequest extends ResultFrame<Void> {

    /**
     * The reply carries no value, and the packet always ends in 2.
     */
    public CommandTwoRequest(byte opCode, byte code, int extraLen) {
        super(opCode, code, extraLen);
    }

    @Override
    public byte[] buildPacket(int seqNumber, byte opCode, byte code) {
        return new byte[]{opCode, code, (byte) 2};
    }
}
