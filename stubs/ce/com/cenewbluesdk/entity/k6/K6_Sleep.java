// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) one sleep-stage change: the stage type and the second it starts.
package ce.com.cenewbluesdk.entity.k6;

public class K6_Sleep implements java.io.Serializable {
    public int sleepType;
    public int sleepTime;

    public K6_Sleep(int sleepType, int sleepTime) {
        this.sleepType = sleepType;
        this.sleepTime = sleepTime;
    }

    @Override
    public String toString() {
        return "K6_Sleep{sleepType=" + sleepType + ", sleepTime=" + sleepTime + "}";
    }
}
