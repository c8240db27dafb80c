// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) gesture control setting.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_GESTURE_CONFIG implements java.io.Serializable {
    public int controlType;
}
