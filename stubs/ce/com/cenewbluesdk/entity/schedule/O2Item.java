// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen history item: time in seconds (little-endian 32-bit), then SpO2 percent.
package ce.com.cenewbluesdk.entity.schedule;

public class O2Item implements java.io.Serializable {
    public int time;
    public int value;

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
