// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) goal-reached reminder setting.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_TARGET_ALARM implements java.io.Serializable {
}
