// Stand-in for the altania wear SDK: a sample set (several values of one record in a map).
package com.altania.iwearkit.data;

import java.util.Map;

public class HiHealthSetData extends HiHealthData {
    private final Map map;

    public HiHealthSetData(int type, Map map, long startTime, long endTime) {
        super(type, startTime, endTime);
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
