// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) automatic heart-rate measuring switch.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_HEART_AUTO_SWITCH implements java.io.Serializable {
}
