// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) motion (g-sensor) samples: raw bytes, six per sample, and the last sample's values.
package ce.com.cenewbluesdk.entity.k6;

public class k6_DATA_TYPE_MOTION_DATA implements java.io.Serializable {
    public byte[] bytes = new byte[0];
    public int x_Move_Distance;
    public int y_Move_Distance;
    public int speed_Throw;
}
