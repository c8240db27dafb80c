/*
 * Mutable holder for tpVersion, a string that stays empty until assigned.
 */
package com.evmero.protocol.model.datas

class ProductionInfo() {
    var tpVersion: String = ""
}
