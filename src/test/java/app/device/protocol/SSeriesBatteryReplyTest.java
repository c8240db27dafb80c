package app.device.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talbeto.sdk.bean.TGBatteryInfo;
import java.util.Calendar;
import org.junit.Test;

/** An S-series watch's battery reply, decoded by the app's parser into the SDK's battery bean. */
public class SSeriesBatteryReplyTest {

    /** Stand-in watch: the reply as it frames it: 2 header bytes, then the little-endian fields. */
    private static byte[] watchBatteryReply(int level, int millivolts, int year, int month, int day) {
        return new byte[]{0x01, 0x00, 0x01, (byte) millivolts, (byte) (millivolts >> 8), 0x02, (byte) level,
                (byte) year, (byte) (year >> 8), (byte) month, (byte) day, 8, 30, 0};
    }

    @Test
    public void levelVoltageAndLastChargeAreDecoded() {
        TGBatteryInfo info = (TGBatteryInfo) new BatteryInfoParser((byte) 0, (byte) 0)
                .decode(watchBatteryReply(87, 3950, 2024, 5, 17));
        assertEquals(87, info.getLevel());
        assertEquals(3950, info.getVoltage());
        Calendar c = Calendar.getInstance();
        c.setTime(info.getLastCharging());
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, c.get(Calendar.MONTH));
        assertEquals(17, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void allZeroChargeTimeMeansNeverCharged() {
        TGBatteryInfo info = (TGBatteryInfo) new BatteryInfoParser((byte) 0, (byte) 0)
                .decode(new byte[]{1, 0, 1, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0});
        assertNull(info.getLastCharging());
    }
}
