// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) byte helper.
package ce.com.cenewbluesdk.uitl;

public class ByteUtil {
    /** Two bytes, little-endian (the K6 order), as a signed 16-bit value. */
    public static int byte2ToInt2(byte[] b) {
        return (short) ((b[0] & 0xFF) | ((b[1] & 0xFF) << 8));
    }
}
