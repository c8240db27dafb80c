package com.evmero.protocol.model.datas

/**
 * 联系人
 */
data class Contact(
    var contactID: Int,
    var name:String,
    var phoneNumber:String,
    var isSettingSOS:Boolean=false, //是否设置过SOS
    var isSupportSOS:Boolean=false //是否支持SOS联系人
)
