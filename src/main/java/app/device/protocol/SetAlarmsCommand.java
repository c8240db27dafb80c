/*
 * Writes the given alarms as one payload: a zero flag byte, a count byte, then each alarm's
 * TGAlarm.toBytes() record. The reply's byte at offset 11 is returned as a signed int.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;
import com.talbeto.sdk.bean.TGAlarm;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 设置闹钟.
 */
public final class SetAlarmsCommand extends SegmentedFrame {

    public final List<TGAlarm> alarms;

    public SetAlarmsCommand(short protocol, List<TGAlarm> alarms) {
        super(protocol);
        this.alarms = alarms;
    }

    @Override
    public byte[] encodePayload() {
        // flag(1)+num(1)+alarms(N*13)
        ByteBuffer buf = ByteBuffer.allocate(alarms.size() * 13 + 2);
        buf.put((byte) 0);
        buf.put((byte) alarms.size());
        for (TGAlarm alarm : alarms) {
            // Each toBytes() must be exactly 13 bytes: more throws BufferOverflowException, and
            // fewer leaves zero bytes at the end. Two alarms give a 28-byte payload.
            buf.put(alarm.toBytes());
        }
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
