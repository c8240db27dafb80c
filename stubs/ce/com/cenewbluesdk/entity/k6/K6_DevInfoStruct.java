// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) device information.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DevInfoStruct implements java.io.Serializable {
    public int customer_id;
}
