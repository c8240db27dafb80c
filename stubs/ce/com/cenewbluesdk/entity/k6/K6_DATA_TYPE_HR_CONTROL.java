// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate measuring control reply.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_HR_CONTROL implements java.io.Serializable {
}
