// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) one night's sleep record: summary values and the list of stage changes.
package ce.com.cenewbluesdk.entity;

import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import java.util.ArrayList;
import java.util.List;

public class K6_sleepData implements java.io.Serializable {
    public int sleepDay;
    public String devId;
    public int startTime;
    public int endTime;
    public int sleepTime;
    public int deepTime;
    public int lightTime;
    public String sleepDetail;
    public List<K6_Sleep> k6_sleeps = new ArrayList<>();
    public List<K6_sleepData> k6SleepData = new ArrayList<>();

    @Override
    public String toString() {
        return "K6_sleepData{sleepDay=" + sleepDay + ", startTime=" + startTime + ", endTime=" + endTime
                + ", k6_sleeps=" + k6_sleeps + ", k6SleepData=" + k6SleepData + "}";
    }
}
