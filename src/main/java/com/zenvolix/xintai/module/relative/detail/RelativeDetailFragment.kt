/*
 * Shows one relative's profile and a fixed list of feature entries, and lets the user follow the
 * relative, switch care messages, rename the relation or unbind. requestDetail loads the
 * relative's record from the server and stores it in relativeDetail. It then changes the matching
 * entries in place and rebinds the list. Each toggle change and rename posts an update and then
 * calls requestDetail again, so the screen always shows the server's state. Entry clicks read
 * familyUserId and the cached relativeDetail to open the next page or dialog.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.relative.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.databinding.ItemRvComplexEntranceBinding
import app.ui.binding.RelativeInfoBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.entity.RelativeDetailEntrance
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.relative.RelationAliasFragment
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.getGson
import com.zenvolix.xintai.tools.getResString
import com.zenvolix.xintai.tools.setDrawables
import com.zenvolix.xintai.tools.showError
import com.zenvolix.xintai.tools.startActivity
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.database.Repository
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 亲属详情
 */
class RelativeDetailFragment : BaseBindingFragment<RelativeInfoBinding>() {

    /**
     * Read on first use from the "arg1" argument, and throws if that argument is missing, so every
     * request here needs the fragment to be started with it.
     */
    private val familyUserId: String by lazy { arguments?.getString("arg1")!! }

    /**
     * The last record parsed by requestDetail, or null until the first response arrives; clicks
     * made before then pass null values on.
     */
    private var relativeDetail: RelativeDetail? = null

    /**
     * The order of this list sets the row order, and onEntryToggled indexes into it by adapter
     * position, so the entries can't be reordered independently of the adapter.
     */
    private val entrances = listOf(
        RelativeDetailEntrance(
            R.drawable.ic_user_profile,
            R.string.relative_data,
            null, false, false, true, true
        ),
        RelativeDetailEntrance(
            R.drawable.ic_wearing_state,
            R.string.wearing_status,
            null, false, false, false, true
        ),
        RelativeDetailEntrance(
            R.drawable.ic_device_state,
            R.string.device_detail,
            null, false, false, true, false
        ),
        RelativeDetailEntrance(
            R.drawable.ic_alert_reminder,
            R.string.alert_reminder,
            null, false, false, true, true
        ),
        RelativeDetailEntrance(
            R.drawable.ic_settings,
            R.string.device_setting,
            null, false, false, true, true
        ),
        RelativeDetailEntrance(
            R.drawable.ic_special_attention,
            R.string.pay_attention_to,
            null, true, false, false, true
        ),
        RelativeDetailEntrance(
            R.drawable.ic_notification,
            R.string.auto_push_care_msg,
            null, true, false, true, true
        ),
    )

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RelativeInfoBinding = RelativeInfoBinding.inflate(inflater, container, false)

    override fun initData() {
        // Runs the first load; later loads are triggered only by the update calls below.
        lifecycleScope.launchX { requestDetail() }
    }

    override fun initViews() {
        setupFunctionList()
        // A result posted under "requestRelation" carries the new relation in "arg1" and leads to
        // updateNickName.
        setFragmentResultListener("requestRelation") { _, bundle ->
            onRequestRelation(bundle)
        }
    }

