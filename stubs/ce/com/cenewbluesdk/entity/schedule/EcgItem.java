// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) ECG item: one signed little-endian 16-bit sample.
package ce.com.cenewbluesdk.entity.schedule;

public class EcgItem implements java.io.Serializable {
    public int value;

    public EcgItem(byte[] b) {
        value = (short) ((b[0] & 0xFF) | (b[1] & 0xFF) << 8);
    }

    public static int getItemSize() {
        return 2;
    }

    @Override
    public String toString() {
        return "EcgItem{value=" + value + "}";
    }
}
