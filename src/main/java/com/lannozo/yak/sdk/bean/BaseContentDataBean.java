package com.lannozo.yak.sdk.bean;

/**
 * Base Content Data Bean
 */

public class BaseContentDataBean {
}
