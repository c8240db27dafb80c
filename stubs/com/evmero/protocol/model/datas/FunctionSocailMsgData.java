// Stand-in for the evmero band SDK: which message kinds the band shows, each SUPPORT_OPEN, SUPPORT_CLOSE or UNSUPPORT.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionSocailMsgData {
    private EFunctionStatus phone = EFunctionStatus.UNKONW;
    private EFunctionStatus msg = EFunctionStatus.UNKONW;
    private EFunctionStatus wechat = EFunctionStatus.UNKONW;
    private EFunctionStatus qq = EFunctionStatus.UNKONW;
    private EFunctionStatus sina = EFunctionStatus.UNKONW;
    private EFunctionStatus facebook = EFunctionStatus.UNKONW;
    private EFunctionStatus twitter = EFunctionStatus.UNKONW;
    private EFunctionStatus flickr = EFunctionStatus.UNKONW;
    private EFunctionStatus linkin = EFunctionStatus.UNKONW;
    private EFunctionStatus whats = EFunctionStatus.UNKONW;
    private EFunctionStatus line = EFunctionStatus.UNKONW;
    private EFunctionStatus instagram = EFunctionStatus.UNKONW;
    private EFunctionStatus snapchat = EFunctionStatus.UNKONW;
    private EFunctionStatus skype = EFunctionStatus.UNKONW;
    private EFunctionStatus gmail = EFunctionStatus.UNKONW;
    private EFunctionStatus other = EFunctionStatus.UNKONW;
    private EFunctionStatus dingding = EFunctionStatus.UNKONW;
    private EFunctionStatus wxWork = EFunctionStatus.UNKONW;
    private EFunctionStatus tikTok = EFunctionStatus.UNKONW;
    private EFunctionStatus telegram = EFunctionStatus.UNKONW;
    private EFunctionStatus connected2_me = EFunctionStatus.UNKONW;
    private EFunctionStatus kakaoTalk = EFunctionStatus.UNKONW;
    private EFunctionStatus shieldPolice = EFunctionStatus.UNKONW;
    private EFunctionStatus messenger = EFunctionStatus.UNKONW;
    private EFunctionStatus zalo = EFunctionStatus.UNKONW;
    private EFunctionStatus viber = EFunctionStatus.UNKONW;

    public FunctionSocailMsgData() {
    }

    public EFunctionStatus getPhone() {
        return phone;
    }

    public void setPhone(EFunctionStatus phone) {
        this.phone = phone;
    }

    public EFunctionStatus getMsg() {
        return msg;
    }

    public void setMsg(EFunctionStatus msg) {
        this.msg = msg;
    }

    public EFunctionStatus getWechat() {
        return wechat;
    }

    public void setWechat(EFunctionStatus wechat) {
        this.wechat = wechat;
    }

    public EFunctionStatus getQq() {
        return qq;
    }

    public void setQq(EFunctionStatus qq) {
        this.qq = qq;
    }

    public EFunctionStatus getSina() {
        return sina;
    }

    public void setSina(EFunctionStatus sina) {
        this.sina = sina;
    }

    public EFunctionStatus getFacebook() {
        return facebook;
    }

    public void setFacebook(EFunctionStatus facebook) {
        this.facebook = facebook;
    }

    public EFunctionStatus getTwitter() {
        return twitter;
    }

    public void setTwitter(EFunctionStatus twitter) {
        this.twitter = twitter;
    }

    public EFunctionStatus getFlickr() {
        return flickr;
    }

    public void setFlickr(EFunctionStatus flickr) {
        this.flickr = flickr;
    }

    public EFunctionStatus getLinkin() {
        return linkin;
    }

    public void setLinkin(EFunctionStatus linkin) {
        this.linkin = linkin;
    }

    public EFunctionStatus getWhats() {
        return whats;
    }

    public void setWhats(EFunctionStatus whats) {
        this.whats = whats;
    }

    public EFunctionStatus getLine() {
        return line;
    }

    public void setLine(EFunctionStatus line) {
        this.line = line;
    }

    public EFunctionStatus getInstagram() {
        return instagram;
    }

    public void setInstagram(EFunctionStatus instagram) {
        this.instagram = instagram;
    }

    public EFunctionStatus getSnapchat() {
        return snapchat;
    }

    public void setSnapchat(EFunctionStatus snapchat) {
        this.snapchat = snapchat;
    }

    public EFunctionStatus getSkype() {
        return skype;
    }

    public void setSkype(EFunctionStatus skype) {
        this.skype = skype;
    }

    public EFunctionStatus getGmail() {
        return gmail;
    }

    public void setGmail(EFunctionStatus gmail) {
        this.gmail = gmail;
    }

    public EFunctionStatus getOther() {
        return other;
    }

    public void setOther(EFunctionStatus other) {
        this.other = other;
    }

    public EFunctionStatus getDingding() {
        return dingding;
    }

    public void setDingding(EFunctionStatus dingding) {
        this.dingding = dingding;
    }

    public EFunctionStatus getWxWork() {
        return wxWork;
    }

    public void setWxWork(EFunctionStatus wxWork) {
        this.wxWork = wxWork;
    }

    public EFunctionStatus getTikTok() {
        return tikTok;
    }

    public void setTikTok(EFunctionStatus tikTok) {
        this.tikTok = tikTok;
    }

    public EFunctionStatus getTelegram() {
        return telegram;
    }

    public void setTelegram(EFunctionStatus telegram) {
        this.telegram = telegram;
    }

    public EFunctionStatus getConnected2_me() {
        return connected2_me;
    }

    public void setConnected2_me(EFunctionStatus connected2_me) {
        this.connected2_me = connected2_me;
    }

    public EFunctionStatus getKakaoTalk() {
        return kakaoTalk;
    }

    public void setKakaoTalk(EFunctionStatus kakaoTalk) {
        this.kakaoTalk = kakaoTalk;
    }

    public EFunctionStatus getShieldPolice() {
        return shieldPolice;
    }

    public void setShieldPolice(EFunctionStatus shieldPolice) {
        this.shieldPolice = shieldPolice;
    }

    public EFunctionStatus getMessenger() {
        return messenger;
    }

    public void setMessenger(EFunctionStatus messenger) {
        this.messenger = messenger;
    }

    public EFunctionStatus getZalo() {
        return zalo;
    }

    public void setZalo(EFunctionStatus zalo) {
        this.zalo = zalo;
    }

    public EFunctionStatus getViber() {
        return viber;
    }

    public void setViber(EFunctionStatus viber) {
        this.viber = viber;
    }

    @Override
    public String toString() {
        return "FunctionSocailMsgData{" + "phone=" + phone + ", " + "msg=" + msg + ", " + "wechat=" + wechat + ", " + "qq=" + qq + ", " + "sina=" + sina + ", " + "facebook=" + facebook + ", " + "twitter=" + twitter + ", " + "flickr=" + flickr + ", " + "linkin=" + linkin + ", " + "whats=" + whats + ", " + "line=" + line + ", " + "instagram=" + instagram + ", " + "snapchat=" + snapchat + ", " + "skype=" + skype + ", " + "gmail=" + gmail + ", " + "other=" + other + ", " + "dingding=" + dingding + ", " + "wxWork=" + wxWork + ", " + "tikTok=" + tikTok + ", " + "telegram=" + telegram + ", " + "connected2_me=" + connected2_me + ", " + "kakaoTalk=" + kakaoTalk + ", " + "shieldPolice=" + shieldPolice + ", " + "messenger=" + messenger + ", " + "zalo=" + zalo + ", " + "viber=" + viber + "}";
    }
}
