// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: women's health setting.
package com.lannozo.yak.sdk.bean;

public class WomanHealthBean extends BaseContentDataBean {
}
