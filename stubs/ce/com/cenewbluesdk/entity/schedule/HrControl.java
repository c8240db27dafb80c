// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate measuring control reply (switch byte).
package ce.com.cenewbluesdk.entity.schedule;

public class HrControl implements java.io.Serializable {
    public int onoff;

    public HrControl(byte[] b) {
        onoff = b[0] & 0xFF;
    }
}
