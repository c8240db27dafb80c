// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) screen hardware: width and height (little-endian 16-bit) and the colour format byte.
package ce.com.cenewbluesdk.entity.schedule;

public class HardwareInfo implements java.io.Serializable {
    private final int width;
    private final int height;
    private final int rgb;

    public HardwareInfo(byte[] b) {
        width = (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
        height = (b[2] & 0xFF) | (b[3] & 0xFF) << 8;
        rgb = b[4] & 0xFF;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getRGB() { return rgb; }
}
