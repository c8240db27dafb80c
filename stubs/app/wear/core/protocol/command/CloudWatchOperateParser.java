// Stand-in for the S-series SDK's (com.talbeto.sdk) watch-face operation reply: the device's result byte.
package app.wear.core.protocol.command;

import app.protocol.frame.CommandFrame.ResultFrame;

public final class CloudWatchOperateParser extends ResultFrame<Integer> {
    public CloudWatchOperateParser(byte opCode, byte code, int length) {
        super(opCode, code, length);
    }

    @Override
    public Integer decode(byte[] data) {
        return (int) data[2];
    }
}
