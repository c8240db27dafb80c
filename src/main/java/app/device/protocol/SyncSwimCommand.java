/*
 * Requests swim data with a four-byte payload: 0, 6, an inverted enable byte and 0. It decodes one
 * segment reply into a TGSyncSwim, or null. The little-endian header at offset 11 fills the public
 * item count, data offset and data length. When the count is positive and the array is long
 * enough, a session summary and per-item entries are parsed.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;
import com.talbeto.sdk.bean.TGSyncSwim;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 同步游泳片段
 */
public final class SyncSwimCommand extends SegmentedFrame {
    public int itemCount;
    public int dataOffset;
    public int dataLength;
    public final boolean enabled;

    public SyncSwimCommand(short protocol, boolean enabled) {
        super(protocol);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        byte[] payload = new byte[4];
        payload[0] = 0;    // Op
        payload[1] = 6;
        payload[2] = (byte) (enabled ? 0 : 1);
        payload[3] = 0;
        return payload;
    }

    @Override
    public Object decodePayload(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        int payloadOffset = 11;
        ((Buffer) buffer).position(payloadOffset);

        buffer.get(); // opcode
        buffer.get(); // CMD1
        buffer.get(); // CMD2
        int offset = buffer.getShort() & 0xFFFF;
        // Header counts are read as unsigned 16-bit values; an itemCount of 0 skips all parsing
        // and returns null.
        this.itemCount = buffer.getShort() & 0xFFFF;
        dataOffset = buffer.getShort() & 0xFFFF;
        dataLength = buffer.getInt();
        boolean haveMoreData = buffer.get() == 0x01;
        TGSyncSwim result = null;
        if (itemCount > 0) {
            int headerOffset = payloadOffset + 3;
            // The check uses long arithmetic and rejects a negative dataLength, so a length near
            // 2,000,000,000 plus the other terms cannot wrap. Failing the check returns null.
            if (dataLength >= 0 && data.length >= (long) dataLength + dataOffset + headerOffset) {
                result = new TGSyncSwim();
                result.setOffset(offset);
                result.setHaveMoreData(haveMoreData);
                // This unsigned 16-bit value is passed to Utils.convertDate as its first argument,
                // ahead of the month, day and time bytes.
                int totalFrame = buffer.getShort() & 0xFFFF;
                byte month = buffer.get();
                byte day = buffer.get();
                byte hours = buffer.get();
                byte minutes = buffer.get();
                byte seconds = buffer.get();
                Date date = Utils.convertDate(totalFrame, month, day, hours, minutes, seconds);
                result.setDate(date);
                buffer.get(); // reserved
                // The summary fields after the pool type are unsigned: seven 16-bit values, a
                // posture byte and the 16-bit pool distance. Four bytes are then skipped before
                // the items.
                result.setType(buffer.get()); // swimming pool type
                result.setCalories(buffer.getShort() & 0xFFFF);
                result.setDistance(buffer.getShort() & 0xFFFF);
                result.setConfirmDistance(buffer.getShort() & 0xFFFF);
                result.setTrips(buffer.getShort() & 0xFFFF);
                result.setDuration(buffer.getShort() & 0xFFFF);
                result.setAvgSwolf(buffer.getShort() & 0xFFFF);
                result.setTotalStrokes(buffer.getShort() & 0xFFFF);
                result.setPosture(buffer.get() & 0xFF);
                result.setPoolDistance(buffer.getShort() & 0xFFFF);
                ((Buffer) buffer).position(buffer.position() + 4);
                List<TGSyncSwim.ItemBean> items = new ArrayList<>();
                // Each item is 8 bytes: unsigned swolf and posture bytes, then unsigned 16-bit
                // strokes, duration and distance.
                for (int i = 0; i < itemCount; i++) {
                    TGSyncSwim.ItemBean item = new TGSyncSwim.ItemBean();
                    item.setSwolf(buffer.get() & 0xFF);
                    item.setPosture(buffer.get() & 0xFF);
                    item.setStrokesNum(buffer.getShort() & 0xFFFF);
                    item.setDuration(buffer.getShort() & 0xFFFF);
                    item.setDistance(buffer.getShort() & 0xFFFF);
                    items.add(item);
                }
                result.setItems(items);
            }
        }
        return result;
    }

    @Override public int getChunkSize() {
        return 3;
    }
}
