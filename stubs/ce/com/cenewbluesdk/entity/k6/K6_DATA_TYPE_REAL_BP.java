// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-pressure record.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_REAL_BP implements java.io.Serializable {
}
