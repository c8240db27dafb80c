// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-pressure item: time in seconds (little-endian 32-bit), systolic, diastolic. The app receives it as K6_DATA_TYPE_REAL_BP.
package ce.com.cenewbluesdk.entity.schedule;

public class BloodPressureItem extends ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP {
    public int time;
    public int systolic;
    public int diastolic;

    public BloodPressureItem(byte[] b) {
        time = (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
        systolic = b[4] & 0xFF;
        diastolic = b[5] & 0xFF;
    }

    public static int getItemSize() {
        return 6;
    }

    @Override
    public String toString() {
        return "BloodPressureItem{time=" + time + ", systolic=" + systolic + ", diastolic=" + diastolic + "}";
    }
}
