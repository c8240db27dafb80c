package com.zenvolix.xintai.module.connect.zxSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog

/**
 * Settings of the bound ZX (S6) 4G watch: IMEI and battery from the server, and the alarm, SOS,
 * locate and foot print screens; the device talks to the app through the server only.
 */
class ZxSeriesDeviceSettingsFragment : CommonFragment() {

    private lateinit var functionList: MutableList<DeviceFunctionGroup>
    private lateinit var adapter: DeviceFunctionAdapter

    // Set after the first load, so onResume does not start a second refresh alongside it.
    private var isLoaded = false

    override fun setViewLayout(): Int = R.layout.fragment_device_settings

    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.getS6SeriesDeviceName()
        functionList = getZxFunctionList()
        // Every group is expanded at once, so all functions show without a tap.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        val functionRecyclerView = requireView().findViewById<RecyclerView>(R.id.functionRecyclerView)
        functionRecyclerView.adapter = expandableItemManager.createWrappedAdapter(adapter)
        (functionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        expandableItemManager.attachRecyclerView(functionRecyclerView)
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            unbindDeviceFromCloud()
        }
    }

    override fun doExtra() {
        runTask(this, {
            refreshSetting()
            isLoaded = true
        }, null, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) return
        runTask(lifecycleScope, {
            refreshSetting()
        })
    }

    private fun onMenuClick(function: DeviceFunction) {
        when (function.nameRes) {
            R.string.alarm_settings -> start(ZxSeriesAlarmFragment())
            R.string.sos_setting -> start(ZxSeriesSosFragment())
            R.string.locate_setting -> start(ZxSeriesLocationFragment())
            R.string.check_foot_print -> start(S6SeriesFootPrintMapFragment())
        }
    }

    private suspend fun refreshSetting() {
        ZxSeriesNetworkService.getAlertAndDeviceInfo()
        DeviceConfigMMKV.s6Settings?.let {
            requireView().findViewById<TextView>(R.id.connectState).text = "IMEI:" + it.imei
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "${it.electric}%"
        }
    }

    private fun unbindDeviceFromCloud() {
        newAlertDialog(R.string.confirm_disconnect, {
            runTask(
                this,
                ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(this),
                null,
                ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(this),
                ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(this)
            )
        }, yesRes = R.string.still_unbind)
    }

    private fun getZxFunctionList(): MutableList<DeviceFunctionGroup> = mutableListOf(
        DeviceFunctionGroup(
            0, R.string.notifications_and_reminders,
            listOf(
                DeviceFunction(0, R.string.alarm_settings),
                DeviceFunction(1, R.string.sos_setting)
            )
        ),
        DeviceFunctionGroup(
            1, R.string.routine_function,
            listOf(
                DeviceFunction(10, R.string.check_foot_print)
            )
        ),
        DeviceFunctionGroup(
            2, R.string.setting,
            listOf(
                DeviceFunction(20, R.string.locate_setting)
            )
        )
    )
}
