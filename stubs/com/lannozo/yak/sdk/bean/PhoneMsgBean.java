// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: phone command from the band.
package com.lannozo.yak.sdk.bean;

public class PhoneMsgBean extends BaseContentDataBean {
}
