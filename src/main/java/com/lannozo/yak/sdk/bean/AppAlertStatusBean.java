/*
 * Holds one on/off flag for each notification alert source: phone calls, SMS, a set of named
 * messaging and social apps, and a catch-all "other", fifteen in all. It extends
 * BaseContentDataBean, which declares no members, so it gains no shared state from it. Each flag
 * has a getter and setter that only read or store the value, and toString lists every flag.
 */
package com.lannozo.yak.sdk.bean;

public class AppAlertStatusBean extends BaseContentDataBean {
    /*是否打开---电话的提醒*/
    private boolean phoneStatus;
    /*是否打开---sms的提醒*/
    private boolean smsStatus;
    /*是否打开---QQ的提醒*/
    private boolean qqStatus;
    /*是否打开---WeChat的提醒*/
    private boolean weChatStatus;
    /*是否打开---facebook的提醒*/
    private boolean facebookStatus;
    /*是否打开---twitter的提醒*/
    private boolean twitterStatus;
    /*是否打开---whatsApp的提醒*/
    private boolean whatsAppStatus;
    /*是否打开---instagram的提醒*/
    private boolean instagramStatus;
    /*是否打开---linkedIn的提醒*/
    private boolean linkedInStatus;
    /*是否打开---messenger的提醒*/
    private boolean messengerStatus;
    /*是否打开---skype的提醒*/
    private boolean skypeStatus;
    /*是否打开---line的提醒*/
    private boolean lineStatus;
    /*是否打开---snapchat的提醒*/
    private boolean snapchatStatus;
    /*是否打开---gmail的提醒*/
    private boolean gmailStatus;
    /*是否打开---other的提醒*/
    private boolean otherStatus;

    /**
     * Leaves all fifteen flags false, the Java default for boolean, for callers that set flags one
     * at a time through the setters.
     */
    public AppAlertStatusBean() {
    }

    /**
     * Takes the fifteen flags by position, in the same order as the fields. Because all of them
     * are boolean, swapping two arguments still compiles and silently switches the wrong alert, so
     * call sites must keep this exact order.
     */
    public AppAlertStatusBean(boolean phoneStatus, boolean smsStatus, boolean qqStatus,
                              boolean weChatStatus, boolean facebookStatus, boolean twitterStatus,
                              boolean whatsAppStatus, boolean instagramStatus, boolean linkedInStatus,
                              boolean messengerStatus, boolean skypeStatus, boolean lineStatus,
                              boolean snapchatStatus, boolean gmailStatus, boolean otherStatus) {
        this.phoneStatus = phoneStatus;
        this.smsStatus = smsStatus;
        this.qqStatus = qqStatus;
        this.weChatStatus = weChatStatus;
        this.facebookStatus = facebookStatus;
        this.twitterStatus = twitterStatus;
        this.whatsAppStatus = whatsAppStatus;
        this.instagramStatus = instagramStatus;
        this.linkedInStatus = linkedInStatus;
        this.messengerStatus = messengerStatus;
        this.skypeStatus = skypeStatus;
        this.lineStatus = lineStatus;
        this.snapchatStatus = snapchatStatus;
        this.gmailStatus = gmailStatus;
        this.otherStatus = otherStatus;
    }

    /**
     * Getters use the is prefix, the JavaBeans form for boolean properties, so bean-based tools
     * see the properties as phoneStatus, smsStatus and so on.
     */
    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(boolean phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public boolean isSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(boolean smsStatus) {
        this.smsStatus = smsStatus;
    }

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public boolean isWeChatStatus() {
        return weChatStatus;
    }

    public void setWeChatStatus(boolean weChatStatus) {
        this.weChatStatus = weChatStatus;
    }

    public boolean isFacebookStatus() {
        return facebookStatus;
    }

    public void setFacebookStatus(boolean facebookStatus) {
        this.facebookStatus = facebookStatus;
    }

    public boolean isTwitterStatus() {
        return twitterStatus;
    }

    public void setTwitterStatus(boolean twitterStatus) {
        this.twitterStatus = twitterStatus;
    }

    public boolean isWhatsAppStatus() {
        return whatsAppStatus;
    }

    public void setWhatsAppStatus(boolean whatsAppStatus) {
        this.whatsAppStatus = whatsAppStatus;
    }

    public boolean isInstagramStatus() {
        return instagramStatus;
    }

    public void setInstagramStatus(boolean instagramStatus) {
        this.instagramStatus = instagramStatus;
    }

    public boolean isLinkedInStatus() {
        return linkedInStatus;
    }

    public void setLinkedInStatus(boolean linkedInStatus) {
        this.linkedInStatus = linkedInStatus;
    }

    public boolean isMessengerStatus() {
        return messengerStatus;
    }

    public void setMessengerStatus(boolean messengerStatus) {
        this.messengerStatus = messengerStatus;
    }

    public boolean isSkypeStatus() {
        return skypeStatus;
    }

    public void setSkypeStatus(boolean skypeStatus) {
        this.skypeStatus = skypeStatus;
    }

    public boolean isLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(boolean lineStatus) {
        this.lineStatus = lineStatus;
    }

    public boolean isSnapchatStatus() {
        return snapchatStatus;
    }

    public void setSnapchatStatus(boolean snapchatStatus) {
        this.snapchatStatus = snapchatStatus;
    }

    public boolean isGmailStatus() {
        return gmailStatus;
    }

    public void setGmailStatus(boolean gmailStatus) {
        this.gmailStatus = gmailStatus;
    }

    public boolean isOtherStatus() {
        return otherStatus;
    }

    /**
     * otherStatus is the single flag for any source not covered by the fourteen named flags above.
     */
    public void setOtherStatus(boolean otherStatus) {
        this.otherStatus = otherStatus;
    }

    /**
     * Prints every flag in field order as name=value pairs, for logging.
     */
    @Override
    public String toString() {
        return "AppAlertStatusBean{" +
                "phoneStatus=" + phoneStatus +
                ", smsStatus=" + smsStatus +
                ", qqStatus=" + qqStatus +
                ", weChatStatus=" + weChatStatus +
                ", facebookStatus=" + facebookStatus +
                ", twitterStatus=" + twitterStatus +
                ", whatsAppStatus=" + whatsAppStatus +
                ", instagramStatus=" + instagramStatus +
                ", linkedInStatus=" + linkedInStatus +
                ", messengerStatus=" + messengerStatus +
                ", skypeStatus=" + skypeStatus +
                ", lineStatus=" + lineStatus +
                ", snapchatStatus=" + snapchatStatus +
                ", gmailStatus=" + gmailStatus +
                ", otherStatus=" + otherStatus +
                '}';
    }
}
