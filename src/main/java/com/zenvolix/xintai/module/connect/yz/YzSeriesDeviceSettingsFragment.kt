/*
 * Shows the settings screen for the stored device: a header with connection state, picture, name,
 * serial, battery and last sync time, above an expandable list of device functions. initialize
 * builds the list and the lateinit adapter, and bindEvent then attaches listeners to that adapter,
 * so it relies on initialize running first. Each onResume reloads the user config into the list's
 * first item and fetches the last sync time. Unbinding clears the stored device and leaves the
 * screen.
 */
package com.zenvolix.xintai.module.connect.yz

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.entity.YzUserConfig
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class YzSeriesDeviceSettingsFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_device_settings

    private lateinit var adapter: DeviceFunctionAdapter

    private lateinit var functionList: List<DeviceFunctionGroup>

    override fun initialize() {
        // 139 is the connected state code
        requireView().findViewById<TextView>(R.id.connectState).setText(if(BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) R.string.connected else R.string.not_connected)
        with(ImageKit) {
            with(this@YzSeriesDeviceSettingsFragment).loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
                .into(requireView().findViewById<ImageView>(R.id.deviceFace))
        }
        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.deviceInfo?.name
        // With no stored device the template prints "SN: null".
        requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =  "SN: ${DeviceConfigMMKV.deviceInfo?.sn}"
        UIKit.visible(requireView().findViewById(R.id.lastSync))
        functionList = getHwSeriesFunctionList()

        // Null saved state means no earlier expansion state is restored; expandAll below opens
        // every group once the manager is attached.
        val expMgr = RecyclerViewExpandableItemManager(null)


        adapter = DeviceFunctionAdapter(functionList)

        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            expMgr.createWrappedAdapter(adapter)


        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        expMgr.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        expMgr.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            newAlertDialog(R.string.sure_to_unbind_device, {
                // An empty MAC is passed when no device is stored.
                unbindDeviceFromCloud(DeviceConfigMMKV.deviceInfo?.mac ?: "")
            })
        }

        // The observer is tied to this fragment's lifecycle; a value of 85 shows as "85%".
        BaseService.liveDeviceBattery.observe(this) {
          requireView().findViewById<TextView>(R.id.deviceBattery).text = "$it%"
        }

        // Every item opens the device info screen, whichever item was tapped.
        adapter.onItemClickBlock = { _, _ ->
            start(YzDeviceInfoFragment())
        }

        // Toggle changes are accepted but do nothing.
        adapter.onToggleChanged = { _, _ -> }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toggle reflects the server config each time the screen
        // returns.
        refreshConfig()
        runTask(lifecycleScope) {
            val newSyncVal = getRequest(
                "/user/device/getSyncTime",
                hashMapOf("uid" to UserConfigMMKV.user?.uid)
            ).toParser(ResultBodyDataParser<YzSyncInfo>(typeOf<YzSyncInfo>().javaType)).tryAwait()?.restHeartSyncTime ?: 0L

            requireView().findViewById<TextView>(R.id.lastSync).apply {
                // A sync time of 0 hides the label instead of formatting the epoch.
                isVisible = newSyncVal != 0L
                text = "\u6700\u540e\u540c\u6b65\uff1a${TimeKit.toPatternString(newSyncVal, "yyyy-MM-dd HH:mm")}"
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun refreshConfig() {
        runTask(lifecycleScope) {
            val config = getRequest(
                "/userDeviceConfig/getUserConfigByUid",
                hashMapOf("uid" to UserConfigMMKV.user?.uid),
                true,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType)).await()
            // Index [0][0] is the single device info entry built by getHwSeriesFunctionList; it is
            // switched on only when the switch value is exactly 1.
            functionList[0].children[0].toggleState = (config.bluetoothReminderSwitch == 1)
            (adapter).notifyDataSetChanged()
        }
    }

    internal fun unbindDeviceFromCloud(mac: String) {
        // The first lambda clears the stored device and leaves the screen; the third shows a
        // progress dialog and the trailing one dismisses it.
        runTask(this, {
            DeviceConfigMMKV.deviceInfo = null
            supportActivity.onBackPressed()
        }, null, {
            showProgressDialog(R.string.operating)
        }) {
            dismissProgressDialog()
        }
    }

    /**
     * One group holding one item; refreshConfig depends on this shape when it indexes the first
     * child of the first group.
     */
    private fun getHwSeriesFunctionList(): List<DeviceFunctionGroup> = mutableListOf(
        DeviceFunctionGroup(
            1,
            0,
            listOf(
                DeviceFunction(2, R.string.device_info),
            )
        )
    )
}
