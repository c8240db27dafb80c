/*
 * isOpen is declared in the body, so equals, hashCode, toString and copy ignore it, and copies
 * start false.
 */
package com.evmero.protocol.model.datas

data class WorldClock(var id: Int, var timeZone: Int, var timeZoneName: String,var genericTimeZoneName:String = "") {


    var isOpen = false

}
