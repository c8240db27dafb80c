/*
 * Shows six alert switches for a user's device, fills their on/off state from locally stored alert
 * data and posts changes to the server. setupRecyclerView binds alertConfigs to the recycler view
 * and should run before loadAlertData, because loadAlertData changes those same list objects in
 * place and then refreshes the adapter that setupRecyclerView installed. Toggle events go to the
 * subclass through onAlertToggled. saveAlertSwitch picks its endpoint by comparing uid with the
 * logged-in user.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.BaseBindingFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.DeviceAlertBinding
import com.zenvolix.xintai.databinding.ItemRvComplexEntranceBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class AlertSettingsFragment : BaseBindingFragment<DeviceAlertBinding>() {
    /**
     * Null until loadAlertData finishes; it is assigned only after the list has been updated.
     */
    var alertData: AlertDeviceData? = null

    /**
     * One entry per alert, in display order. loadAlertData finds entries by name resource, so each
     * name must appear only once.
     */
    val alertConfigs = mutableListOf(
        AlertSwitchConfig(StringResIds.hr_alert, false),
        AlertSwitchConfig(StringResIds.temperature_alert, false),
        AlertSwitchConfig(StringResIds.spo2h_alert, false),
        AlertSwitchConfig(StringResIds.blood_pressure_alert, false),
        AlertSwitchConfig(StringResIds.fence_alert, false),
        AlertSwitchConfig(StringResIds.fall_alert, false)
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceAlertBinding = DeviceAlertBinding.inflate(inflater, container, false)

    fun setupRecyclerView() {
        binding.alertRecyclerView.divider(DrawableResources.shape_layout_divider_with_padding).setup {
            addType<AlertSwitchConfig>(LayoutIds.item_rv_complex_entrance)
            onBind {
                val config = getModel<AlertSwitchConfig>()
                val binding = getBinding<ItemRvComplexEntranceBinding>()
                binding.functionTitle.setText(config.name)

                val toggle = binding.functionToggle
                toggle.visibility = View.VISIBLE
                toggle.isChecked = config.isEnable
                toggle.isEnabled = config.isSupport

                // Reads modelPosition and the model when the toggle fires, not the values from
                // bind time, so the event names the row the holder shows at that moment.
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    onAlertToggled(modelPosition, isChecked, getModel<AlertSwitchConfig>())
                }

                // An unsupported alert gets a disabled toggle and row, and the row is dimmed to
                // alpha 0.5; a supported one shows at 1.
                binding.complexEntranceLayout.isEnabled = config.isSupport
                binding.complexEntranceLayout.alpha = if (config.isSupport) 1f else 0.5f
            }
        }.models = alertConfigs
    }

    suspend fun loadAlertData(): AlertDeviceData {
        val data = DeviceRepository.getAlertDeviceData(uid)

        // A switch counts as on only when its stored value is exactly 1. For example, a
        // heartSwitch of 0 or 2 leaves the heart-rate toggle off. An entry that is not found is
        // skipped through ?.
        alertConfigs.find { it.name == StringResIds.hr_alert }?.isEnable = data.heartSwitch == 1
        alertConfigs.find { it.name == StringResIds.temperature_alert }?.isEnable = data.twSwitch == 1
        alertConfigs.find { it.name == StringResIds.spo2h_alert }?.isEnable = data.spo2Switch == 1
        alertConfigs.find { it.name == StringResIds.blood_pressure_alert }?.isEnable = data.bpSwitch == 1
        alertConfigs.find { it.name == StringResIds.fence_alert }?.isEnable = data.fenceSwitch == 1
        alertConfigs.find { it.name == StringResIds.fall_alert }?.isEnable = data.fallDown == 1

        // The whole list is rebound because up to six entries may have changed at once.
        binding.alertRecyclerView.bindingAdapter.notifyDataSetChanged()
        alertData = data
        return data
    }

    abstract fun onAlertToggled(position: Int, isChecked: Boolean, config: AlertSwitchConfig)

    // Maps an alert's name resource to the server-side switch key.
    fun keyName(name: Int): String = when (name) {
        StringResIds.hr_alert -> "heartSwitch"
        StringResIds.temperature_alert -> "twSwitch"
        StringResIds.spo2h_alert -> "spo2Switch"
        StringResIds.blood_pressure_alert -> "bpSwitch"
        StringResIds.fence_alert -> "fenceSwitch"
        else -> ""
    }

    suspend fun saveAlertSwitch(position: Int, isChecked: Boolean) {
        val map = hashMapOf<String, Any?>()
        // On is sent as 1 and off as 0, the same encoding loadAlertData reads back.
        map[keyName(position)] = if (isChecked) 1 else 0

        // A uid that differs from the logged-in user's uid means a family member's settings are
        // being edited. Those go to the family relation endpoint along with both ids; otherwise
        // the user's own config is updated.
        if (uid != UserRepository.getUser()?.uid) {
            map["familyUserId"] = uid
            map["mainUserId"] = UserRepository.getUser()?.uid
            postRequest("/family/updateFmRelation", map, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
        } else {
            map["createUserUid"] = UserRepository.getUser()?.uid
            map["uid"] = uid
            postRequest("/user/config/update", map, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
        }
    }

    /**
     * Worked out once, on first access. The "arg1" argument wins, and the logged-in user's uid is
     * used when that argument is missing.
     */
    val uid: String? by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }
}
