/*
 * Encodes a notification into one little-endian payload: optional title, content and phone strings
 * plus a type. The buffer size is counted first. It is then filled with a fixed seven-byte header
 * and one length-prefixed UTF-8 record per present string, in the order title, content, phone. The
 * reply's byte at offset 11 is returned as a signed int.
 */
package app.device.protocol;

import android.text.TextUtils;

import app.protocol.frame.SegmentedFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 设置通知信息命令.
 */
public final class SetNotifyInfoCommand extends SegmentedFrame {
    public final String title;
    public final String content;
    public final String phone;
    public final int type;

    public SetNotifyInfoCommand(short protocol, String title, String content, String phone, int type) {
        super(protocol);
        this.title = title;
        this.content = content;
        this.phone = phone;
        this.type = type;
    }

    @Override public byte[] encodePayload() {
        // Header(7), then per present record: marker(1)+length(4)+data
        int totalLen = 2 + 5;
        byte[] titleBytes = null;
        // TextUtils.isEmpty treats null and "" alike, so either one leaves that string out and its
        // presence flag at 0.
        if (!TextUtils.isEmpty(title)) {
            titleBytes = title.getBytes(StandardCharsets.UTF_8);
            totalLen += 5 + titleBytes.length;
        }
        byte[] contentBytes = null;
        if (!TextUtils.isEmpty(content)) {
            contentBytes = content.getBytes(StandardCharsets.UTF_8);
            totalLen += 5 + contentBytes.length;
        }
        byte[] phoneBytes = null;
        if (!TextUtils.isEmpty(phone)) {
            phoneBytes = phone.getBytes(StandardCharsets.UTF_8);
            totalLen += 5 + phoneBytes.length;
        }
        ByteBuffer buf = ByteBuffer.allocate(totalLen);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put((byte) 0);
        buf.put((byte) 0);
        if (titleBytes != null && titleBytes.length > 0) {
            buf.put((byte) 1);
        } else {
            buf.put((byte) 0);
        }
        if (contentBytes != null && contentBytes.length > 0) {
            buf.put((byte) 1);
        } else {
            buf.put((byte) 0);
        }
        if (phoneBytes != null && phoneBytes.length > 0) {
            buf.put((byte) 1);
        } else {
            buf.put((byte) 0);
        }
        // Only the low 8 bits of type are kept, so 257 is sent as 1.
        buf.put((byte) this.type);
        buf.put((byte) 0);
        if (titleBytes != null && titleBytes.length > 0) {
            buf.put((byte) 0);
            // The length is a little-endian 32-bit int, so 2 is written as 02 00 00 00, followed
            // by the string bytes.
            buf.putInt(titleBytes.length);
            buf.put(titleBytes);
        }
        if (contentBytes != null && contentBytes.length > 0) {
            buf.put((byte) 0);
            buf.putInt(contentBytes.length);
            buf.put(contentBytes);
        }
        if (phoneBytes != null && phoneBytes.length > 0) {
            buf.put((byte) 0);
            buf.putInt(phoneBytes.length);
            buf.put(phoneBytes);
        }
        return buf.array();
    }

    @Override public Object decodePayload(byte[] data) {
        return (int) data[11];
    }

    @Override public int getChunkSize() {
        return 2;
    }

}
