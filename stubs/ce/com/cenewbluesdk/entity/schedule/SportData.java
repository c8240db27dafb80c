// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) sport record.
package ce.com.cenewbluesdk.entity.schedule;

public class SportData implements java.io.Serializable {
    public long time;
}
