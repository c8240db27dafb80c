/*
 * Snapshot of a multi-lead detection in progress, with per-lead statuses, recognition progress and
 * average heart rate, HRV and QT.
 */
package com.evmero.protocol.multi_lead.data

/**
 * 十二导联检测状态信息
 */
class EcgMultiLeadDetectState() {

    var leadFlag = IntArray(6) //导联状态
    var leadI = 0 // I导联
    var leadII = 0 // II导联
    var leadIII = 0 // III导联
    var leadAVR = 0 // AVR导联
    var leadAVL = 0 // AVL导联
    var leadAVF = 0 // AVF导联
    var progress = 0 // 识别进度
    var heart = 0 // 平均心率
    var hrv = 0 // 平均hrv
    var qt = 0 // 平均qt


    constructor(
        leadFlag: IntArray,
        progress: Int,
        heart: Int,
        hrv: Int,
        qt: Int,
    ) : this() {
        // The caller's array is stored itself, not copied, so later writes to it show up in
        // leadFlag.
        this.leadFlag = leadFlag
        this.progress = progress
        this.heart = heart
        this.hrv = hrv
        this.qt = qt


        // The six per-lead fields are copied once from indices 0 to 5, and only when the array has
        // at least six entries. Otherwise they stay 0, as they also do after the no-argument
        // constructor.
        if (leadFlag.isNotEmpty() && leadFlag.size > 5) {
            this.leadI = leadFlag[0]
            this.leadII = leadFlag[1]
            this.leadIII = leadFlag[2]
            this.leadAVR = leadFlag[3]
            this.leadAVL = leadFlag[4]
            this.leadAVF = leadFlag[5]
        }

    }

    override fun toString(): String {
        return "EcgMultiLeadDetectState(leadFlag=${leadFlag.contentToString()}, leadI=$leadI, leadII=$leadII, leadIII=$leadIII, leadAVR=$leadAVR, leadAVL=$leadAVL, leadAVF=$leadAVF, progress=$progress, heart=$heart, hrv=$hrv, qt=$qt)"
    }


}
