// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) raise-to-wake setting.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_HAND_RISE_SWITCH implements java.io.Serializable {
    public int onoff;
    public int start_hour;
    public int start_min;
    public int end_hour;
    public int end_min;
}
