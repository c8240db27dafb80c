// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: device language.
package com.lannozo.yak.sdk.bean;

public class DeviceLanguageBean extends BaseContentDataBean {
}
