// Stand-in for the S-series SDK's (com.talbeto.sdk) set-watch-face reply: the device's result byte.
package app.wear.core.protocol.command;

import app.protocol.frame.CommandFrame.ResultFrame;

public final class CloudWatchParser extends ResultFrame<Integer> {
    public CloudWatchParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Integer decode(byte[] data) {
        return (int) data[2];
    }
}
