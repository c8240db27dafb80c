/*
 * Each call creates a new BluetoothClient on the application context from CommonApp.obtain().
 */
package com.zenvolix.xintai.module.connect.temp10Series

import com.zenvolix.xintai.common.CommonApp
import com.inuker.bluetooth.library.BluetoothClient

internal object Temp10SeriesBleServiceCompanionBleClientClosure2 : Function0<BluetoothClient> {
    override operator fun invoke(): BluetoothClient = BluetoothClient(CommonApp.obtain())
}
