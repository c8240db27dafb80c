package ce.com.cenewbluesdk.entity.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import devdata.Packet;
import org.junit.Test;

/** The CoolWear SDK's own SwitchSchedule reads a 5-byte record and writes it back as a packet. */
public class SwitchScheduleFromBytesTest {
    @Test
    public void decodesTheRecordUnsignedAndPacksItBack() {
        byte[] fromDevice = {1, 22, 30, (byte) 0xFF, 5};
        SwitchSchedule schedule = new SwitchSchedule(fromDevice);
        assertEquals(1, schedule.getOnoff());
        assertEquals(22, schedule.getStart_hour());
        assertEquals(30, schedule.getStart_min());
        assertEquals(255, schedule.getEnd_hour());
        assertEquals(5, schedule.getEnd_min());

        Packet packet = schedule.toCEDevData();
        assertEquals(1, packet.getCmd());
        assertEquals(127, packet.getDataType());
        assertEquals(5, packet.getItemLength());
        assertEquals(1, packet.getItemCount());
        assertArrayEquals(fromDevice, packet.getData());
    }
}
