/*
 * Requests the alarm list with a one-byte zero payload and decodes the reply into TGAlarm beans.
 * Reading starts at offset 11 with a skipped flag byte and a count byte. One 13-byte record
 * follows per alarm, the same size SetAlarmsCommand writes.
 */
package app.device.protocol;

import app.protocol.frame.SegmentedFrame;
import com.talbeto.sdk.bean.TGAlarm;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取闹钟
 */
public final class GetAlarmsCommand extends SegmentedFrame {

    public GetAlarmsCommand(short protocol) {
        super(protocol);
    }

    @Override
    public byte[] encodePayload() {
        return new byte[]{0};
    }

    @Override
    public Object decodePayload(byte[] data) {
        List<TGAlarm> tgAlarms = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        ((Buffer) buffer).position(11);
        buffer.get();    // flag
        byte total = buffer.get();
        // The count is a signed byte, so a value of 0x80 or more is negative and yields an empty
        // list.
        for (int i = 0; i < total; i++) {
            TGAlarm alarm = new TGAlarm();
            alarm.setId(buffer.get());    // Alarm id
            // Only the exact byte 0x55 sets show; any other value clears it.
            alarm.setShow(buffer.get() == 0x55);    // Alarm is show
            alarm.setType(buffer.get());    // Alarm type
            alarm.setHour(buffer.get());
            alarm.setMinute(buffer.get());
            alarm.setRepeat(buffer.get() & 0xFF);    // Week repeat
            alarm.setSnooze(buffer.get());
            // Skip reserved bytes
            ((Buffer) buffer).position(buffer.position() + 6);
            tgAlarms.add(alarm);
        }
        return tgAlarms;
    }

    @Override public int getChunkSize() {
        return 3;
    }
}
