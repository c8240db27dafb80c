package app.device.protocol;

import app.protocol.frame.ResultFrame;

/**
 * Request with extra param and command code 2.
 * Request: {opCode, code, 2}
 */
public final class CommandTwoWithByteRequest extends ResultFrame<Void> {
    /**
     * The int parameter goes to the parent frame and does not appear in the packet.
     */
    public CommandTwoWithByteRequest(byte opCode, byte code, int param) {
        super(opCode, code, param);
    }

    @Override
    public byte[] buildPacket(int seqNumber, byte opCode, byte code) {
        return new byte[]{opCode, code, (byte) 2};
    }
}
