// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) app-started workout status.
package ce.com.cenewbluesdk.entity.k6;

public class K6_SEND_APP_SPORT_STRUCT implements java.io.Serializable {
}
