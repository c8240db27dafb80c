// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record: measuring time and beats per minute.
package ce.com.cenewbluesdk.entity.k6;

public class K6_HeartStruct implements java.io.Serializable {
    public long time;
    public int heartNums;
}
