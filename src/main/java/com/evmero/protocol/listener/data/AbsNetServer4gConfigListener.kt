/*
 * Implements the read-success, setting-success and setting-failed callbacks as empty no-ops, so a
 * subclass can override only the ones it needs.
 */
package com.evmero.protocol.listener.data

import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo

open class AbsNetServer4gConfigListener : INetServer4gConfigListener {
    override fun onReadSuccess(info: NetworkSever4gConfigInfo) {
    }

    override fun onSettingSuccess() {
    }

    override fun onSettingFailed() {
    }
}
