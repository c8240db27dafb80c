// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) light-leak test result.
package ce.com.cenewbluesdk.entity.k6;

public class k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA implements java.io.Serializable {
}
