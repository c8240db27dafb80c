// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) drink reminder setting.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_DRINK_ALARM implements java.io.Serializable {
}
