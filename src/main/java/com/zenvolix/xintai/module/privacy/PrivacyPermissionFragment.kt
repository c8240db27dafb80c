package com.zenvolix.xintai.module.privacy

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.RelativeBind
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The privacy permission page of PrivacyPermissionActivity: system permissions, the data share
 * description, and the accounts that follow the user's data, each of which can be let go.
 */
@OptIn(ExperimentalStdlibApi::class)
class PrivacyPermissionFragment : CommonFragment() {

    /** One row per account that follows the user: avatar and the first name it has. */
    class RelativeBindAdapter(context: Context) : ListAdapter<RelativeBind>(context, mutableListOf()) {
        override fun setViewLayout(type: Int): Int = R.layout.item_rv_privacy_relative_bind

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: RelativeBind) {
            ImageKit.loadOssUrl(ImageKit.with(holder.containerView), entity.avatar)
                .placeholder(R.mipmap.img_default_avatar)
                .error(R.mipmap.img_default_avatar)
                .into(holder.containerView.findViewById<ImageView>(R.id.bindAvatar))
            holder.containerView.findViewById<TextView>(R.id.bindName).text =
                entity.userName ?: entity.nickName ?: entity.relation ?: ""
        }
    }

    private lateinit var adapter: RelativeBindAdapter

    override fun setViewLayout(): Int = R.layout.fragment_privacy_permission

    override fun initialize() {
        setAppBarTitle(R.string.privacy_permission)
        adapter = RelativeBindAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.relativeBindList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.relativeBindList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.systemPermission).setOnClickListener {
            start(SystemPermissionFragment())
        }
        requireView().findViewById<TextView>(R.id.dataShareDesc).setOnClickListener {
            start(DataShareDescFragment())
        }
        // A tap only asks; the follow is ended after the user confirms.
        adapter.setOnItemClickBlock { _, position, _ ->
            val bind = adapter.getItem(position)
            newAlertDialog(R.string.unbind, { unbind(bind) })
        }
    }

    /** Loaded again on every return, so a change made on another page shows. */
    override fun onSupportVisible() {
        super.onSupportVisible()
        runTask(this, { loadBinds() })
    }

    private suspend fun loadBinds() {
        val result = getRequest(
            "/family/selectMainUserList",
            hashMapOf("uid" to UserRepository.getUser()?.uid),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<RelativeBind>(typeOf<RelativeBind>().javaType)).await()
        adapter.setData(result.toMutableList())
    }

    private fun unbind(bind: RelativeBind) {
        runTask(this, {
            postRequest(
                "/family/unbind",
                hashMapOf("familyUserId" to UserRepository.getUser()?.uid, "mainUserId" to bind.familyUserId, "type" to 2),
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastHelper.showSuccessRes(R.string.unbind_success)
            loadBinds()
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }
}
