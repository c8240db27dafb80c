// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: all-day heart-rate switch.
package com.lannozo.yak.sdk.bean;

public class AllDayHeartStatusBean extends BaseContentDataBean {
    private boolean open;

    public AllDayHeartStatusBean() {
    }

    public AllDayHeartStatusBean(boolean open) {
        this.open = open;
    }

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }

    @Override
    public String toString() {
        return "AllDayHeartStatusBean{open=" + open + "}";
    }
}
