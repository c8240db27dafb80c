package app.device.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbeto.sdk.bean.TGAlarm;
import com.talbeto.sdk.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** S-series commands sent and answered in the segmented envelope (magic, type, length, sch, sn, payload, CRC). */
public class SSeriesSegmentedFrameTest {

    @Test
    public void aFlagCommandGoesOutInOneEnvelopeWithItsCrc() {
        SetFlagCommand command = new SetFlagCommand((short) 0x0102, false);
        byte[] chunk = command.buildChunk(20);
        assertTrue(command.isFinished());
        assertEquals(18, chunk.length);
        assertEquals(0x33, chunk[0]);
        assertTrue(command.checkHeader(chunk));
        ByteBuffer in = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1, in.get(5));
        assertEquals(15, in.getShort(6));
        assertEquals(0x0102, in.getShort(8));
        // disabled is sent as 1 after op 1 and selector 5
        assertEquals(Arrays.toString(new byte[]{1, 5, 1, 0}), Arrays.toString(Arrays.copyOfRange(chunk, 12, 16)));
        assertEquals(Utils.crc16(Arrays.copyOfRange(chunk, 1, 16), 15), in.getShort(16));
    }

    /** The watch's alarm list reply (one alarm at 06:30, repeat 0x1F) in its envelope, with its CRC. */
    private static byte[] alarmListEnvelope() {
        byte[] payload = {0, 1, 7, 0x55, 0, 6, 30, 0x1F, 0, 0, 0, 0, 0, 0, 0};
        ByteBuffer envelope = ByteBuffer.allocate(payload.length + 13).order(ByteOrder.LITTLE_ENDIAN);
        envelope.put(new byte[]{-38, -83, -38, -83}).put((byte) 1).putShort((short) (payload.length + 11))
                .putShort((short) 0x0301).putShort((short) 9).put(payload);
        envelope.putShort(Utils.crc16(envelope.array(), envelope.position()));
        return envelope.array();
    }

    @Test
    public void anAlarmListReplyIsReassembledFromTwoChunks() {
        byte[] e = alarmListEnvelope();
        byte[] first = new byte[20];
        first[0] = 0x33;
        System.arraycopy(e, 0, first, 1, 19);
        byte[] second = new byte[1 + e.length - 19];
        second[0] = 0x33;
        System.arraycopy(e, 19, second, 1, e.length - 19);

        GetAlarmsCommand command = new GetAlarmsCommand((short) 0x0301);
        assertEquals(2, command.parse(first));
        assertNull(command.getResult());
        assertEquals(1, command.parse(second));
        @SuppressWarnings("unchecked")
        List<TGAlarm> alarms = (List<TGAlarm>) command.getResult();
        assertEquals(1, alarms.size());
        assertTrue(alarms.get(0).isShow());
        assertEquals(6, alarms.get(0).getHour());
        assertEquals(30, alarms.get(0).getMinute());
        assertEquals(0x1F, alarms.get(0).getRepeat());
    }

    @Test
    public void anAlarmListReplyWhoseLastChunkHoldsOneCrcByteIsReassembled() {
        byte[] e = alarmListEnvelope();
        byte[] first = new byte[e.length];
        first[0] = 0x33;
        System.arraycopy(e, 0, first, 1, e.length - 1);

        GetAlarmsCommand command = new GetAlarmsCommand((short) 0x0301);
        assertEquals(2, command.parse(first));
        assertEquals(1, command.parse(new byte[]{0x33, e[e.length - 1]}));
        @SuppressWarnings("unchecked")
        List<TGAlarm> alarms = (List<TGAlarm>) command.getResult();
        assertEquals(1, alarms.size());
        assertEquals(6, alarms.get(0).getHour());
    }
}
