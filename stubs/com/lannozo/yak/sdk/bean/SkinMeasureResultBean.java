// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: skin measurement result.
package com.lannozo.yak.sdk.bean;

public class SkinMeasureResultBean extends BaseContentDataBean {
}
