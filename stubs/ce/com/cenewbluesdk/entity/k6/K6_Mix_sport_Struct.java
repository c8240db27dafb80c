// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) mixed workout record.
package ce.com.cenewbluesdk.entity.k6;

public class K6_Mix_sport_Struct implements java.io.Serializable {
}
