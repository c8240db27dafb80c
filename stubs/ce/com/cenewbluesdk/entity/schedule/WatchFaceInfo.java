// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) watch-face information: the current face id (little-endian 32-bit).
package ce.com.cenewbluesdk.entity.schedule;

public class WatchFaceInfo implements java.io.Serializable {
    public int watchFaceId;

    public WatchFaceInfo(byte[] b) {
        watchFaceId = (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    @Override
    public String toString() {
        return "WatchFaceInfo{watchFaceId=" + watchFaceId + "}";
    }
}
