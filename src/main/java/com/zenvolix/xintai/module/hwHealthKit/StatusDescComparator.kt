/*
 * Orders ScopeContent by status descending, because compareValues receives target before source.
 */
package com.zenvolix.xintai.module.hwHealthKit

import com.zenvolix.xintai.entity.ScopeContent

class StatusDescComparator : Comparator<ScopeContent> {

    override fun compare(source: ScopeContent, target: ScopeContent): Int = compareValues(target.status, source.status)

}
