package com.zenvolix.xintai.event

/**
 * 关闭之前的运动模式
 */
class SportModeStopEvent
