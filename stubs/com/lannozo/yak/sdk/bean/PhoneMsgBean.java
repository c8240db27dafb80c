// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: phone command from the band.
package com.lannozo.yak.sdk.bean;

public class PhoneMsgBean extends BaseContentDataBean {
    private int command;

    public PhoneMsgBean() {
    }

    public PhoneMsgBean(int command) {
        this.command = command;
    }

    public int getCommand() { return command; }
    public void setCommand(int command) { this.command = command; }

    @Override
    public String toString() {
        return "PhoneMsgBean{command=" + command + "}";
    }
}
