package com.zenvolix.xintai.entity.device

import com.zenvolix.xintai.tools.DateUtils2

/**
 * The only derived member is updateTimeInMillis; every other field is kept as received.
 */
data class DeviceInfoData(

    /**
     * 设备IMEI号码
     */
     val imei: String,
     /**
     * 供应商ID
     */
     val supplierDuid: String?,
     /**
     * 设备型号ID
     */
      val deviceModelDuid: String,
     // 协议模式
     val protocolMode: Int,
     // MAC地址
     val mac: String?,
     // 状态
     val state: Int,
     // 经度
     val lon: Double,
     // 纬度
     val lat: Double,
     // 批次ID
     val batchId: String?,
     // 设备编号
     val number: String?,

     // 是否在线
     val online: Int,
     // 电量
     val electric: Int,

      val phl: String?,
     // sos
    val sos: String?,
     // 最后更新时间
    val updateTime: String?,
) {

    /**
     * 最后更新时间，单位为毫秒
     */
   val updateTimeInMillis: Long
   get() {
       // A missing updateTime yields 0 instead of a parse, so callers sorting or comparing by time
       // treat devices with no update as the oldest.
       return if (updateTime == null) {
           0L
       } else DateUtils2.toMillis(updateTime, "yyyy-MM-dd HH:mm:ss")
   }
}
