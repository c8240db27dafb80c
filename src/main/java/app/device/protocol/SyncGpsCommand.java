/*
 * Requests GPS track data with a four-byte payload: 0, 5, an inverted enable byte and 0. It
 * decodes one segment reply into a TGSyncGps, or null. A little-endian header is read from offset
 * 11, and its item count, data offset and data length are also left in public fields. The record
 * and its items are parsed only when the count is positive and the array is long enough.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 同步GPS
 */
public final class SyncGpsCommand extends SegmentedFrame {
    public int itemCount;
    public int dataOffset;
    public int dataLength;
    public final boolean enabled;

    public SyncGpsCommand(short protocol, boolean enabled) {
        super(protocol);
        this.enabled = enabled;
    }

    @Override
    public byte[] encodePayload() {
        byte[] payload = new byte[4];
        payload[0] = 0;    // Op
        payload[1] = 5;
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
        dataLength = buffer.getInt();
        boolean haveMoreData = buffer.get() == 0x01;
        TGSyncGps result = null;
        if (itemCount > 0) {
            int headerOffset = payloadOffset + 3;
            // The sum is taken as long so a large dataLength cannot wrap. With dataLength 36,
            // dataOffset 20 and headerOffset 14, the array needs at least 70 bytes. A negative
            // dataLength gives null.
            if (dataLength >= 0 && data.length >= (long) dataLength + dataOffset + headerOffset) {
                result = new TGSyncGps();
                result.setOffset(offset);
                result.setHaveMoreData(haveMoreData);
                buffer.get();
                // The year is a full unsigned 16-bit value, not an offset from 2000.
                int year = buffer.getShort() & 0xFFFF;
                byte month = buffer.get();
                byte day = buffer.get();
                byte hour = buffer.get();
                byte minute = buffer.get();
                byte second = buffer.get();
                Date date = Utils.convertDate(year, month, day, hour, minute, second);
                result.setDate(date);
                ((Buffer) buffer).position(buffer.position() + 2);
                List<TGSyncGps.ItemBean> items = new ArrayList<>();
                // Each item is 18 bytes: an unsigned 16-bit offset, then two little-endian
                // doubles, longitude before latitude.
                for (int i = 0; i < itemCount; i++) {
                    TGSyncGps.ItemBean item = new TGSyncGps.ItemBean();
                    item.setOffset(buffer.getShort() & 0xFFFF);
                    item.setLongitude(buffer.getDouble());
                    item.setLatitude(buffer.getDouble());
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
