/*
 * Sorts ScopeContent items by descending status, so statuses 0, 2, 1 sort to 2, 1, 0; any other
 * element type fails the cast.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.entity.ScopeContent

class HuaweiHealthKitAuthFragmentCheckAuthStatusInvokeSuspendInlinedSortByDescendingClosure1x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        //倒排
        return compareValues((o2 as ScopeContent).status, (o1 as ScopeContent).status)
    }
}
