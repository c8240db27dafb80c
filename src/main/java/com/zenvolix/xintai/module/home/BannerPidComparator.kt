/*
 * Orders home banners by pid in ascending order, delegating the comparison to compareValues.
 */
package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.entity.HomeBanner
import kotlin.comparisons.compareValues

/**
 * Banner 排序：按 pid 递增
 */
class BannerPidComparator : Comparator<HomeBanner> {
    override fun compare(
        a: HomeBanner,
        b: HomeBanner
    ): Int = compareValues(a.pid, b.pid)
}
