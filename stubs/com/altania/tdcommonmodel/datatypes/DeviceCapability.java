// Stand-in for the altania wear SDK: DeviceCapability, the capabilities a watch reports, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class DeviceCapability {
    private String capabilityStr;
    private boolean message_alert;
    private boolean negotiate_capability_set;
    private boolean supportCycleBloodOxygenSwitch;
    private boolean supportGPSLocation;
    private boolean supportGuideSetting;
    private boolean supportHuaweiHuid;
    private boolean supportMessageAlertInfo;
    private boolean supportMidware;
    private boolean supportNotifyDeviceSuccess;
    private boolean supportPressAutoMonitor;
    private boolean supportRunPaceSetCapability;
    private boolean supportTimeSetting;
    private boolean contacts;
    private boolean supportContinueHeartRate;
    private boolean supportEcg;
    private boolean supportEmotional;
    private boolean supportLangugeScript;
    private boolean supportActivityType;
    private boolean supportAutoDetectMode;
    private boolean supportFootWear;
    private boolean supportHeartRateInfo;
    private boolean supportMessageSupportInfo;

    public void configCapabilityStr(String capabilityStr) {
        this.capabilityStr = capabilityStr;
    }

    public boolean isMessage_alert() {
        return message_alert;
    }

    public boolean isNegotiate_capability_set() {
        return negotiate_capability_set;
    }

    public boolean isSupportCycleBloodOxygenSwitch() {
        return supportCycleBloodOxygenSwitch;
    }

    public boolean isSupportGPSLocation() {
        return supportGPSLocation;
    }

    public boolean isSupportGuideSetting() {
        return supportGuideSetting;
    }

    public boolean isSupportHuaweiHuid() {
        return supportHuaweiHuid;
    }

    public boolean isSupportMessageAlertInfo() {
        return supportMessageAlertInfo;
    }

    public boolean isSupportMidware() {
        return supportMidware;
    }

    public boolean isSupportNotifyDeviceSuccess() {
        return supportNotifyDeviceSuccess;
    }

    public boolean isSupportPressAutoMonitor() {
        return supportPressAutoMonitor;
    }

    public boolean isSupportRunPaceSetCapability() {
        return supportRunPaceSetCapability;
    }

    public boolean isSupportTimeSetting() {
        return supportTimeSetting;
    }

    public void setNegotiate_capability_set(boolean negotiate_capability_set) {
        this.negotiate_capability_set = negotiate_capability_set;
    }

    public void configureContacts(boolean contacts) {
        this.contacts = contacts;
    }

    public void configureSupportActivityType(boolean supportActivityType) {
        this.supportActivityType = supportActivityType;
    }

    public void configureSupportAutoDetectMode(boolean supportAutoDetectMode) {
        this.supportAutoDetectMode = supportAutoDetectMode;
    }

    public void configureSupportFootWear(boolean supportFootWear) {
        this.supportFootWear = supportFootWear;
    }

    public void configureSupportHeartRateInfo(boolean supportHeartRateInfo) {
        this.supportHeartRateInfo = supportHeartRateInfo;
    }

    public void configureSupportMessageSupportInfo(boolean supportMessageSupportInfo) {
        this.supportMessageSupportInfo = supportMessageSupportInfo;
    }

    /** Back to a watch that reported nothing yet. */
    public void resetDeviceCapability() {
        capabilityStr = null;
        for (java.lang.reflect.Field field : DeviceCapability.class.getDeclaredFields()) {
            if (field.getType() == boolean.class) {
                try {
                    field.setBoolean(this, false);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public boolean isSupportContinueHeartRate() {
        return supportContinueHeartRate;
    }

    public boolean isContacts() {
        return contacts;
    }

    public boolean isSupportEcg() {
        return supportEcg;
    }

    public boolean isSupportEmotional() {
        return supportEmotional;
    }

    public boolean isSupportLangugeScript() {
        return supportLangugeScript;
    }
}
