// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen record: time in seconds and SpO2 percent.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_REAL_O2 implements java.io.Serializable {
    public int time;
    public int value;
}
