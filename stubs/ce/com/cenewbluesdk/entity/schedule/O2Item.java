// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen history item: time in seconds (little-endian 32-bit), then SpO2 percent.
// It is the SDK's blood-oxygen record (K6_DATA_TYPE_REAL_O2) read from the history reply, the type the app's listeners of that reply take.
package ce.com.cenewbluesdk.entity.schedule;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

public class O2Item extends K6_DATA_TYPE_REAL_O2 {
    public O2Item(byte[] b) {
        time = (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
        value = b[4] & 0xFF;
    }

    public static int getItemSize() {
        return 5;
    }

    @Override
    public String toString() {
        return "O2Item{time=" + time + ", value=" + value + "}";
    }
}
