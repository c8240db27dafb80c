/*
 * Supplies the Temp10 series connection options. Each call builds a fresh BleConnectOptions with
 * fixed retry counts and timeouts for both the link and service discovery.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import java.util.concurrent.TimeUnit

internal object Temp10SeriesBleServiceConnectOptionClosure2 : Function0<BleConnectOptions> {

    override operator fun invoke(): BleConnectOptions = BleConnectOptions.Builder()
        // 连接重试3次
        .setConnectRetry(3)
        // 每次连接超时时间5s
        .setConnectTimeout(TimeUnit.SECONDS.toMillis(5).toInt())
        // 服务搜索重试3次
        .setServiceDiscoverRetry(3)
        // 服务搜索超时时间5s
        .setServiceDiscoverTimeout(TimeUnit.SECONDS.toMillis(5).toInt())
        .build()
}
