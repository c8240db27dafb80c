package com.zenvolix.xintai.entity

/**
 * 糖化血红蛋白检测总结
 */
class Hb1AcSummary
