// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) device version.
package ce.com.cenewbluesdk.entity.schedule;

public class DeviceVersion implements java.io.Serializable {
    public String softwareVer;
}
