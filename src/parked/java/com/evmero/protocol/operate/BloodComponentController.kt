/*
 * Translates blood-component frames from the device into listener callbacks and builds the 20-byte
 * frames that command it. onDataReceived splits incoming frames by byte 1. Type 1 carries
 * detection progress, stop and failure states for the detect listener, and type 2 carries read and
 * on/off-setting replies for the option listener. Replies hold five two-byte readings, which are
 * divided by 10 or 100 into a BloodComponent. The send methods multiply the same fields by the
 * same factors before writing them. Each send method calls its base version first and then writes
 * its frame through send.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IBloodComponentDetectListener
import com.evmero.protocol.listener.data.IBloodComponentOptListener
import com.evmero.protocol.model.datas.BloodComponent
import com.evmero.protocol.model.enums.EBloodComponentDetectState
import com.evmero.protocol.util.ByteUtil

class BloodComponentController : BaseOperate() {
    /**
     * Replaced by the listener passed with each type-2 frame, so option callbacks go to whichever
     * listener came with the latest such frame; null until one arrives.
     */
    private var optListener: IBloodComponentOptListener? = null
    /**
     * Replaced by the listener passed with each type-1 frame; null until the first one arrives.
     */
    private var detectListener: IBloodComponentDetectListener? = null

    /**
     * Scans the enum constants from last to first and returns the first whose code equals the
     * byte's signed value, so with duplicate codes the later constant wins. Returns null when
     * nothing matches, which onDataReceived reports as UNKNOWN.
     */
    private fun findDetectState(vaule: Byte): EBloodComponentDetectState? {
        for (b in EBloodComponentDetectState.values().reversed()) {
            if (b.code == vaule.toInt()) {
                return b
            }
        }
        return null
    }

    /**
     * Returns after the base call when value is null. Other frames are indexed without a length
     * check, and the data branches read up to index 14, so a shorter frame throws. Frames whose
     * byte 1 is neither 1 nor 2 produce no callback.
     */
    override fun onDataReceived(value: ByteArray?, listener: IListener?) {
        super.onDataReceived(value, listener)
        if (value == null) return
        val protocalType = value[1]
        if (protocalType.toInt() == 1) {
            // The cast throws if the listener is of another type, so callers must pass the
            // detect listener for these frames.
            detectListener = listener as IBloodComponentDetectListener?
            val protocalMode = value[2]
            // Mode 2 on a type-1 frame means detection stopped; byte 3 and later bytes are not
            // read.
            if (protocalMode.toInt() == 2) {
                detectListener?.onDetectStop()
            } else {
                val state = findDetectState(value[3])
                when (state) {
                    EBloodComponentDetectState.ENABLE -> {
                        //如果是进度为100，代表设备已经测出数据
                        val progress = value[4]
                        val uricAcidH = value[6]
                        val uricAcidL = value[5]
                        val tchoH = value[8]
                        val tchoL = value[7]
                        val tagH = value[10]
                        val tagL = value[9]
                        val hdlH = value[12]
                        val hdlL = value[11]
                        val ldlH = value[14]
                        val ldlL = value[13]
                        // Each pair is passed with the byte at the higher index first, e.g.
                        // indexes 6 then 5. If bytesToInt returns 4567 for the uric acid pair,
                        // uricAcid becomes 456.7; the same raw value in a lipid pair gives 45.67.
                        val uricAcid =
                            ByteUtil.bytesToInt(uricAcidH, uricAcidL) / 10f
                        val tcho = ByteUtil.bytesToInt(tchoH, tchoL) / 100f
                        val tag = ByteUtil.bytesToInt(tagH, tagL) / 100f
                        val hdl = ByteUtil.bytesToInt(hdlH, hdlL) / 100f
                        val ldl = ByteUtil.bytesToInt(ldlH, ldlL) / 100f
                        val bloodComposition = BloodComponent()
                        bloodComposition.uricAcid = uricAcid
                        bloodComposition.TCHO = tcho
                        bloodComposition.TAG = tag
                        bloodComposition.HDL = hdl
                        bloodComposition.LDL = ldl
                        detectListener?.onDetecting(progress.toInt(), bloodComposition)
                        // progress is the signed byte, so only an exact 100 completes; raw values
                        // above 127 turn negative after toInt and never do.
                        if (progress.toInt() == 100) {
                            detectListener?.onDetectComplete(bloodComposition)
                        }
                    }
                    // state cannot be null here because the when matched one of these constants,
                    // so the !! does not throw; the matched state is passed on as the failure
                    // reason.
                    EBloodComponentDetectState.DETECTING, EBloodComponentDetectState.LOW_POWER, EBloodComponentDetectState.BUSY, EBloodComponentDetectState.WEAR_ERROR ->
                        detectListener?.onDetectFailed(
                            state!!
                        )
                    else -> detectListener?.onDetectFailed(
                        EBloodComponentDetectState.UNKNOWN
                    )
                }
            }
        } else if (protocalType.toInt() == 2) {

            //血液成分 关闭打开 视同设置
            optListener = listener as IBloodComponentOptListener?
            val protocalMode = value[2]
            val state = value[3]
            // Mode 2 is a read reply and mode 1 a setting reply. In both, state 1 means success
            // with data and state 0 means failure; any other state and any other mode give no
            // callback.
            if (protocalMode.toInt() == 2) {
                //血液成分读取
                if (state.toInt() == 1) {
                    // Only byte 4 equal to 1 counts as on; any other value is reported as off. The
                    // readings use the same byte layout and scaling as the detect branch.
                    val isOpen = value[4].toInt() == 1
                    val uricAcidH = value[6]
                    val uricAcidL = value[5]
                    val tchoH = value[8]
                    val tchoL = value[7]
                    val tagH = value[10]
                    val tagL = value[9]
                    val hdlH = value[12]
                    val hdlL = value[11]
                    val ldlH = value[14]
                    val ldlL = value[13]
                    val uricAcid =
                        ByteUtil.bytesToInt(uricAcidH, uricAcidL) / 10f
                    val tcho = ByteUtil.bytesToInt(tchoH, tchoL) / 100f
                    val tag = ByteUtil.bytesToInt(tagH, tagL) / 100f
                    val hdl = ByteUtil.bytesToInt(hdlH, hdlL) / 100f
                    val ldl = ByteUtil.bytesToInt(ldlH, ldlL) / 100f
                    val bloodComposition = BloodComponent()
                    bloodComposition.uricAcid = uricAcid
                    bloodComposition.TCHO = tcho
                    bloodComposition.TAG = tag
                    bloodComposition.HDL = hdl
                    bloodComposition.LDL = ldl
                    optListener?.onBloodCompositionReadSuccess(
                        isOpen,
                        bloodComposition
                    )
                } else if (state.toInt() == 0) {
                    optListener?.onBloodCompositionReadFailed()
                }
            } else if (protocalMode.toInt() == 1) {
                //血液成分 打开关闭设置
                if (state.toInt() == 1) {
                    // Parsed exactly like the read reply; only the callback differs.
                    val isOpen = value[4].toInt() == 1
                    val uricAcidH = value[6]
                    val uricAcidL = value[5]
                    val tchoH = value[8]
                    val tchoL = value[7]
                    val tagH = value[10]
                    val tagL = value[9]
                    val hdlH = value[12]
                    val hdlL = value[11]
                    val ldlH = value[14]
                    val ldlL = value[13]
                    val uricAcid =
                        ByteUtil.bytesToInt(uricAcidH, uricAcidL) / 10f
                    val tcho = ByteUtil.bytesToInt(tchoH, tchoL) / 100f
                    val tag = ByteUtil.bytesToInt(tagH, tagL) / 100f
                    val hdl = ByteUtil.bytesToInt(hdlH, hdlL) / 100f
                    val ldl = ByteUtil.bytesToInt(ldlH, ldlL) / 100f
                    val bloodComposition = BloodComponent()
                    bloodComposition.uricAcid = uricAcid
                    bloodComposition.TCHO = tcho
                    bloodComposition.TAG = tag
                    bloodComposition.HDL = hdl
                    bloodComposition.LDL = ldl
                    optListener?.onBloodCompositionSettingSuccess(
                        isOpen,
                        bloodComposition
                    )
                } else if (state.toInt() == 0) {
                    optListener?.onBloodCompositionSettingFailed()
                }
            }
        }
    }

    /*
     *
     * 血液成分参数设置
     * @param complis  血液成分对象
     */
    override fun sendBloodComponent(
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?,
        b: Boolean,
        complis: BloodComponent?
    ) {
        super.sendBloodComponent(client, mac, listener, b, complis)
        // Byte 3 carries the on flag as 1 or 0; every byte not written below stays zero.
        val value = ByteArray(20)
        value[0] = 0x8A.toByte()
        value[1] = 2
        value[2] = 1
        value[3] = (if (b) 1 else 0).toByte()
        // With a null complis, bytes 4 to 13 stay zero and only the flag is sent.
        if (complis != null) {
            // Scaling truncates toward zero, e.g. TCHO 4.567 becomes 456 and uricAcid 45.67
            // becomes 456. Only the first two bytes from intToByteArray are written for each
            // value, in pairs from index 4 to 13.
            val uricAcid = (complis.uricAcid * 10).toInt()
            val tcho = (complis.TCHO * 100).toInt()
            val tag = (complis.TAG * 100).toInt()
            val hdl = (complis.HDL * 100).toInt()
            val ldl = (complis.LDL * 100).toInt()
            val bytelist = ByteUtil.intToByteArray(uricAcid)
            value[4] = bytelist[0]
            value[5] = bytelist[1]
            val bytelist2 = ByteUtil.intToByteArray(tcho)
            value[6] = bytelist2[0]
            value[7] = bytelist2[1]
            val bytelist3 = ByteUtil.intToByteArray(tag)
            value[8] = bytelist3[0]
            value[9] = bytelist3[1]
            val bytelist4 = ByteUtil.intToByteArray(hdl)
            value[10] = bytelist4[0]
            value[11] = bytelist4[1]
            val bytelist5 = ByteUtil.intToByteArray(ldl)
            value[12] = bytelist5[0]
            value[13] = bytelist5[1]
        }
        super.send(value, client, mac, listener)
    }

    /*
     *
     * 血液成分设置
     * @param on true 开启检测和上传血液成分，false相反
     */
    override fun setBloodComposition(
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?,
        on: Boolean
    ) {
        // Delegates to the public method, which does the base call and builds the frame.
        setBloodCompositionOpen(client, mac, listener, on)
    }

    override fun readBloodComposition(
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?
    ) {
        super.readBloodComposition(client, mac, listener)
        val value = ByteArray(20)
        // Read request: type 1, mode 2, byte 3 zero, and the remaining bytes zero.
        value[0] = 0x8A.toByte()
        value[1] = 1
        value[2] = 2
        value[3] = 0x00
        super.send(value, client, mac, listener)
    }

    /*
     *
     * 血液成分 开启 关闭
     * @param on true 开启检测和上传血液成分，false相反
     */
    fun setBloodCompositionOpen(
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?,
        on: Boolean
    ) {
        // super targets the BaseOperate implementation, not this class's override, so this does
        // not loop back through setBloodComposition.
        super.setBloodComposition(client, mac, listener, on)
        val value = ByteArray(20)
        value[0] = 0x8A.toByte()
        value[1] = 1
        value[2] = 1
        // Byte 3 is 1 for on and 0 for off; the bytes after it stay zero.
        value[3] = (if (on) 1 else 0).toByte()
        super.send(value, client, mac, listener)
    }

    override fun stopDetect(client: BluetoothClient?, mac: String?, listener: BleWriteResponse?) {
        super.stopDetect(client, mac, listener)
        val value = ByteArray(20)
        // Only bytes 0 to 2 are set; the rest of the 20 bytes stay zero.
        value[0] = 0x8A.toByte()
        value[1] = 2
        value[2] = 2
        super.send(value, client, mac, listener)
    }
}
