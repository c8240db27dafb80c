package app.device.protocol;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** An S-series watch's history sync replies (header, then item packets), taken in by the app's parsers. */
public class SSeriesHistorySyncReplyTest {

    /** Stand-in watch: the header of a day with no record (all-zero date). */
    private static byte[] emptyDayHeader(int code) {
        return new byte[]{0x08, (byte) code, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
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
}
