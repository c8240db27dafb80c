/*
 * Sends a four-byte payload carrying an on or off flag, reports a chunk size of 1 and yields no
 * decoded result.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;

public final class ToggleRequest extends SegmentedFrame {
    public final boolean enabled;

    public ToggleRequest(short commandId, boolean enabled) {
        super(commandId);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        // The third byte is 0 when enabled and 1 when disabled.
        return new byte[]{1, 6, (byte) (enabled ? 0 : 1), 0};
    }

    @Override
    public int getChunkSize() {
        return 1;
    }

    @Override
    public Object decodePayload(byte[] data) {
        return null;
    }
}
