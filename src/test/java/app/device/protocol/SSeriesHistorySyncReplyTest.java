package app.device.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talbeto.sdk.bean.TGStepData;
import org.junit.Test;

/** An S-series watch's history sync replies (header, then item packets), taken in by the app's parsers. */
public class SSeriesHistorySyncReplyTest {

    /** Stand-in watch: the header of a day with no record (all-zero date). */
    private static byte[] emptyDayHeader(int code) {
        return new byte[]{0x08, (byte) code, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    }

    /** Stand-in watch: the step header of 17 May 2024 announcing itemCount items. */
    private static byte[] stepHeader(int itemCount) {
        return new byte[]{0x08, 0x03, 1, 0, (byte) 2024, 2024 >> 8, 5, 17, 0, 0, 15, (byte) itemCount, 1};
    }

    /** One step item as the watch packs it into five bytes. */
    private static byte[] stepItem(int mode, int steps, int activeTime, int calories, int distance) {
        int packedSteps = mode | steps << 2 | (activeTime & 3) << 14;
        int packedCalories = activeTime >> 2 | calories << 2 | (distance & 15) << 12;
        return new byte[]{(byte) packedSteps, (byte) (packedSteps >> 8),
                (byte) packedCalories, (byte) (packedCalories >> 8), (byte) (distance >> 4)};
    }

    /** An item packet: four leading bytes, then the items, padded with zeros to length. */
    private static byte[] stepItems(int length, byte[]... items) {
        byte[] packet = new byte[length];
        packet[0] = 0x08;
        packet[1] = 0x03;
        packet[2] = 3;
        int at = 4;
        for (byte[] item : items) {
            System.arraycopy(item, 0, packet, at, 5);
            at += 5;
        }
        return packet;
    }

    private static TGStepData stepDay(byte[] header, byte[] items) {
        StepDataParser parser = new StepDataParser((byte) 0x08, (byte) 0x03, 0x02);
        parser.process(header);
        parser.process(items);
        return (TGStepData) parser.getResult();
    }

    @Test
    public void stepItemsAfterADayWithNoRecordAreIgnored() {
        assertNull(stepDay(emptyDayHeader(0x03), stepItems(9, stepItem(1, 10, 0, 5, 7))));
    }

    @Test
    public void sleepItemsAfterADayWithNoRecordAreIgnored() {
        SleepDataParser parser = new SleepDataParser((byte) 0x08, (byte) 0x04, 0x02);
        parser.process(emptyDayHeader(0x04));
        parser.process(new byte[]{0x08, 0x04, 3, 0, 2, 30});
        assertNull(parser.getResult());
    }

    @Test
    public void heartRateItemsAfterADayWithNoRecordAreIgnored() {
        HeartRateParser parser = new HeartRateParser((byte) 0x08, (byte) 0x07, 0x02);
        parser.process(emptyDayHeader(0x07));
        parser.process(new byte[]{0x08, 0x07, 3, 0, 72, 1});
        assertNull(parser.getResult());
    }

    @Test
    public void aStepPacketEndingOnItsLastItemKeepsThatItem() {
        TGStepData day = stepDay(stepHeader(2), stepItems(14, stepItem(1, 10, 0, 5, 7), stepItem(1, 20, 0, 9, 14)));
        assertEquals(2, day.getItems().size());
        assertEquals(20, day.getItems().get(1).getStepCount());
    }

    @Test
    public void aStepDistanceOfTwoKilometresStaysPositive() {
        TGStepData day = stepDay(stepHeader(1), stepItems(20, stepItem(1, 2500, 0, 120, 2053)));
        assertEquals(2053, day.getItems().get(0).getDistance());
    }

    @Test
    public void aStepActiveTimeIsReadFromItsFourBits() {
        TGStepData day = stepDay(stepHeader(1), stepItems(20, stepItem(1, 600, 5, 30, 400)));
        assertEquals(5, day.getItems().get(0).getActiveTime());
    }
}
