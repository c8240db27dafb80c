// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) battery report.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_BATTERY_INFO implements java.io.Serializable {
    public int battery;
}
