// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: device language.
package com.lannozo.yak.sdk.bean;

public class DeviceLanguageBean extends BaseContentDataBean {
    private int language;

    public DeviceLanguageBean() {
    }

    public DeviceLanguageBean(int language) {
        this.language = language;
    }

    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }

    @Override
    public String toString() {
        return "DeviceLanguageBean{language=" + language + "}";
    }
}
