// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) device information.
package ce.com.cenewbluesdk.entity.schedule;

public class K6DeviceInfo implements java.io.Serializable {
}
