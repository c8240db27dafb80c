// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) contact sync reply.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_CONTACT_SYNC implements java.io.Serializable {
    public int position;
}
