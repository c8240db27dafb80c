package com.zenvolix.xintai.module.data.bp.bioDevice

import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.device2.bioBp.ble.BioBleManager
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.ToastKit

/**
 * Measures on the monitor picked in the device list: the monitor's session goes through
 * BioBleManager (sync step 1 starts it), the cuff pressure is shown while it inflates, and the
 * result packet opens the result page with systolic, diastolic and pulse as arg1 to arg3.
 */
class BioBpMeasureFragment : CommonFragment() {
    private val aty: BioBleBpDeviceActivity by lazy { supportActivity as BioBleBpDeviceActivity }
    private var finished = false

    override fun setViewLayout(): Int = R.layout.fragment_bio_bp_detecting

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.dataLabel).text = "--"
    }

    override fun bindEvent() {
        requireView().findViewById<MaterialButton>(R.id.stop).setOnClickListener {
            finished = true
            BioBleManager.reset(0)
            startWithPop(BioBleDeviceListFragment())
        }
    }

    override fun doExtra() {
        val address = aty.selectDevice?.address ?: return
        // Packets arrive on the Bluetooth thread; they are handled on the UI thread.
        BioBleManager.setDataCallback { value -> supportActivity.runOnUiThread { onPacket(value) } }
        runTask({
            val (code, message) = BioBleManager.connectDevice(address)
            if (code != 0) {
                fail(message)
                return@runTask
            }
            requireView().findViewById<TextView>(R.id.dataLabel).text = forString(R.string.measuring)
            BioBleManager.sendSyncPacket(1) {}
        })
    }

    /** Byte 2 is the packet type: 0x02 the cuff pressure while measuring, 0x03 the result, 0xEE an error. */
    private fun onPacket(value: ByteArray) {
        if (finished || !isAdded) return
        when (value.getOrNull(2)?.toUByte()?.toInt() ?: -1) {
            0xEE -> fail(null)
            0x02 -> if (value.size == 8) {
                // Little-endian pressure in bytes 5 and 6.
                val pressure = value[5].toUByte().toInt() or (value[6].toUByte().toInt() shl 8)
                requireView().findViewById<TextView>(R.id.dataLabel).text = pressure.toString()
            }
            0x03 -> {
                // Step 5 acknowledges the result.
                BioBleManager.sendSyncPacket(5) {}
                if (value.size != 14) {
                    fail(null)
                    return
                }
                finished = true
                startWithPop(BioBpResultFragment().apply {
                    arguments = bundleOf(
                        "arg1" to value[9].toUByte().toInt(),
                        "arg2" to value[11].toUByte().toInt(),
                        "arg3" to value[12].toUByte().toInt()
                    )
                })
            }
        }
    }

    private fun fail(message: String?) {
        finished = true
        ToastKit.show(message ?: forString(R.string.measure_fail))
        startWithPop(BioBleDeviceListFragment())
    }

    override fun onDestroyView() {
        BioBleManager.setDataCallback(null)
        super.onDestroyView()
    }
}
