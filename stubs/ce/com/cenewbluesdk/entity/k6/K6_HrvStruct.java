// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV record: measuring time and HRV value.
package ce.com.cenewbluesdk.entity.k6;

public class K6_HrvStruct implements java.io.Serializable {
    public long time;
    public int hrvNums;
}
