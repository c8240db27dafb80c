/*
 * Requests blood-oxygen data with a four-byte payload: 0, 1, an inverted enable byte and 0. It
 * decodes one segment reply into a TGSyncSpo2, or null. The little-endian header at offset 11 also
 * sets the public item count, data offset and data length. A date, start time and items are parsed
 * only when the count is positive and the array is long enough.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 同步血氧片段
 */
public final class SyncSpo2Command extends SegmentedFrame {
    public int itemCount;
    public int dataOffset;
    public int dataLength;
    public final boolean enabled;

    public SyncSpo2Command(short protocol, boolean enabled) {
        super(protocol);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        byte[] payload = new byte[4];
        payload[0] = 0;    // Op
        payload[1] = 1;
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
        this.itemCount = buffer.getShort() & 0xFFFF;
        dataOffset = buffer.getShort() & 0xFFFF;
        // Only the low 16 bits of the data length are kept, so it lies in 0..65535 and the length
        // sum below stays within int range.
        dataLength = buffer.getInt() & 0xFFFF;
        boolean haveMoreData = buffer.get() == 0x01;
        TGSyncSpo2 result = null;
        if (itemCount > 0) {
            int headerOffset = payloadOffset + 3;
            if (data.length >= dataLength + dataOffset + headerOffset) {
                result = new TGSyncSpo2();
                result.setOffset(offset);
                result.setHaveMoreData(haveMoreData);
                // No byte is skipped before the 16-bit year here, and only year, month and day
                // form the date.
                int year = buffer.getShort() & 0xFFFF;
                byte month = buffer.get();
                byte day = buffer.get();
                Date date = Utils.convertDate(year, month, day);
                result.setDate(date);
                result.setStartTime(buffer.getInt());
                ((Buffer) buffer).position(buffer.position() + 5);
                List<TGSyncSpo2.ItemBean> items = new ArrayList<>();
                // Each item is 6 bytes: a 32-bit UTC seconds value, then unsigned oxygen-value and
                // heart-rate bytes.
                for (int i = 0; i < itemCount; i++) {
                    TGSyncSpo2.ItemBean item = new TGSyncSpo2.ItemBean();
                    item.setUtcSeconds(buffer.getInt());
                    item.setValue(buffer.get() & 0xFF);
                    item.setHeartRate(buffer.get() & 0xFF);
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
