// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: weather sent to the band.
package com.lannozo.yak.sdk.bean;

public class WeatherBean extends BaseContentDataBean {
}
