/*
 * Shows one relative's detail screen: a header with avatar and relationship, and a fixed list of
 * function rows drawn by the nested adapter. initialize() builds the adapter over entrances and
 * makes this relative the current family in UserConfigMMKV, and onDestroyView() restores the
 * earlier selection. doExtra() calls refreshFamilyInfo(), whose refreshTask fills relativeInfo,
 * deviceInfo, autoPushSetting and familyAlertConfig from the network and rewrites the rows. Row
 * taps and switch clicks are matched by string resource id and either open a sub-screen picked by
 * device series or post a setting, after which the data is loaded again.
 */
package com.zenvolix.xintai.module.relative

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.database.Repository
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.AutoPushSetting
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.RelativeDetailEntrance
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesAlertSettingFragment
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.relative.detail.CareMessageFragment
import com.zenvolix.xintai.module.relative.detail.DeviceDetailFragment
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.getGson
import kotlinx.coroutines.CoroutineScope
import rxhttp.tryAwait
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Most handlers only act once refreshTask has filled the fields they check, so taps made before
 * the first load finishes do nothing.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class RelativeDetailFragment : CommonFragment() {

    companion object {

        /**
         * Binds each RelativeDetailEntrance to one row, setting every view from the entity so that
         * recycled rows keep no state from earlier items.
         */
        class RelativeDetailEntranceAdapter(context: Context, collection: MutableList<RelativeDetailEntrance>) :
            ListAdapter<RelativeDetailEntrance>(context, collection) {

            /**
             * Gets the bound position and the switch's checked state after the click; when null,
             * switch clicks are not reported at all.
             */
            var onToggleStateChanged: ((Int, Boolean) -> Unit)? = null

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: RelativeDetailEntrance
            ) {
                // The title text and its icon both come from the entity's resource ids.
                holder.containerView.findViewById<TextView>(R.id.functionTitle).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.functionTitle)
                    .setCompoundDrawable(entity.icon)

                // The description line is hidden when extraInfo is null or empty, so rows without
                // status text do not keep a blank gap.
                holder.containerView.findViewById<TextView>(R.id.functionDesc).isVisible =
                    !entity.extraInfo.isNullOrEmpty()
                holder.containerView.findViewById<TextView>(R.id.functionDesc).text = entity.extraInfo
                val functionToggle = holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle)
                functionToggle.isVisible = entity.hasToggle
                // isChecked is set before a click listener rather than a checked-change listener,
                // so setting it during rebind never fires onToggleStateChanged; only a user click
                // does.
                functionToggle.isChecked = entity.toggleState
                functionToggle.setOnClickListener {
                    // The switch has already flipped when the click handler runs, so isChecked is
                    // the new state. The entity's toggleState is not changed here; it is only
                    // rewritten by the next refresh.
                    onToggleStateChanged?.invoke(position, functionToggle.isChecked)
                }
                // The arrow is shown only for rows that open a sub-menu.
                holder.containerView.findViewById<ImageView>(R.id.functionRightArrow).isGone = !entity.hasSubMenu
                holder.containerView.isEnabled = entity.enable
                // Disabled rows are drawn at half opacity as well as being marked disabled.
                holder.containerView.alpha = if (entity.enable) 1F else 0.5F
            }

            /**
             * Every row uses the same layout, whatever its view type.
             */
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_complex_entrance
            }


        }

    }


    /**
     * The row order is fixed. Handlers find rows by their name resource id, not by position, so
     * rows can be reordered safely. refreshTask changes extraInfo, enable and toggleState on these
     * same objects in place.
     */
    private val entrances = arrayListOf(
            RelativeDetailEntrance(R.drawable.ic_user_profile, R.string.relative_data, hasSubMenu = true),
            RelativeDetailEntrance(R.drawable.ic_wearing_state, R.string.wearing_status, enable = true),
            RelativeDetailEntrance(R.drawable.ic_device_state, R.string.device_detail, hasSubMenu = true, enable = false),
            RelativeDetailEntrance(R.drawable.ic_alert_reminder, R.string.alert_reminder, hasSubMenu = true),
            RelativeDetailEntrance(R.drawable.ic_settings, R.string.device_setting, hasSubMenu = true, enable = true),
            RelativeDetailEntrance(R.drawable.ic_special_attention, R.string.pay_attention_to, hasToggle = true),
            RelativeDetailEntrance(R.drawable.ic_moving_path, R.string.check_foot_print, hasSubMenu = true, enable = true),
            RelativeDetailEntrance(R.drawable.ic_notification, R.string.auto_push_care_msg, hasToggle = true, hasSubMenu = true),
    )

    /**
     * Is read from "arg1" on first use and falls back to an empty string when no arguments were
     * given.
     */
    internal val familyUserId by lazy {
        arguments?.getString("arg1") ?: ""
    }

    /**
     * Stays null until the first successful refresh. While it is null, the relation, relative data
     * and care message rows ignore taps.
     */
    private var relativeInfo: User? = null

    /**
     * Null when the loaded detail has no device. While it is null, the device detail, device
     * setting and alert rows ignore taps.
     */
    private var deviceInfo: PlatformSupportDevice? = null

    /**
     * Is passed to every startForResult here. onFragmentResult reloads on any RESULT_OK without
     * looking at the code.
     */
    private val requestChangeInfoCode = 1000

    private val requestModifyCareTimeCode = 1001

    /**
     * Filled with tryAwait, so it stays null when the config query fails. In that case the alert
     * row opens nothing.
     */
    private var familyAlertConfig: AlertConfig? = null

    /**
     * When null, the care window falls back to 1800 to 2100 in the tap and switch handlers.
     */
    private var autoPushSetting: AutoPushSetting? = null

    /**
     * Created in initialize(), which must run before bindEvent() sets its listeners.
     */
    private lateinit var adapter: RelativeDetailEntranceAdapter

    /**
     * Captured when the fragment object is constructed, before initialize() overwrites the
     * selected family id with this relative's id.
     */
    private val oldCurrentFamilyUserId: String? = UserConfigMMKV.selectedFamilyId

    /**
     * Attaches the adapter and makes this relative the selected family for as long as the screen
     * is shown.
     */
    override fun initialize() {
        adapter = RelativeDetailEntranceAdapter(supportActivity, entrances)
        requireView().findViewById<RecyclerView>(R.id.relativeFunctions).adapter = adapter
        UserConfigMMKV.setCurrentFamilyId(familyUserId)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Opens the relation editor with the current nickname. It does nothing until relativeInfo
        // is loaded.
        requireView().findViewById<LinearLayout>(R.id.relationLayout).setOnClickListener {
            if (relativeInfo != null) {
                val fragment = SetRelativeRelationFragment::class.java.newInstance().apply {
                    arguments = bundleOf("arg1" to familyUserId, "arg2" to relativeInfo?.nickName)
                }
                startForResult(fragment, requestChangeInfoCode)
            }
        }


        // Dispatches on the tapped row's name resource id. Rows that are not listed, such as the
        // wearing status row, do nothing.
        adapter.setOnItemClickBlock { _, pos, _ ->
            when (adapter.getItem(pos).name) {

                R.string.relative_data -> {
                    if (relativeInfo != null) {
                        val fragment = RelativeDataFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to familyUserId)
                        }
                        startForResult(fragment, requestChangeInfoCode)
                    }
                }
                // Shows the device model and its description in a dialog. A missing description
                // becomes an empty string.
                R.string.device_detail -> {
                    if (deviceInfo != null) {
                        DeviceDetailFragment().apply {
                            model = deviceInfo!!.deviceModel
                            functions = deviceInfo?.deviceIntroduce ?: ""
                        }.show(parentFragmentManager, null)
                    }
                }
                // The series checks run in order and the first match wins. The F, K and JiAi
                // screens also get the display alias as arg3 (deviceAlias, or alias when that is
                // null). The other screens get only the imei.
                R.string.device_setting -> {
                    if (deviceInfo != null) {
                        when {
                            deviceInfo?.isFSeries() == true -> {
                                val fragment = FamilyFDeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei,
                                    "arg3" to (deviceInfo?.deviceAlias ?: deviceInfo?.alias)
                                )
                                start(fragment)
                            }
                            deviceInfo?.isKSeries() == true -> {
                                val fragment = FamilyKDeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei,
                                    "arg3" to (deviceInfo?.deviceAlias ?: deviceInfo?.alias)
                                )
                                start(fragment)
                            }
                            deviceInfo?.isJiAiSeries() == true -> {
                                val fragment = FamilyJiAiFDeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei,
                                    "arg3" to (deviceInfo?.deviceAlias ?: deviceInfo?.alias)
                                )
                                start(fragment)
                            }
                            deviceInfo?.isWSeries() == true -> {
                                val fragment = FamilyWSeriesDeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei
                                )
                                start(fragment)
                            }
                            deviceInfo?.isM3Series() == true -> {
                                val fragment = FamilyM3DeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei
                                )
                                start(fragment)
                            }
                            deviceInfo?.isN126Series() == true -> {
                                val fragment = FamilyN126DeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei
                                )
                                start(fragment)
                            }
                            deviceInfo?.isAtSeries() == true -> {
                                val fragment = FamilyAtDeviceSetFragment::class.java.newInstance()
                                fragment.arguments = bundleOf(
                                    "arg1" to familyUserId,
                                    "arg2" to deviceInfo?.imei
                                )
                                start(fragment)
                            }
                            else -> {
                               // Devices that match no listed series only get a toast.
                               ToastKit.show( "暂未提供")
                            }
                        }
                    }
                }
                R.string.alert_reminder -> {
                    startAlertSettingByDeviceSeries()
                }

                // Opens the care message screen with the saved window, or with 1800 and 2100 when
                // no setting was loaded.
                R.string.auto_push_care_msg -> {
                    if (relativeInfo != null) {
                        val startTime = autoPushSetting?.careStartTime ?: "1800"
                        val endTime = autoPushSetting?.careEndTime ?: "2100"
                        ActivityNavigator.startFragment(
                            this, CareMessageFragment::class.java,
                            bundleOf("arg1" to familyUserId, "arg2" to startTime, "arg3" to endTime)
                        )
                    }
                }
                // Opens the footprint web page even before any data has loaded, because it needs
                // only familyUserId.
                R.string.check_foot_print -> {
                    ShowWebActivity.showFootPrint(requireContext(), familyUserId)
                }
                else -> {

                }
            }
        }

        // Switch clicks are routed by the row's name resource id, the same way as taps.
        adapter.onToggleStateChanged = { position, state ->
            when (adapter.getItem(position).name) {
                R.string.pay_attention_to -> {
                    submitSpecialFollowSetting(state)
                }
                // Sends the current care window again along with the new switch state, so changing
                // the switch keeps the saved times.
                R.string.auto_push_care_msg -> {
                    val startTime = autoPushSetting?.careStartTime ?: "1800"
                    val endTime = autoPushSetting?.careEndTime ?: "2100"
                    submitCareSetting(state, startTime, endTime)
                }
                else -> {

                }
            }
        }


        // Unbinding runs only after the user confirms the dialog.
        requireView().findViewById<TextView>(R.id.cancelBinding).setOnClickListener {
            newAlertDialog(R.string.confirm_unbind_relative, unbindConfirmAction(this))
        }
    }

    /**
     * First load of the screen's data.
     */
    override fun doExtra() {
        refreshFamilyInfo()
    }

    /**
     * Any child screen that returns RESULT_OK triggers a full reload, whatever request code it was
     * started with.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            refreshFamilyInfo()
        }
    }

    /**
     * Returns quietly when no user is stored. The progress dialog covers the request, and
     * followTask reloads the data afterwards.
     */
    private fun submitSpecialFollowSetting(isFollow: Boolean) {
        val user = UserConfigMMKV.user ?: return
        runTask(followTask(user, this, isFollow), null, { showProgressDialog(R.string.operating) }, {
            dismissProgressDialog()
        })
    }

    /**
     * isCareOpen is nullable. When it is null, careTask leaves careSwitch out of the request and
     * only the times are sent.
     */
    private fun submitCareSetting(isCareOpen: Boolean?, startTime: String, endTime: String) {
        val user = UserConfigMMKV.user ?: return
        runTask(careTask(user, this, isCareOpen, startTime, endTime), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Each call starts a new task with its own progress dialog. The follow and care tasks call
     * this again when their request ends, so a switch click produces two dialogs, one after the
     * other.
     */
    internal fun refreshFamilyInfo() {
        val user = UserConfigMMKV.user ?: return
        runTask(refreshTask(user, this), null, { showProgressDialog(R.string.loading) }, {
            dismissProgressDialog()
        })
    }

    /**
     * Called from refreshTask only when the device is F-series. It prompts for activation only
     * when the response status is 1 and the data field equals the not-activated text.
     */
    internal suspend fun checkBindRelativeDeviceActiveStatus(imei: String) {
        val response = FSeriesNetworkService.getCardActiveStatus(imei)
        if (response?.status == 1 && response.data == "未激活") {
            // 未激活
            newAlertDialog(R.string.activate_relative_watch, activateWatchAction(this, imei))
        }
    }

    /**
     * Needs both the device and its alert config. The switch array order is heart, tw, spo2, bp,
     * fence, and missing values become 0. For example, a config with heartSwitch 1 and fenceSwitch
     * 1 and the rest null gives [1, 0, 0, 0, 1].
     */
    private fun startAlertSettingByDeviceSeries() {
        if (deviceInfo != null && familyAlertConfig != null) {
            val switchArr =
                    intArrayOf(
                            familyAlertConfig?.heartSwitch ?: 0,
                            familyAlertConfig?.twSwitch ?: 0,
                            familyAlertConfig?.spo2Switch ?: 0,
                            familyAlertConfig?.bpSwitch ?: 0,
                            familyAlertConfig?.fenceSwitch ?: 0,
                    )
            if (deviceInfo == null) {
                return
            }
            when {
                // The order of the checks matters when a device matches more than one series. A
                // device that matches none of them opens nothing.
                deviceInfo!!.isFSeries() -> {
                    val fragment = FSeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                deviceInfo!!.isKSeries() -> {
                    val fragment = KSeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                // Only the JiAi screen also gets the device alias as arg3.
                deviceInfo!!.isJiAiSeries() -> {
                    val fragment = JiAiFSeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId, "arg3" to (deviceInfo?.deviceAlias ?: deviceInfo?.alias))
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                deviceInfo!!.isGSeries() -> {
                    val fragment = GSeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                deviceInfo!!.isYAKSeries() -> {
                    // nothing is opened for the YAK series
                }
                deviceInfo!!.isWSeries() -> {
                    val fragment = WSeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                deviceInfo!!.isN126Series() -> {
                    val fragment = N126SeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
                deviceInfo!!.isM3Series() -> {
                    val fragment = M3SeriesAlertSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to switchArr, "arg2" to familyUserId)
                    }
                    startForResult(fragment, requestChangeInfoCode)
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal fun unbind() {
        val user = UserConfigMMKV.user ?: return
        if (familyUserId == user.uid) return
        runTask({
            postRequest(
                "/family/unbind", hashMapOf(
                    "familyUserId" to familyUserId,
                    "mainUserId" to user.uid
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // initialize() set the selection to this relative, so the selection usually points
            // here. After unbinding it falls back to the user's own uid.
            if (familyUserId == UserConfigMMKV.selectedFamilyId) {
                user.uid?.let { UserConfigMMKV.setCurrentFamilyId(it) }
            }
            // These lines run only if the await above returns without throwing. A failed unbind
            // therefore leaves the screen open and the selection unchanged.
            Repository.updateRelative()
            pop()
        }, null, { showProgressDialog(getString(R.string.operating)) }, {
            dismissProgressDialog()
        })
    }

    /**
     * Restores the selection saved at construction unless it was this relative, whose selection
     * initialize() kept and unbind() may have reset. If nothing was selected before (null), the id
     * set in initialize() stays in place after the screen closes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (oldCurrentFamilyUserId != null && oldCurrentFamilyUserId != familyUserId) {
            UserConfigMMKV.setCurrentFamilyId(oldCurrentFamilyUserId)
        }
    }

    /** The follow switch: the relative's data is shown first among those the user follows. */
    @OptIn(ExperimentalStdlibApi::class)
    private fun followTask(user: User, fragment: RelativeDetailFragment, isFollow: Boolean): suspend CoroutineScope.() -> Unit = {
        postRequest(
            "/family/updateFmRelation", hashMapOf(
                "mainUserId" to user.uid,
                "familyUserId" to fragment.familyUserId,
                "isFollow" to if (isFollow) 1 else 0
            ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        fragment.refreshFamilyInfo()
    }

    /** The care reminder switch with its window (HHmm to HHmm); a null switch leaves it as it is. */
    @OptIn(ExperimentalStdlibApi::class)
    private fun careTask(
        user: User, fragment: RelativeDetailFragment, isCareOpen: Boolean?, startTime: String, endTime: String
    ): suspend CoroutineScope.() -> Unit = {
        val params = hashMapOf<String, Any?>(
            "mainUserId" to user.uid,
            "familyUserId" to fragment.familyUserId,
            "careStartTime" to startTime,
            "careEndTime" to endTime
        )
        isCareOpen?.let { params["careSwitch"] = if (it) 1 else 0 }
        postRequest("/family/updateFmRelation", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        fragment.refreshFamilyInfo()
    }

    /**
     * Loads the relative's profile, device and care settings, and the alert thresholds of their
     * device, then redraws the header and the rows.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun refreshTask(user: User, fragment: RelativeDetailFragment): suspend CoroutineScope.() -> Unit = {
        val json = getRequest(
            "/family/getFmBasic",
            hashMapOf("mainUserId" to user.uid, "familyUserId" to fragment.familyUserId),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        val detail = getGson().fromJson(json, RelativeDetail::class.java)
        relativeInfo = getGson().fromJson(json, User::class.java)
        deviceInfo = detail.deviceInfo
        autoPushSetting = AutoPushSetting(detail.careSwitch, detail.careStartTime ?: "1800", detail.careEndTime ?: "2100")
        familyAlertConfig = getRequest(
            "/user/config/query", hashMapOf("uid" to fragment.familyUserId),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<AlertConfig>(typeOf<AlertConfig>().javaType)).tryAwait()

        ImageKit.with(fragment).load(detail.avatar).into(requireView().findViewById<ImageView>(R.id.relativeAvatar))
        requireView().findViewById<TextView>(R.id.relationship).text = detail.relation
        entrances.forEach {
            // Only the four listed rows depend on loaded data. For example, isFollow 1 with
            // careSwitch 0 turns the attention switch on and the care switch off. The device
            // detail row is enabled only when the detail includes a device.
            when (it.name) {
                R.string.wearing_status -> it.extraInfo = detail.getWearStateStr()
                R.string.device_detail -> it.enable = deviceInfo != null
                R.string.pay_attention_to -> it.toggleState = detail.isFollow == 1
                R.string.auto_push_care_msg -> it.toggleState = detail.careSwitch == 1
            }
        }
        adapter.notifyDataSetChanged()
        detail.imei?.let { if (deviceInfo?.isFSeries() == true) checkBindRelativeDeviceActiveStatus(it) }
    }

    /** Confirming the unbind prompt ends the link to this relative. */
    private fun unbindConfirmAction(fragment: RelativeDetailFragment): () -> Unit = { fragment.unbind() }

    /** Confirming activates the relative watch's SIM card while a progress dialog shows. */
    private fun activateWatchAction(fragment: RelativeDetailFragment, imei: String): () -> Unit = {
        runTask(fragment, {
            // The toast is shown once activateCard returns, and the progress dialog is dismissed
            // by the final callback.
            FSeriesNetworkService.activateCard(imei)
            ToastKit.show(R.string.activating_sim_card)
        }, null, { fragment.showProgressDialog(R.string.operating) }, { fragment.dismissProgressDialog() })
    }

    /**
     * The layout provides the relativeFunctions list and the header views used above.
     */
    override fun setViewLayout(): Int = R.layout.fragment_relative_detail
}
