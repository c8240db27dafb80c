// Stand-in for the S-series SDK's (com.talbeto.sdk) end of a SpO2 sync: op 1 (set), selector 1 (SpO2),
// then 0 for on and 1 for off, as the sibling sync commands encode them.
package app.wear.core.protocol.command;

import app.protocol.frame.SegmentedFrame;

public final class Spo2SyncEndCommand extends SegmentedFrame<Void> {
    private final boolean enabled;

    public Spo2SyncEndCommand(short commandId, boolean enabled) {
        super(commandId);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        return new byte[]{1, 1, (byte) (enabled ? 0 : 1), 0};
    }

    @Override
    public int getChunkSize() {
        return 1;
    }

    @Override
    public Void decodePayload(byte[] data) {
        return null;
    }
}
