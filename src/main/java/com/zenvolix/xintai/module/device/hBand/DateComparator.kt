/*
 * Orders OriginData3 records by their date strings parsed with the yyyy-MM-dd pattern, so a sort
 * using it puts the earliest date first.
 */
package com.zenvolix.xintai.module.device.hBand

import com.zenvolix.xintai.tools.DateUtils2
import com.evmero.protocol.model.datas.OriginData3
import java.util.Comparator

class DateComparator : Comparator<OriginData3> {
    override fun compare(o1: OriginData3, o2: OriginData3) =
        compareValues(
            DateUtils2.parseDate(o1.getDate(), "yyyy-MM-dd"),
            DateUtils2.parseDate(o2.getDate(), "yyyy-MM-dd")
        )
}
