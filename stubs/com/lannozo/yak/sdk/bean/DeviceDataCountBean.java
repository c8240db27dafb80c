// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: count of stored records.
package com.lannozo.yak.sdk.bean;

public class DeviceDataCountBean extends BaseContentDataBean {
    private int count;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    @Override
    public String toString() {
        return "DeviceDataCountBean{" + "count=" + count + "}";
    }
}
