/*
 * Shows a device's connection state as an icon with one overlay (a failure, idle or success ring,
 * or a spinner) next to a separate layout for syncing. Callers push states through
 * onConnectStatusChange and onSyncStatusChange. The first picks a private state method that sets
 * every overlay and the icon; the second switches between the connecting and syncing layouts.
 * Icons come in a ring set and a plain set, chosen from the cached device at each call, and init
 * starts the view idle.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ConnectStateBinding
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.mmkv.DeviceRepository
import app.res.ColorRes
import app.res.DrawableResources

class DeviceStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last applied connection state. It is null at first, so the first call always draws, and a
     * repeated status returns early.
     */
    private var connectStatus: ConnectState? = null
    private var syncStatus: SyncStatus? = null

    /**
     * Inflated into this view on first use, which is the onIDLE call in init.
     */
    private val binding by lazy {
        ConnectStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val ringProducts =
        listOf(
            DeviceModel.CHIPLET_RING.product,
            DeviceModel.HBAND_RING.product,
            DeviceModel.COOL_WEAR.product
        )

    init {
        onIDLE()
    }

    private fun getConnectFailIconResId() =
        if (isRing) DrawableResources.ic_device_connect_error_ring else DrawableResources.ic_device_connect_error

    private fun getConnectSuccessIconResId() =
        if (isRing) DrawableResources.ic_device_connected_ring else DrawableResources.ic_device_connected

    private fun getIdleIconResId() =
        if (isRing) DrawableResources.ic_device_not_connected_ring else DrawableResources.ic_device_not_connected

    private fun getSyncingIconResId() =
        if (isRing) DrawableResources.ic_device_syncing_data_ring else DrawableResources.ic_device_syncing_data

    /**
     * Reads the cached device on every access and is true when its product matches any of
     * ringProducts, ignoring case. The icon set therefore follows whichever device is cached when
     * a state is applied.
     */
    private val isRing: Boolean
        get() {
            ringProducts.forEach {
                if (it.equals(DeviceRepository.getCachedDevice()?.product, true)) {
                    return true
                }
            }
            return false
        }

    /**
     * Every state method sets all four of failRing, idleRing, successRing and loadingProgress, so
     * no overlay from the previous state stays visible.
     */
    private fun onConnectFail() {
        binding.failRing.visibility = View.VISIBLE
        binding.idleRing.visibility = View.INVISIBLE
        binding.successRing.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.INVISIBLE

        binding.deviceIcon.setImageResource(getConnectFailIconResId())
    }

    private fun onConnectSuccess() {

        binding.successRing.visibility = View.VISIBLE
        binding.idleRing.visibility = View.INVISIBLE
        binding.failRing.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.INVISIBLE

        binding.deviceIcon.setImageResource(getConnectSuccessIconResId())
    }

    /**
     * Connecting keeps the idle icon under the spinner.
     */
    private fun onConnecting() {
        binding.idleRing.visibility = View.INVISIBLE
        binding.failRing.visibility = View.INVISIBLE
        binding.successRing.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.VISIBLE

        binding.deviceIcon.setImageResource(getIdleIconResId())
    }

    /**
     * Only idle also hides syncingLayout.
     */
    private fun onIDLE() {
        binding.idleRing.visibility = View.VISIBLE
        binding.failRing.visibility = View.INVISIBLE
        binding.successRing.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.INVISIBLE
        binding.syncingLayout.visibility = View.INVISIBLE

        binding.deviceIcon.setImageResource(getIdleIconResId())
    }

    private fun onSyncing() {
        binding.idleRing.visibility = View.INVISIBLE
        binding.failRing.visibility = View.INVISIBLE
        binding.successRing.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
        binding.loadingProgress.indeterminateTintList =
            ColorStateList.valueOf(context.getColor(ColorRes.label_5))

        binding.deviceIcon.setImageResource(getSyncingIconResId())
    }

    /**
     * Brings connectingLayout to the front, then maps CONNECTING, CONNECTED and DISCONNECT to
     * their states and any other value to idle.
     */
    fun onConnectStatusChange(status: ConnectState) {
        if (connectStatus == status) return
        binding.connectingLayout.visibility = View.VISIBLE
        binding.syncingLayout.visibility = View.INVISIBLE
        when (status) {
            ConnectState.CONNECTING -> onConnecting()
            ConnectState.CONNECTED -> onConnectSuccess()
            ConnectState.DISCONNECT -> onConnectFail()
            else -> onIDLE()
        }
        connectStatus = status
    }

    fun onSyncStatusChange(status: SyncStatus) {
        if (syncStatus == status) return
        // SYNCING shows syncingLayout and hides connectingLayout; any other status does the
        // reverse.
        binding.syncIcon.setImageResource(getSyncingIconResId())
        binding.syncingLayout.visibility =
            if (status == SyncStatus.SYNCING) View.VISIBLE else View.INVISIBLE
        binding.connectingLayout.visibility =
            if (status != SyncStatus.SYNCING) View.VISIBLE else View.INVISIBLE
    }
}
