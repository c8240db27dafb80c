/*
 * Sends a four-byte payload of 1, 1, an inverted enable byte and 0, and decodes no result from the
 * reply.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;

public final class SetMonitorCommand extends SegmentedFrame {
    public final boolean enabled;

    public SetMonitorCommand(short protocol, boolean enabled) {
        super(protocol);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        byte[] payload = new byte[4];
        payload[0] = 1;    // Op
        payload[1] = 1;
        // Enabled is encoded as 0 and disabled as 1.
        payload[2] = (byte) (enabled ? 0 : 1);
        payload[3] = 0;
        return payload;
    }

    @Override public int getChunkSize() {
        return 1;
    }

    @Override public Object decodePayload(byte[] data) {
        return null;
    }
}
