/*
 * Shows the user's Huawei Health Kit authorization state per data scope and lets them read a
 * notice, start authorization in a web page, or cancel it. Each onResume fetches the status,
 * refills scopeList sorted by StatusDescComparator, refreshes the list adapter and picks one of
 * several button and description states. The commit button fetches an authorization URL, opens it
 * in WebViewActivity and hands ReloadAuthAction to onFinally. Returning from the web page triggers
 * onResume again, so the status is reloaded.
 */
package com.zenvolix.xintai.module.hwHealthKit

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import app.support.CommonActivity
import app.ui.binding.HwHealthKitAuthBinding
import com.zenvolix.xintai.databinding.ItemRvMineFunBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.HealthKitAuthStatus
import com.zenvolix.xintai.entity.ScopeContent
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.click
import com.zenvolix.xintai.tools.gone
import com.zenvolix.xintai.tools.hide
import com.zenvolix.xintai.tools.invisible
import com.zenvolix.xintai.tools.show
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class HwHealthKitAuthActivity : CommonActivity<HwHealthKitAuthBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HwHealthKitAuthActivity::class.java))
        }
    }

    /**
     * Written only by the commit request and passed straight to WebViewActivity; it stays empty
     * until a request succeeds.
     */
    private var authUrl = ""
    /**
     * Rows for the scope list; onResume clears and refills it on every load, and the adapter is
     * then told to redraw.
     */
    private val scopeList = mutableListOf<ScopeContent>()

    override fun initData() {
        // Builds a six-point notice and shows it in a dialog that has only a confirm button.
        binding.checkDesc.click {
            val message = buildString {
                appendLine("1. 当前仅支持同步华为health kit数据。")
                appendLine("2. 仅支持授权后产生的数据同步，授权前的数据将不会同步到“心泰健康”。")
                appendLine("3. 数据同步后无法撤回。")
                appendLine("4. 数据导入后，您的健康数据展示会发生变动，但历史周报、排行榜不会重新计算。")
                appendLine("5. 如您遇到授权失败问题，请重新授权数据，必须“全选”允许授权所有数据，才能保证数据成功同步。")
                appendLine("6. 数据覆盖，当您在心泰健康上绑定设备后，绑定设备上传数据，将会覆盖掉health kit数据。")
            }
            // The dialog is built through its no-argument constructor, and its fields are set
            // before show.
            ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
                arguments = null
                this.message = message
                showCancel = false
                confirmText = ResourceUtils.getString(R.string.i_know)
            }.show(supportFragmentManager, null)
        }

        // onStart shows a progress dialog. The request sends the current uid, which is null when
        // no user is stored, and uses a cache mode that reads the cache if the network call fails.
        binding.commit.click {
            execute(lifecycleScope, block = {
                authUrl = "/huawei-healthKit/getAuthorizationUrl"
                    .getRequest(
                        hashMapOf("uid" to UserRepository.getUser()?.uid),
                        false,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                    .toAwait(wrapResultBodyDataParser<String>(typeOf<String>().javaType))
                    .await()

                WebViewActivity.openPage(
                    this@HwHealthKitAuthActivity,
                    authUrl
                )
            }, null, onStart = {
                showProgressDialogRes(R.string.operating)
            }, onFinally = ReloadAuthAction(this@HwHealthKitAuthActivity))
        }

        // Asks for confirmation first; only the confirm button runs AuthorizeAction.
        binding.cancelAuthorize.click {
            ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
                arguments = null
                message = ResourceUtils.getString(R.string.tip_cancel_huawei_auth)
                confirmListener = AuthorizeAction(this@HwHealthKitAuthActivity)
            }.show(supportFragmentManager, null)
        }
    }

    override fun initContent() {
        // Each ScopeContent binds to an item_rv_mine_fun row with its icon and arrow hidden, so
        // only the scope name and its authorization label remain.
        binding.scopeList.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<ScopeContent>(R.layout.item_rv_mine_fun)
            onBind {
                val model = getModel<ScopeContent>()
                with(getBinding<ItemRvMineFunBinding>()) {
                    title.text = model.scopeName
                    icon.gone()
                    // Only status 1 counts as authorized; every other value, including 0, shows
                    // the unauthorized label in the secondary color.
                    if (model.status == 1) {
                        subtitle.text = "已授权"
                        subtitle.setTextColor(ResourceUtils.getColor(R.color.label_normal))
                    } else {
                        subtitle.text = "未授权"
                        subtitle.setTextColor(ResourceUtils.getColor(R.color.text_3))
                    }
                    arrow.gone()
                }
            }
        }.models = scopeList
    }

    override fun createBinding(): HwHealthKitAuthBinding = HwHealthKitAuthBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // The loading view appears only when scopeList is empty, on the first load or after an
        // empty result, so a later refresh keeps the old rows on screen. tryAwait gives null on
        // failure; sorted then becomes empty and the old rows are cleared.
        execute(lifecycleScope, block = {
            if (scopeList.isEmpty()) {
                binding.pageStateLayout.showLoading()
            }
            val status = "/huawei-healthKit/getAuthorizeStatusV2"
                .getRequest(
                    hashMapOf("uid" to UserRepository.getUser()?.uid)
                )
                .toAwait(
                    wrapResultBodyDataParser<HealthKitAuthStatus>(
                        typeOf<HealthKitAuthStatus>().javaType
                    )
                )
                .tryAwait()

            val sorted = status?.scopeList?.sortedWith(StatusDescComparator()) ?: emptyList()
            scopeList.clear()
            scopeList.addAll(sorted)
            binding.scopeList.bindingAdapter.notifyDataSetChanged()

            when {
                // A failed read falls back to the not-yet-authorized layout, enables commit so the
                // user can retry authorization, and shows an error toast.
                status == null -> {
                    binding.scopeList.hide()
                    binding.dataDesc.setText(R.string.data_type_desc)
                    binding.commit.isEnabled = true
                    binding.cancelAuthorize.invisible()
                    binding.commit.setText(R.string.to_authorized)
                    ToastHelper.showErrorRes(R.string.read_authorized_status_failed)
                }

                // Codes 6 and 7 are checked before the scope statuses, so they win even when
                // scopes are authorized. Both disable commit and hide cancel, and differ only in
                // the description text.
                status.status == 6 -> {
                    binding.scopeList.isVisible = sorted.isNotEmpty()
                    binding.dataDesc.setText(R.string.turn_on_health_kit_switch)
                    binding.commit.isEnabled = false
                    binding.cancelAuthorize.invisible()
                    binding.commit.setText(R.string.to_authorized)
                }

                status.status == 7 -> {
                    binding.scopeList.isVisible = sorted.isNotEmpty()
                    binding.dataDesc.setText(R.string.should_use_huawei_health)
                    binding.commit.isEnabled = false
                    binding.cancelAuthorize.invisible()
                    binding.commit.setText(R.string.to_authorized)
                }

                // at least one scope is already authorized
                sorted.isNotEmpty() && sorted.any { it.status != 0 } -> {
                    // The branch is entered when any scope status is not 0, but this check needs
                    // every status to be 1. For example, [1, 1] disables commit, while [1, 0] or
                    // [2] leaves commit enabled for more scopes; cancel shows in both cases.
                    if (sorted.all { it.status == 1 }) {
                        binding.scopeList.show()
                        binding.dataDesc.setText(R.string.data_authorize_situation)
                        binding.commit.isEnabled = false
                        binding.cancelAuthorize.show()
                        binding.commit.setText(R.string.authorize_for_more_data)
                    } else {
                        binding.scopeList.show()
                        binding.dataDesc.setText(R.string.data_authorize_situation)
                        binding.commit.isEnabled = true
                        binding.cancelAuthorize.show()
                        binding.commit.setText(R.string.authorize_for_more_data)
                    }
                }

                else -> {
                    // Reached when the list is empty or every scope has status 0: the list is
                    // hidden and the first-time authorization layout appears.
                    binding.scopeList.hide()
                    binding.dataDesc.setText(R.string.data_type_desc)
                    binding.commit.isEnabled = true
                    binding.cancelAuthorize.invisible()
                    binding.commit.setText(R.string.to_authorized)
                }
            }
            binding.pageStateLayout.showContent()
        }, null, onStart = {}, onFinally = {})
    }
}
