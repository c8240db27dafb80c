/*
 * Shows the current user's authorization state for a health data link and lets them start or
 * cancel that authorization. doExtra runs checkAuthStatus on first load, and onResume runs it
 * again once fragmentLoaded is set. checkAuthStatus fills ScopeAdapter with per-scope entries and
 * sets the description, commit button and cancel button from the returned status. The commit
 * button calls getAuthorizationUrl, which opens the URL in a web page, saves it on the host
 * activity and sets urlLoaded. After that, a status check whose status is not 1 shows a result
 * dialog instead of setting fragmentLoaded.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.HealthKitAuthStatus
import com.zenvolix.xintai.entity.ScopeContent
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import java.lang.ref.WeakReference
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class HuaweiHealthKitAuthFragment : CommonFragment() {

    companion object {
        /**
         * Reuses the generic entrance row layout with icon and arrow hidden, so each row shows
         * only a scope name and its state.
         */
        class ScopeAdapter(context: Context) : ListAdapter<ScopeContent>(context, null) {

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ScopeContent) {
                val root = holder.containerView
                UIKit.gone(root.findViewById<ImageView>(R.id.entranceIcon))
                root.findViewById<TextView>(R.id.entranceName).text = entity.scopeName

                // Only status 1 counts as authorized; 0 or any other value shows the unauthorized
                // text in the text_3 color.
                val hasAuthorize = entity.status == 1
                root.findViewById<TextView>(R.id.entranceDesc).setText(if (hasAuthorize) R.string.be_authorized else R.string.unauthorized)
                root.findViewById<TextView>(R.id.entranceDesc).setTextColor(ResKit.forAttrColor(context, if (hasAuthorize) R.attr.label_normal else R.attr.text_3))
                UIKit.gone(root.findViewById<ImageView>(R.id.entranceArrow))
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_function_entrance
            }
        }
    }

    /**
     * The lazy cast throws ClassCastException on first use if the fragment is hosted by any other
     * activity.
     */
    private val aty: HuaweiHealthKitAuthActivity by lazy { supportActivity as HuaweiHealthKitAuthActivity }
    /**
     * Set only at the end of a successful status check where no result dialog is shown; until then
     * onResume does not refresh.
     */
    private var fragmentLoaded = false
    /**
     * Set once an authorization URL has been opened and never cleared, so every later status check
     * with a status other than 1 may open the result dialog.
     */
    private var urlLoaded = false
    /**
     * Held weakly so a dismissed dialog can be collected; checkAuthStatus uses it to avoid
     * stacking a second dialog on a visible one.
     */
    private var dialogWeakReference: WeakReference<HuaweiHealthKitAuthResultDialogFragment>? = null
    /**
     * Created in initialize, which must run before any status check calls setData on it.
     */
    private lateinit var adapter: ScopeAdapter

    override fun initialize() {
        adapter = ScopeAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.scopeList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.scopeList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        requireView().findViewById<TextView>(R.id.checkDesc).setOnClickListener { start(HuaweiHealthKitExplainFragment()) }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener { getAuthorizationUrl() }
        requireView().findViewById<TextView>(R.id.cancelAuthorize).setOnClickListener {
            newAlertDialog(
                R.string.tip_cancel_huawei_auth,
                confirm = HuaweiHealthKitAuthFragmentBindEventClosure4x1(this),
                noRes = R.string.do_not_cancel,
                yesRes = R.string.determine
            )
        }
    }

    override fun doExtra() {
        checkAuthStatus()
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume because doExtra already starts a check, and skips resumes while
        // fragmentLoaded is still false.
        if (fragmentLoaded) {
            checkAuthStatus()
        }
    }

    private fun getAuthorizationUrl() {
        runTask({
            // With no logged-in user the task ends at once, so no URL is opened and urlLoaded
            // stays false.
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            val params = hashMapOf<String, Any?>("uid" to uid)
            // If the network request fails, the cache mode falls back to a cached URL.
            val url = getRequest("/huawei-healthKit/getAuthorizationUrl", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // The URL is stored on the activity so the result dialog can be given the same URL
            // later.
            aty.authUrl = url
            ShowWebActivity.showHuaweiAuthorization(supportActivity, url)
            // Set only after the page has been launched; the next status check then decides
            // whether to show the result dialog.
            urlLoaded = true
        }, onError = null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    internal fun cancelAuthorization() {
        runTask({
            // Without a user the task returns early and shows no toast.
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            val params = hashMapOf<String, Any?>("uid" to uid)
            val result = getRequest("/huawei-healthKit/cancelAuthorization", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
            // A false result leaves the screen open; a true result closes the whole host activity.
            if (result.not()) {
                showErrorToast(R.string.operate_failure)
            } else {
                showIconToast(R.string.operate_success, R.drawable.ic_done)
                aty.finish()
            }
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun checkAuthStatus() {
        runTask({
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            val params = hashMapOf<String, Any?>("uid" to uid)
            // tryAwait yields null instead of throwing when the request or parsing fails, which
            // leads to the status == null branch below.
            val status = getRequest("/huawei-healthKit/getAuthorizeStatusV2", params)
                .toParser(ResultBodyDataParser<HealthKitAuthStatus>(typeOf<HealthKitAuthStatus>().javaType)).tryAwait()
            val scopeList = status?.scopeList?.toMutableList()
            // Sorting is applied only when there are at least two entries.
            if (scopeList != null && scopeList.size > 1) {
                scopeList.sortWith(HuaweiHealthKitAuthFragmentCheckAuthStatusInvokeSuspendInlinedSortByDescendingClosure1x1())
            }
            // Runs before the branches, so a failed request (null list) also empties the adapter.
            adapter.setData(scopeList)
            // Failure state: list hidden, commit enabled as the authorize action, cancel hidden,
            // plus a toast. lastAuthorizeHealthKitResult is left unchanged here.
            if (status == null) {
                UIKit.gone(requireView().findViewById<RecyclerView>(R.id.scopeList))
                requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.data_type_desc)
                requireView().findViewById<TextView>(R.id.commit).isEnabled = true
                UIKit.invisible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                requireView().findViewById<TextView>(R.id.commit).setText(R.string.to_authorized)
                ToastKit.show(R.string.read_authorized_status_failed)
            } else if (status.status == 6) {
                requireView().findViewById<RecyclerView>(R.id.scopeList).visibility = if (scopeList.isNullOrEmpty()) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.turn_on_health_kit_switch)
                requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                UIKit.invisible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                requireView().findViewById<TextView>(R.id.commit).setText(R.string.to_authorized)
            } else if (status.status == 7) {
                requireView().findViewById<RecyclerView>(R.id.scopeList).visibility = if (scopeList.isNullOrEmpty()) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.should_use_huawei_health)
                requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                UIKit.invisible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                requireView().findViewById<TextView>(R.id.commit).setText(R.string.to_authorized)
            } else {
                // At least one scope must be non-zero to count as authorized. For example, [0, 0]
                // falls through to the unauthorized branch and stores false.
                if (!scopeList.isNullOrEmpty() && scopeList.any { state -> state.status != 0 }) {
                    // For example, [1, 1] disables commit because nothing is left to grant, while
                    // [1, 0] keeps commit enabled to request the rest. Both keep cancel visible
                    // and store true.
                    if (scopeList.all { state -> state.status == 1 }) {
                        UIKit.visible(requireView().findViewById<RecyclerView>(R.id.scopeList))
                        requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.data_authorize_situation)
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                        UIKit.visible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                        requireView().findViewById<TextView>(R.id.commit).setText(R.string.authorize_for_more_data)
                        AppConfigMMKV.lastAuthorizeHealthKitResult = true
                    } else {
                        UIKit.visible(requireView().findViewById<RecyclerView>(R.id.scopeList))
                        requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.data_authorize_situation)
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = true
                        UIKit.visible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                        requireView().findViewById<TextView>(R.id.commit).setText(R.string.authorize_for_more_data)
                        AppConfigMMKV.lastAuthorizeHealthKitResult = true
                    }
                } else {
                    UIKit.gone(requireView().findViewById<RecyclerView>(R.id.scopeList))
                    requireView().findViewById<TextView>(R.id.dataDesc).setText(R.string.data_type_desc)
                    requireView().findViewById<TextView>(R.id.commit).isEnabled = true
                    UIKit.invisible(requireView().findViewById<TextView>(R.id.cancelAuthorize))
                    requireView().findViewById<TextView>(R.id.commit).setText(R.string.to_authorized)
                    AppConfigMMKV.lastAuthorizeHealthKitResult = false
                }
            }
            // A status of 1, or a null status, goes the other way: since null != 1 is true, a
            // failed check after a URL was opened still tries to show the dialog.
            if (urlLoaded && status?.status != 1) {
                // A new dialog is shown if the old one was collected, is detached or is not
                // visible, so repeated resumes do not stack dialogs.
                if (dialogWeakReference?.get() == null || dialogWeakReference?.get()?.isDetached == true || dialogWeakReference?.get()?.isVisible == false) {
                    val dialog = HuaweiHealthKitAuthResultDialogFragment.show(parentFragmentManager, aty.authUrl)
                    dialogWeakReference = WeakReference(dialog)
                }
            } else {
                // Reached on the first normal load, or when urlLoaded is set and the status is 1;
                // this is what enables refreshes in onResume.
                fragmentLoaded = true
            }
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_huawei_health_kit_auth
    }
}
