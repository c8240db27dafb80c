// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) function flags: a little-endian 32-bit flag word, then the weather type byte.
package ce.com.cenewbluesdk.entity.schedule;

public class FunctionControl implements java.io.Serializable {
    /** Bit of the flag word that says the device reconnects its EDR (classic) link itself. */
    private static final int EDR_BACK_CONNECT = 1 << 8;
    private final int flags;
    private final int weatherType;

    public FunctionControl(byte[] b) {
        int f = 0;
        for (int i = 0; i < 4 && i < b.length; i++) f |= (b[i] & 0xFF) << (8 * i);
        flags = f;
        weatherType = b.length > 4 ? b[4] & 0xFF : 0;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public boolean isSupportEdrBackConnect() {
        return (flags & EDR_BACK_CONNECT) != 0;
    }
}
