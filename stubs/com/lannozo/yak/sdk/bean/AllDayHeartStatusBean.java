// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: all-day heart-rate switch.
package com.lannozo.yak.sdk.bean;

public class AllDayHeartStatusBean extends BaseContentDataBean {
}
