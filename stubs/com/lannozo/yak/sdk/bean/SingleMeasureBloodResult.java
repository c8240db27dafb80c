// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: single blood-pressure measurement result.
package com.lannozo.yak.sdk.bean;

public class SingleMeasureBloodResult {
}
