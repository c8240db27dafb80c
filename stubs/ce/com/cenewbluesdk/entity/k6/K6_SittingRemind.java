// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) sedentary reminder setting.
package ce.com.cenewbluesdk.entity.k6;

public class K6_SittingRemind implements java.io.Serializable {
    public int switch_flag;
    public int repeat;
}