    suspend fun requestDetail() {
        val params = hashMapOf(
            "mainUserId" to UserRepository.getUser()?.uid, "familyUserId" to familyUserId
        )
        // With this cache mode the request falls back to a cached response when the network call
        // fails, so the screen can show stale data offline.
        val json = getRequest(
            "/family/getFmBasic", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(wrapResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        // The body arrives as a raw JSON string and is parsed with Gson into RelativeDetail.
        val request = getGson().fromJson(json, RelativeDetail::class.java)
        relativeDetail = request
        ImageKit.with(this).load(request.avatar)
            .into(binding.relativeAvatar)
        binding.relationship.text = request.relation
        entrances.find { it.name == R.string.wearing_status }?.apply {
            extraInfo = request.getWearStateStr()
        }
        entrances.find { it.name == R.string.check_foot_print }?.apply {
            enable = request.deviceInfo != null
        }
        // Device entries need both a device record and online == 1; for example, a device record
        // with online 0 disables device detail, alert reminder and device settings.
        val deviceOnline = (request.deviceInfo != null) && request.online == 1
        entrances.find { it.name == R.string.device_detail }?.apply {
            enable = deviceOnline
        }
        entrances.find { it.name == R.string.alert_reminder }?.apply {
            enable = deviceOnline
        }
        entrances.find { it.name == R.string.device_setting }?.apply {
            enable = deviceOnline
            extraInfo = request.deviceInfo?.modelAliasName
        }
        entrances.find { it.name == R.string.pay_attention_to }?.apply {
            toggleState = request.isFollow == 1
        }
        entrances.find { it.name == R.string.auto_push_care_msg }?.apply {
            toggleState = request.careSwitch == 1
        }
        // The entries were changed in place above, so a full rebind is needed for the rows to show
        // the new text, enabled state and toggle state; setupFunctionList must have run before
        // this point.
        binding.relativeFunctions.bindingAdapter.notifyDataSetChanged()
    }

    override fun initListeners() {
        binding.relationLayout.setOnClickListener {
            startActivity(
                RelationAliasFragment::class.java, bundleOf("arg1" to relativeDetail?.relation)
            )
        }
        // getModel() returns the entry of the clicked row.
        binding.relativeFunctions.bindingAdapter.onClick(R.id.complexEntranceLayout) {
            onEntranceClick(
                getModel()
            )
        }
        binding.cancelBinding.setOnClickListener {
            // The confirm listener gets this fragment so that confirming can act on it; the dialog
            // has no arguments and takes its message through a property.
            val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.message = getResString(R.string.confirm_unbind_relative)
            dialog.confirmListener = UnbindConfirmListener(this)
            dialog.show(parentFragmentManager, null)
        }
    }

    private fun onBindEntrance(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemRvComplexEntranceBinding>()
        val item = holder.getModel<RelativeDetailEntrance>()
        binding.functionTitle.setText(item.name)
        binding.functionTitle.setDrawables(item.icon)
        binding.functionDesc.isVisible = !item.extraInfo.isNullOrEmpty()
        binding.functionDesc.text = item.extraInfo
        binding.functionToggle.isVisible = item.hasToggle
        // Removing the listener before setting isChecked stops this programmatic change, made on
        // every bind and rebind, from counting as a user toggle and posting an update.
        binding.functionToggle.setOnCheckedChangeListener(null)
        binding.functionToggle.isChecked = item.toggleState
        binding.functionToggle.setOnCheckedChangeListener { _, isChecked ->
            onEntryToggled(holder.modelPosition, isChecked)
        }
        binding.functionRightArrow.isVisible = item.hasSubMenu
        binding.complexEntranceLayout.isEnabled = item.enable
        // Disabled rows are dimmed to half opacity and also ignore clicks.
        binding.complexEntranceLayout.alpha = if (item.enable) 1.0f else 0.5f
    }

    private fun onRequestRelation(bundle: Bundle) {
        val newRelation = bundle.getString("arg1")
        // A null or empty relation is ignored, so no update is sent.
        if (!newRelation.isNullOrEmpty()) {
            lifecycleScope.launchX {
                updateNickName(newRelation)
            }
        }
    }

    /**
     * 开关开启或关闭
     *
     * @param index 开关index
     * @param checked 开关状态
     */
    fun onEntryToggled(index: Int, checked: Boolean) {
        // Only the two toggle entries act here; a change on any other entry is ignored.
        when (entrances[index].name) {
            R.string.pay_attention_to -> {
                updateFollow(checked)
            }

            R.string.auto_push_care_msg -> {
                updateCareMessage(checked)
            }
        }
    }

    /**
     * 亲情关怀开关
     *
     * @param enable 开关状态
     */
    fun updateCareMessage(enable: Boolean) {
        // If no record is loaded, or it has no care times, these fixed defaults are sent with the
        // switch.
        val careStartTime = relativeDetail?.careStartTime ?: "1800"
        val careEndTime = relativeDetail?.careEndTime ?: "2100"
        // The request runs inside lambdas that call showLoadingRes before and hideLoading after;
        // requestDetail then reloads the record, so the toggle state comes back from the server.
        lifecycleScope.execute({
            postRequest(
                "/family/updateFmRelation", hashMapOf(
                    "mainUserId" to UserRepository.getUser()?.uid,
                    "familyUserId" to familyUserId,
                    "careSwitch" to if (enable) 1 else 0,
                    "careStartTime" to careStartTime,
                    "careEndTime" to careEndTime
                ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            requestDetail()
        }, null, { showLoadingRes(R.string.operating) }, { hideLoading() })
    }

    /**
     * 关注亲人
     *
     * @param enable 关注状态
     */
    fun updateFollow(enable: Boolean) {
        // Sends only the follow flag as 1 or 0, then reloads the record so toggleState matches the
        // server.
        lifecycleScope.execute({
            postRequest(
                "/family/updateFmRelation", hashMapOf(
                    "mainUserId" to UserRepository.getUser()?.uid,
                    "familyUserId" to familyUserId,
                    "isFollow" to if (enable) 1 else 0
                ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            requestDetail()
        }, null, { showLoadingRes(R.string.operating) }, { hideLoading() })
    }

    private fun onEntranceClick(entrance: RelativeDetailEntrance) {
        // Every destination that takes a bundle receives the relative's id under "arg1".
        val bundle = bundleOf("arg1" to familyUserId)
        // The wearing status and special attention entries have no branch, so clicking them does
        // nothing.
        when (entrance.name) {
            R.string.relative_data -> {
                startActivity(FamilyInfoFragment::class.java, bundle)
            }

            R.string.device_detail -> {
                // Built without arguments; the model and feature description are set as properties
                // from the cached device record and may be null if no record has loaded.
                val dialog = DeviceDetailFragment::class.java.getDeclaredConstructor().newInstance()
                dialog.arguments = null
                dialog.model = relativeDetail?.deviceInfo?.deviceModel
                dialog.functions = relativeDetail?.deviceInfo?.deviceIntroduce
                dialog.show(parentFragmentManager, null)
            }

            R.string.alert_reminder -> {
                openAlertReminder()
            }

            R.string.device_setting -> {
                openDeviceSettings()
            }

            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), familyUserId)
            }

            R.string.auto_push_care_msg -> {
                startActivity(CareMessageFragment::class.java, bundle)
            }
        }
    }

    /**
     * 打开关怀提查页面
     *
     */
    fun openAlertReminder() {
        // Fails with an error message when there is no current device or it offers no extra
        // activity.
        DeviceManager.getDevice()?.getExtraActivity()?.let { alertClz ->
            startActivity(alertClz, bundleOf("arg1" to familyUserId))
        } ?: showError("未发现相关设置功能")
    }

    /**
     * 打开设备设置页面
     *
     */
    fun openDeviceSettings() {
        // Unlike the other pages, this one receives relativeDetail's uid rather than familyUserId,
        // which is null until the record has loaded.
        DeviceManager.getSettingsPageClass()?.let {
            val intent = Intent(requireContext(), it)
            intent.putExtra("arg1", relativeDetail?.uid)
            startActivity(intent)
        } ?: showError("未发现相关设置功能")
    }

    /**
     * Ends the link to this relative, refreshes the stored relative list and closes the page.
     */
    internal fun unbind() {
        // After the server confirms the unbind, this shows a success toast, refreshes the stored
        // relative list and then finishes the activity, in that order. The refresh happens before
        // finishing, so the refreshed list is in place when the page closes.
        lifecycleScope.execute({
            postRequest(
                "/family/unbind", hashMapOf(
                    "familyUserId" to familyUserId,
                    "mainUserId" to UserRepository.getUser()?.uid
                ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastHelper.showSuccessRes(R.string.unbind_success)
            Repository.updateRelative()
            requireActivity().finish()
        }, null, { showLoadingRes(R.string.operating) }, { hideLoading() })
    }

    suspend fun updateNickName(newName: String) {
        // The same text is sent as both nickName and relation, with orders fixed at 0;
        // requestDetail then reloads the record so the relationship label shows it.
        postRequest(
            "/family/updateFmRelation", hashMapOf(
                "nickName" to newName,
                "relation" to newName,
                "mainUserId" to UserRepository.getUser()?.uid,
                "orders" to 0,
                "familyUserId" to familyUserId
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        requestDetail()
    }

    private fun setupFunctionList() {
        // Registers one row layout for RelativeDetailEntrance, binds each row with onBindEntrance
        // and uses entrances as the models, so the in-place changes made in requestDetail reach
        // the rows on the next rebind.
        binding.relativeFunctions
            .divider(R.drawable.shape_layout_divider_with_padding).setup {
                addType<RelativeDetailEntrance>(R.layout.item_rv_complex_entrance)
                onBind { onBindEntrance(this) }
            }.models = entrances
    }
}
