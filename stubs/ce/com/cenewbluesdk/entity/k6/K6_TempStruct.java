// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) temperature record.
package ce.com.cenewbluesdk.entity.k6;

public class K6_TempStruct implements java.io.Serializable {
}
