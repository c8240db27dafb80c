/*
 * Manages two notification switches with different storage. The general message switch reads and
 * writes a local value in AppSettingsMMKV with no network call. The sport switch gets its initial
 * state from the device alert data of the current user, and every change is posted to the server.
 * The server stores it as the integer 1 or 0.
 */
package com.zenvolix.xintai.module.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import app.ui.binding.NotifySetBinding
import com.zenvolix.xintai.R
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class NotificationSettingFragment : BaseBindingFragment<NotifySetBinding>() {
    override fun initViews() {
        setTitle(R.string.message_notification)
        // 消息通知开关
        binding.notifySwitch.isChecked = AppSettingsMMKV.notificationToggle
    }

    override fun initData() {
        lifecycleScope.execute({
            // Only a value of exactly 1 checks the switch, so 0 or any other number leaves it
            // unchecked. The uid is null when no user is stored.
            val switch = DeviceRepository.getAlertDeviceData(UserRepository.getUser()?.uid).sportSwitch == 1
            binding.sportNotifySwitch.isChecked = switch
        }, { handleError(it) })
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        // Ignores the callback's boolean and reads the state from the button inside
        // saveMessageNotification.
        binding.notifySwitch.setOnCheckedChangeListener { buttonView, _ ->
            saveMessageNotification(buttonView)
        }
        binding.sportNotifySwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launchX {
                val body: MutableMap<String, Any?> = HashMap()
                // Both fields take the same current user uid, which is null if no user is stored.
                body["createUserUid"] = UserRepository.getUser()?.uid
                body["uid"] = UserRepository.getUser()?.uid
                // Encodes the boolean as 1 or 0, the same values initData compares against.
                body["sportSwitch"] = if (isChecked) 1 else 0
                // Uses network-first caching, falling back to a cached response if the request
                // fails. The parsed result is awaited but not used.
                postRequest(
                    "/user/config/update",
                    body,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): NotifySetBinding {
        // Inflates with a null parent and no attachment.
        return NotifySetBinding.inflate(layoutInflater, null, false)
    }

    private fun saveMessageNotification(buttonView: CompoundButton) {
        // Persists the button's current checked state, so the stored toggle follows every user
        // change.
        val isChecked = buttonView.isChecked
        AppSettingsMMKV.notificationToggle = isChecked
    }

    private fun handleError(error: Throwable) {

    }
}
