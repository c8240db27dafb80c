// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one step record.
package com.lannozo.yak.sdk.bean;

public class StepBean {
}
