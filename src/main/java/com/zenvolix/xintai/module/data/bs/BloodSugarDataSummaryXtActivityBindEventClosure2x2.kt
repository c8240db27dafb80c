/*
 * A single shared object that hands each Int to forString and returns its result.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.tools.forString

object BloodSugarDataSummaryXtActivityBindEventClosure2x2 : Function1<Int, String> {
    override fun invoke(it: Int): String {
        return forString(it)
    }
}
