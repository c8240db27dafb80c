package com.zenvolix.xintai.commonDevice

/**
 * A 4G watch of a series set up on its own settings page under module/connect (bound by IMEI like
 * the web-page devices): its profile is the product and that page.
 */
class ConnectSeriesDevice(override val product: String, override val pageClass: Class<*>) : DeviceSettingH5Page {
    override val alias: String = ""
}
