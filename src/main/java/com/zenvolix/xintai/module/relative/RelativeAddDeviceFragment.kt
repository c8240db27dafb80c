/*
 * A fragment that lets the user add a person to care for by typing or scanning a device IMEI and
 * choosing a relation note, then looks up the device model on the server before binding. The scan
 * result and a tapped relation chip only fill the two text fields. The next-step button checks
 * both fields and runs queryDeviceModel with a loading indicator. That query fetches the device
 * info and then the list of models for the IMEI. One model goes straight to bindDeviceModel, while
 * several open a picker dialog whose choice goes to the same method.
 */
package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.module.h5.ShowWebActivity
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.camera.ScanActivity
import com.zenvolix.xintai.dialog.DeviceTypeDialog
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.zenvolix.xintai.databinding.ItemRvRelationshipBinding
import app.ui.binding.RelativeAddBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import rxhttp.toAwait

/**
 * 通过IMEI添加关爱对象
 */
class RelativeAddDeviceFragment : BaseBindingFragment<RelativeAddBinding>() {

    private val scanLauncher: ActivityResultLauncher<Intent>

    /**
     * Result launchers must be registered before the fragment reaches the created state, so
     * registration happens at construction rather than in initViews.
     */
    init {
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            doScanResult(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeAddBinding {
        return RelativeAddBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.add_by_device_id)
        // The chip list shows the shared RelativeHomeActivity.relations strings, so any change to
        // that list shows up here.
        binding.aliasList.setup {
            handleBindingItem()
        }.models = RelativeHomeActivity.relations
    }

    override fun initListeners() {
        binding.imeiLayout.setEndIconOnClickListener(this::doStart)
        binding.nextStep.setOnClickListener {
            val imei = binding.imeiText.text?.toString()
            val rel = binding.relationText.text?.toString()
            // Only null or empty text is rejected; text made only of whitespace still passes and
            // is sent as the IMEI.
            if (imei.isNullOrEmpty() || rel.isNullOrEmpty()) {
                ToastHelper.showError("请填入IMEI与备注")
            } else {
                // The first lambda runs the suspend query in the fragment's lifecycle scope, and
                // the last two lambdas show and hide the operating indicator.
                lifecycleScope.execute(
                    { queryDeviceModel(imei, rel) },
                    null,
                    { showLoadingRes(StringResIds.operating) },
                    { hideLoading() }
                )
            }
        }
        binding.bindWithMobile.setOnClickListener {
            RelativeAddPhoneActivity.start(requireContext())
            // The host activity is closed after the phone-number flow starts, so going back does
            // not return to this screen.
            requireActivity().finish()
        }
        binding.getHelpTips.setOnClickListener {
            ShowWebActivity.showHelpCenter(requireContext())
        }
    }

    private fun doStart(view: View?) {
        scanLauncher.launch(Intent(requireContext(), ScanActivity::class.java))
    }

    private fun doScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing result intent or extra becomes an empty string, which clears any IMEI already
        // typed.
        val uuid: String = result.data?.getStringExtra("arg1") ?: ""
        binding.imeiText.setText(uuid)
    }

    // region Alias List

    private fun BindingAdapter.handleBindingItem() {
        addType<String>(LayoutIds.item_rv_relationship)

        onBind {
            // The item view binding is created once per view holder and cached in viewBinding, so
            // later binds reuse it.
            val aliasBind = if (viewBinding == null) {
                val r = ItemRvRelationshipBinding.bind(itemView)
                viewBinding = r
                r
            } else {
                viewBinding as ItemRvRelationshipBinding
            }
            aliasBind.relationCalling.text = getModel<String>()
        }

        onClick(ViewIds.relationCalling) {
            // Tapping a chip copies its string into the relation field, replacing what the user
            // typed.
            binding.relationText.setText(getModel<CharSequence>())
        }
    }

    // endregion

    private fun bindDeviceModel(imei: String, duid: String?, rel: String) {
        // Both a null and an empty duid stop here with an error toast, so BindRelativeFragment
        // never gets an empty model id.
        if (duid.isNullOrEmpty()) {
            ToastHelper.showError("未知的设备型号")
            return
        }
        BindRelativeFragment.start(
            this@RelativeAddDeviceFragment,
            imei,
            duid,
            rel
        )
    }

    // 检查设备型号
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun queryDeviceModel(imei: String, rel: String) {
        // With this cache mode, a failed network request falls back to any cached response.
        val modelReq = getRequest(
            "/device/getInfoByUuid", hashMapOf(
                "uuid" to imei
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        // The parsed info is discarded. If this call throws, the list request below is never made.
        modelReq.toAwait(
            wrapResultBodyDataParser<DeviceModelInfo>(
                typeOf<DeviceModelInfo>().javaType
            )
        ).await()
        
        // 如果列表只有一个，就直接绑定
        // 如果有多个就选择绑定
        val listReq = getRequest(
            "/device/getDeviceListByUuid", hashMapOf(
                "uuid" to imei
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        val modelList = listReq.toAwait(
            ResultBodyArrayParser<DeviceModelInfo>(
                typeOf<DeviceModelInfo>().javaType
            )
        ).await()

        // An empty list means no supported model was found, and nothing is bound.
        if (modelList.isEmpty()) {
            ToastHelper.showErrorRes(StringResIds.sorry_model_is_not_supported)
            return
        }

        // For example, a list of one model binds at once with that model's duid, while a list of
        // three opens the dialog.
        if (modelList.size == 1) {
            val item = modelList.first()
            bindDeviceModel(imei, item.deviceModelDuid, rel)
        } else {
            val typeDialog = DeviceTypeDialog()
            typeDialog.arguments = null
            typeDialog.items = modelList
            typeDialog.onItemClick = {
                // A null selection from the dialog is ignored and nothing is bound. Dialog items
                // are bound by their model duid, as in the single-match path.
                if (it != null) bindDeviceModel(imei, (it as DeviceModelInfo).deviceModelDuid, rel)
            }
            // The dialog is shown through the parent fragment manager with no tag.
            typeDialog.showDialog(parentFragmentManager, null)
        }
    }
}
