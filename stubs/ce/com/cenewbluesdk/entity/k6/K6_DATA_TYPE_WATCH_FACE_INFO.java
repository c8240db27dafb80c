// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) watch-face information.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_WATCH_FACE_INFO implements java.io.Serializable {
}
