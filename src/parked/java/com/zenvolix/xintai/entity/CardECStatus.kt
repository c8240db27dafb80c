package com.zenvolix.xintai.entity

class CardECStatus {

    var status: Int = 1

    var message: String? = null

    var data: ECStatus? = null

    /**
     * Inner class, so each ECStatus instance holds a reference to its enclosing CardECStatus and
     * cannot be built without one.
     */
    inner class ECStatus(
        val realNameStatus: Int,
        val reason: String?,
        val msisdn: String?,  // 电子卡手机号
        val iccid: String?,
        val date: String?
    )
}
