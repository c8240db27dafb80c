// Stand-in for the evmero band SDK: the SocailMsg states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ESocailMsg {
    FACEBOOK,
    FLICKR,
    GMAIL,
    INSTAGRAM,
    LINE,
    LINKIN,
    OTHER,
    PHONE,
    QQ,
    SINA,
    SKYPE,
    SMS,
    SNAPCHAT,
    TWITTER,
    WECHAT,
    WHATS
}
