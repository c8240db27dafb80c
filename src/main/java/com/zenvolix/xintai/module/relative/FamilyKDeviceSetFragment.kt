/*
 * Shows a fixed list of settings entries for a family member's K-series device and opens the
 * matching settings screen when an entry is tapped. initialize builds the list adapter, bindEvent
 * wires the back button and item clicks, and doExtra starts getFamilyDeviceSetting. That load
 * fetches the alert config and device settings for the family user id, merges live device info
 * into DeviceConfigMMKV.familyKSettings, and decides which contacts screen to use. Every child
 * screen is started with requestCodeX, so returning from any of them reloads the settings.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.KSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesBPAlertSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesContactFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesNetworkService
import com.zenvolix.xintai.module.connect.kSeries.KSeriesSpo2hAlertSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesUploadDataSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesUploadTempSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesWhiteListContactFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.visible
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilyKDeviceSetFragment : CommonFragment() {

    /**
     * Read once from the arguments bundle on first use, and null when the key is absent.
     * familyUserId is sent as uid to the config query and is passed on to every child screen; the
     * alias goes only to the heart rate and temperature screens.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei: String? by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg3") }

    /**
     * Only assigned once the query in getFamilyDeviceSetting finishes, so tapping an alert entry
     * before that does nothing.
     */
    private lateinit var familyAlertConfig: AlertConfig

    /**
     * Assigned in initialize; bindEvent calls setOnItemClickBlock on it, so initialize has to run
     * first or the lateinit access throws.
     */
    private lateinit var adapter: DeviceSetAdapter

    /**
     * The list order is the display order. Clicks are dispatched on the string resource in name,
     * not on the leading number, so reordering or renumbering rows does not change what opens.
     */
    private val entrances = mutableListOf(
        Entrance(1, R.string.data_upload_frequency_setting, 0, ""),
        Entrance(2, R.string.hr_alert_setting, 0, ""),
        Entrance(3, R.string.bp_alert_setting, 0, ""),
        Entrance(4, R.string.spo2h_alert_setting, 0, ""),
        Entrance(5, R.string.temperature_alert_setting, 0, ""),
        Entrance(6, R.string.address_book, 0, ""),
        Entrance(7, R.string.fence_setting, 0, "")
    )

    override fun setViewLayout(): Int = R.layout.fragment_relative_device_setting

    /**
     * Stays null until a load finishes. Null or empty selects the plain contacts screen; any other
     * value selects the white list screen.
     */
    private var cardNumberByImei: String? = null

    override fun initialize() {
        setAppBarTitle(R.string.device_setting)
        adapter = DeviceSetAdapter(supportActivity, entrances)
        // The same RecyclerView is looked up twice, once to attach the adapter and once to add the
        // padding decoration.
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        adapter.setOnItemClickBlock { _, pos, _ ->
            val name = adapter.getItem(pos).name
            // Only the four alert entries read familyAlertConfig. Without this guard, reading its
            // fields before the first load would throw UninitializedPropertyAccessException. The
            // upload, contacts and fence entries need only ids and open at once.
            if (!::familyAlertConfig.isInitialized && name in listOf(
                    R.string.hr_alert_setting, R.string.bp_alert_setting,
                    R.string.spo2h_alert_setting, R.string.temperature_alert_setting
                )
            ) return@setOnItemClickBlock
            when (name) {
                R.string.hr_alert_setting -> {
                    // The heart rate screen gets the current upper and lower limits as arg1 and
                    // arg2, then the user id and alias.
                    KSeriesUploadHrSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.heartMax,
                            "arg2" to familyAlertConfig.heartMin,
                            "arg3" to familyUserId,
                            "arg4" to familyDeviceAlias
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                R.string.bp_alert_setting -> {
                    // Only the systolic upper limit is passed, so this screen gets no lower limit;
                    // the user id moves to arg2.
                    KSeriesBPAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.sbpMax,
                            "arg2" to familyUserId
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                R.string.spo2h_alert_setting -> {
                    // Only the SpO2 lower limit is passed, followed by the user id.
                    KSeriesSpo2hAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.spo2Min,
                            "arg2" to familyUserId
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                R.string.temperature_alert_setting -> {
                    // Same argument layout as the heart rate screen: max, min, user id, alias.
                    KSeriesUploadTempSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.twMax,
                            "arg2" to familyAlertConfig.twMin,
                            "arg3" to familyUserId,
                            "arg4" to familyDeviceAlias
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }

                R.string.data_upload_frequency_setting -> {
                    KSeriesUploadDataSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyUserId,
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                R.string.address_book -> {
                    // Devices with a card number bound to their IMEI use the white list contacts
                    val frag = if (cardNumberByImei.isNullOrEmpty()) {
                        KSeriesContactFragment::class.java.newInstance()
                    } else {
                        KSeriesWhiteListContactFragment::class.java.newInstance()
                    }
                    frag.apply {
                        // arg1 is a Boolean that is true whenever a family user id was supplied.
                        // The id itself is not passed to either contacts screen.
                        arguments = bundleOf(
                            "arg1" to (familyUserId != null),
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                R.string.fence_setting -> {
                    // The F-series fence screen is reused here and gets only the family user id.
                    FSeriesLocationFenceFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "arg1" to familyUserId,
                        )
                    }.let {
                        startForResult(it, requestCodeX)
                    }
                }
                else -> {}
            }
        }
    }

    override fun doExtra() {
        getFamilyDeviceSetting()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // resultCode is ignored, so returning from any child screen, even without saving, triggers
        // a full reload.
        if (requestCode == requestCodeX) {
            getFamilyDeviceSetting()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getFamilyDeviceSetting() {
        // The query is tried on the network first and falls back to the cache if that fails. Its
        // body is parsed as a raw JSON string, and that one string is decoded twice, into
        // AlertConfig and KSeriesDeviceSettings.
        runTask({
            val data = getRequest(
                "/user/config/query",
                hashMapOf("uid" to familyUserId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // Assigned before the device info request, so the alert entries become usable even if
            // the later steps stop early.
            familyAlertConfig = JsonKit.getInstance().fromJson(data, AlertConfig::class.java)
            val deviceSettings = JsonKit.getInstance().fromJson(data, KSeriesDeviceSettings::class.java)
            val dataXX = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            // The parsed settings are stored, then read back, and the value read back decides the
            // outcome. If it is null, the user sees a toast and the screen closes. The device info
            // and white list steps are then skipped.
            DeviceConfigMMKV.familyKSettings = deviceSettings
            val familyKSettings = DeviceConfigMMKV.familyKSettings
            if (familyKSettings == null) {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
                return@runTask
            }
            // The read-back object is filled with the IMEI and the live battery, position, phl and
            // sos values. A missing latitude or longitude becomes -1.0.
            familyKSettings.imei = familyDeviceImei
            familyKSettings.electric = dataXX.electric
            familyKSettings.lat = dataXX.lat ?: -1.0
            familyKSettings.lon = dataXX.lon ?: -1.0
            familyKSettings.phl = dataXX.phl
            familyKSettings.sos = dataXX.sos
            // Runs last, so cardNumberByImei keeps its old value whenever an earlier step returns
            // early.
            cardNumberByImei = KSeriesNetworkService.shouldShowWhiteList(familyDeviceImei)
        })
    }

    companion object {
        /**
         * Uses a single row layout for every entry. Each row shows the entry's title resource and
         * a right arrow, and no other Entrance field is shown.
         */
        class DeviceSetAdapter(context: Context, list: MutableList<Entrance>) : ListAdapter<Entrance>(context, list) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_complex_entrance
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Entrance) {
                holder.containerView.findViewById<TextView>(R.id.functionTitle).setText(entity.name)
                holder.containerView.findViewById<ImageView>(R.id.functionRightArrow).visible()
            }
        }
    }

    /**
     * All seven child screens share this one request code, so onFragmentResult cannot tell which
     * screen returned and reloads everything.
     */
    private val requestCodeX = 444
}
