// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) gesture control setting (its type byte).
package ce.com.cenewbluesdk.entity.schedule;

public class GestureData implements java.io.Serializable {
    public int controlType;

    public GestureData(byte[] b) {
        controlType = b[0] & 0xFF;
    }
}
