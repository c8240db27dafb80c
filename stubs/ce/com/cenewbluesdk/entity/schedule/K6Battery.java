// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) battery report.
package ce.com.cenewbluesdk.entity.schedule;

public class K6Battery implements java.io.Serializable {
    public int battery;
}
