// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: a list of stored values read from the
// band (hourly UV, body fat or skin water values, or one page of activity, health or sport records).
package com.lannozo.yak.sdk.bean;

import java.util.List;

public class DetailDataBean extends BaseContentDataBean {
    private int serialNumber;
    private List<Integer> values;

    public DetailDataBean(int serialNumber, List<Integer> values) {
        this.serialNumber = serialNumber;
        this.values = values;
    }

    public int getSerialNumber() { return serialNumber; }
    public List<Integer> getValues() { return values; }

    @Override
    public String toString() {
        return "DetailDataBean{serialNumber=" + serialNumber + ", values=" + values + "}";
    }
}
