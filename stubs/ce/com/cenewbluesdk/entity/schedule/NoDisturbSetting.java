// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) do-not-disturb setting: mode and its time ranges.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;

public class NoDisturbSetting implements java.io.Serializable {
    private final int mode;
    private final ArrayList<TimeRange> list;

    public NoDisturbSetting(int mode, ArrayList<TimeRange> list) {
        this.mode = mode;
        this.list = list;
    }

    public ArrayList<TimeRange> getList() {
        return list;
    }
}
