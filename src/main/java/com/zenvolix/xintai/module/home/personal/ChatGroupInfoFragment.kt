/*
 * Shows a group chat's name, pin state and member list inside the hosting MiniChatActivity, and
 * lets the user rename or pin the group through POST requests. initialize fills the views from the
 * activity's shared group object, bindEvent wires the click handlers, and doExtra loads the
 * members either from the activity's groupMemberList or with a GET request. A pin change writes
 * isTop into the shared group once the request succeeds. A new name stays only in the TextView
 * until onDestroyView compares it with group.name and reports the outcome to the caller.
 */
package com.zenvolix.xintai.module.home.personal

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GroupMemberInfo
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newInputDialog
import com.zenvolix.xintai.view.AvatarView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ChatGroupInfoFragment : CommonFragment() {
    /**
     * The cast runs on first use and throws ClassCastException if the fragment sits in any other
     * activity type.
     */
    private val chatActivity: MiniChatActivity by lazy { supportActivity as MiniChatActivity }
    override fun initialize() {
        setAppBarTitle(R.string.chat_group_detail_info)
        // relateAdapter is lateinit, so it must be assigned here before doExtra calls setData on
        // it.
        relateAdapter = MemberAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.relationRecyclerView).adapter = relateAdapter
        requireView().findViewById<TextView>(R.id.groupName).text = chatActivity.group.name
        // isTop is stored as an Int, and only the value 1 shows the switch as pinned.
        requireView().findViewById<SwitchMaterial>(R.id.isTopToggle).isChecked = chatActivity.group.isTop == 1
    }

    private lateinit var relateAdapter: MemberAdapter
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<FrameLayout>(R.id.groupNameLayout).setOnClickListener {
            newInputDialog(
                R.string.set_group_chat_name,
                R.string.input_group_name,
                confirm = {
                    if (it.toString() == requireView().findViewById<TextView>(R.id.groupName).text) {
                        return@newInputDialog
                    } else {
                        runTask({
                            // The label is replaced only after await returns. A failed request
                            // leaves the old name on screen, so onDestroyView sees no change.
                            postRequest(
                                "/chat/group/update", hashMapOf(
                                    "duid" to chatActivity.group.groupId,
                                    "icon" to "",
                                    "imei" to chatActivity.group.imei,
                                    "name" to it.toString(),
                                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                            ToastKit.show(R.string.modify_success)
                            requireView().findViewById<TextView>(R.id.groupName).text = it.toString()
                        })
                    }
                },
                defContent = requireView().findViewById<TextView>(R.id.groupName).text.toString(),
            )
        }
        requireView().findViewById<SwitchMaterial>(R.id.isTopToggle).setOnClickListener {
            // The click listener runs after the switch has toggled, so isChecked is the state the
            // user just chose.
            topGroupOrNot(requireView().findViewById<SwitchMaterial>(R.id.isTopToggle).isChecked)
        }
    }

    override fun doExtra() {
        // An empty cached list triggers a fetch. The fetched list goes only to the adapter and is
        // not written back to chatActivity.groupMemberList.
        if (chatActivity.groupMemberList.isEmpty()) {
            getGroupMemberInfo()
        } else {
            relateAdapter.setData(chatActivity.groupMemberList)
        }
    }

    private fun getGroupMemberInfo() {
        runTask({
            val relationList: List<GroupMemberInfo> = getRequest(
                "/chat/group/user/list", hashMapOf(
                    "groupId" to chatActivity.group.groupId,
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<GroupMemberInfo>(typeOf<GroupMemberInfo>().javaType)).await()
            relateAdapter.setData(relationList)
        }, null, {
            this@ChatGroupInfoFragment.showProgressDialog(R.string.loading)
        }, {
            this@ChatGroupInfoFragment.dismissProgressDialog()
        })
    }

    companion object {
        class MemberAdapter(context: Context) : ListAdapter<GroupMemberInfo>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_avatar_name
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: GroupMemberInfo) {
                // A null or empty avatar falls back to the bundled default image instead of an OSS
                // load.
                if (entity.avatar.isNullOrEmpty()) {
                    holder.containerView.findViewById<AvatarView>(R.id.avatar).setImageResource(R.mipmap.img_default_avatar)
                } else {
                    ImageKit.loadOssUrl(ImageKit.with(context), entity.avatar).centerCrop()
                        .into(holder.containerView.findViewById<AvatarView>(R.id.avatar))
                }
                holder.containerView.findViewById<TextView>(R.id.name).text = entity.userName
            }

        }
    }

    private fun topGroupOrNot(isTop: Boolean) {
        // With no stored user, no request is sent and the switch is flipped back. For example, a
        // tap that turned it on resets it to off.
        val user = UserConfigMMKV.user ?: run {
            view?.findViewById<SwitchMaterial>(R.id.isTopToggle)?.isChecked = !isTop
            return
        }
        runTask({
            try {
                postRequest(
                    "/chat/group/top/one", hashMapOf(
                        "groupId" to chatActivity.group.groupId,
                        "istop" to if (isTop) 1 else 0,
                        "uid" to user.uid
                    ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // The shared group's isTop changes only after the request succeeds, so it always
                // matches the last confirmed server state.
                chatActivity.group.isTop = if (isTop) 1 else 0
            } catch (e: Throwable) {
                // On failure the switch returns to its previous position, and the exception is
                // rethrown so it still leaves the task.
                view?.findViewById<SwitchMaterial>(R.id.isTopToggle)?.isChecked = !isTop
                throw e
            }
        })
    }

    override fun setViewLayout(): Int = R.layout.fragment_chat_group_info

    override fun onDestroyView() {
        super.onDestroyView()
        // Hand the possibly renamed group name back to the caller
        if (requireView().findViewById<TextView>(R.id.groupName).text.toString() == chatActivity.group.name) {
            setFragmentResult(Activity.RESULT_CANCELED, null)
        } else {
            chatActivity.group.name = requireView().findViewById<TextView>(R.id.groupName).text.toString()
            setFragmentResult(Activity.RESULT_OK, bundleOf("arg1" to requireView().findViewById<TextView>(R.id.groupName).text.toString()))
        }
    }
}
