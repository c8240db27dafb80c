// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) reply to a watch-face transfer start.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_WATCH_FACE_START implements java.io.Serializable {
    public boolean isTimeOut;
}
