/*
 * Receives a contact-sync record and posts it to CwBluetoothManager.contactLiveData only when its
 * position is above zero; otherwise it posts null.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 设置通信录
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure21 : K6BleDataResult<K6_DATA_TYPE_CONTACT_SYNC?> {
    override fun bleDataResult(contacts: K6_DATA_TYPE_CONTACT_SYNC?): Boolean {
        // A null record counts as position 0, so a null input, a position of 0 or a negative
        // position all post null.
        if ((contacts?.position ?: 0) > 0) {
            CwBluetoothManager.contactLiveData.postValue(contacts)
        } else {
            CwBluetoothManager.contactLiveData.postValue(null)
        }
        return false
    }

}
