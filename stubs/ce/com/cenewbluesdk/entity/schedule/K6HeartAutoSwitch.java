// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) automatic heart-rate measuring switch.
package ce.com.cenewbluesdk.entity.schedule;

public class K6HeartAutoSwitch implements java.io.Serializable {
}
