// Stand-in for the S-series SDK's (com.talbeto.sdk) call-status command: opcode, code and the status byte.
package app.wear.core.protocol.command;

import app.protocol.frame.CommandFrame.ResultFrame;

public final class CallStatusCommand extends ResultFrame<Void> {
    private final byte status;

    public CallStatusCommand(byte opCode, byte code, byte status) {
        super(opCode, code);
        this.status = status;
    }

    @Override
    public byte[] buildPacket(int size, byte opCode, byte code) {
        return new byte[]{opCode, code, status};
    }
}
