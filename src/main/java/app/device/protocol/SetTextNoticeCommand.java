/*
 * Encodes a text reminder as a fixed 73-byte big-endian payload: an enable byte, two zero shorts,
 * a length short that is always 64, the text in a 64-byte field, then mode and level bytes. The
 * reply's byte at offset 11 is returned as a signed int.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 文本提醒设置命令.
 */
public final class SetTextNoticeCommand extends SegmentedFrame {

    public final boolean enabled;
    public final String text;
    public final int mode;
    public final int level;
    private static final int MAX_LENGTH = 64;

    public SetTextNoticeCommand(short protocol, boolean enabled, String text, int mode, int level) {
        super(protocol);
        this.enabled = enabled;
        this.text = text;
        this.mode = mode;
        this.level = level;
    }

    @Override
    public byte[] encodePayload() {
        ByteBuffer buf = ByteBuffer.allocate(9 + MAX_LENGTH);
        buf.put(enabled ? (byte) 1 : (byte) 0);
        buf.putShort((short) 0);
        buf.putShort((short) 0);
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] content = new byte[MAX_LENGTH];
        // The text is zero-padded to 64 bytes or cut at 64 bytes, so a multi-byte UTF-8 character
        // can be split at the end.
        System.arraycopy(textBytes, 0, content, 0, Math.min(textBytes.length, MAX_LENGTH));
        buf.putShort((short) MAX_LENGTH);    // Content length
        buf.put(content);
        buf.put((byte) mode);
        buf.put((byte) level);
        return buf.array();
    }

    @Override
    public Object decodePayload(byte[] data) {
        int payloadOffset = 11;
        return (int) data[payloadOffset];
    }

    @Override public int getChunkSize() {
        return 2;
    }
}
