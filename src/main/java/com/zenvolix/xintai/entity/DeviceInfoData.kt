/*
 * Holds one device's reported record as immutable fields, and turns its optional update time text
 * into epoch milliseconds.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.changeTimeToStamp

data class DeviceInfoData(val imei: String,
                          val supplierDuid: String?,
                          val deviceModelDuid: String,
                          val protocolMode: Int,
                          val mac: String?,
                          val state: Int,
                          val lon: Double?,
                          val lat: Double?,
                          val batchId: String?,
                          val number: String?,
                          val online: Int,
                          val electric: Int,
                          val phl: String?,
                          val sos: String?,
                          val updateTime: String?) {

    /**
     * A null update time yields 0; otherwise the text is parsed with the year-month-day
     * hour:minute:second pattern, so other formats rely on how changeTimeToStamp handles them.
     */
    fun getUpdateTimeInMillis(): Long {
        return if (updateTime==null) 0L else changeTimeToStamp(updateTime,"yyyy-MM-dd HH:mm:ss")
    }

}
