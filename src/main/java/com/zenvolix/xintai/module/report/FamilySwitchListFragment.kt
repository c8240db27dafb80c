/*
 * Loads the current user's related accounts from the server, shows them in a list, and returns the
 * tapped account's uid and display name to the previous fragment as a fragment result before
 * popping itself. initialize must run before bindEvent and doExtra, because it assigns the
 * lateinit adapter that both of them use. doExtra fills the adapter, and FamilyAdapter turns each
 * RelationVipEntity into a name line, a VIP status line and an avatar. The opt-in is needed
 * because the request parser gets its element type from typeOf(...).javaType.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.report

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.RelationVipEntity
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.AvatarView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilySwitchListFragment : CommonFragment() {

    companion object {

        /**
         * Joins an edition label and the vip label with no space between them. A null or unknown
         * id gives an empty string, so the status text then begins with a space.
         */
        private fun getVipTypeById(vipTypeId: Int?): String {
            return when (vipTypeId) {
                1 -> "${forString(R.string.family_edition)}${forString(R.string.vip)}"
                2 -> "${forString(R.string.majordomo_edition)}${forString(R.string.vip)}"
                3 -> "${forString(R.string.expert_edition)}${forString(R.string.vip)}"
                else -> ""
            }
        }

        /**
         * Fills the item_rv_relative layout with one RelationVipEntity per row. It is declared in
         * the companion, so it holds no reference to the fragment.
         */
        class FamilyAdapter(context: Context) : ListAdapter<RelationVipEntity>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_relative
            }

            /**
             * The name line falls back from userName to nickName only when userName is null; an
             * empty userName is still shown. The click handler in bindEvent also skips an empty
             * userName, so the two can differ.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: RelationVipEntity) {
                holder.containerView.findViewById<TextView>(R.id.relativeName).text =
                    if (entity.uid == UserConfigMMKV.user?.uid) forString(R.string.myself) else "${entity.userName ?: entity.nickName}(${entity.relation})"

                // vipState picks the wording: 0 means not opened, 1 means active until a date, 2
                // means expired, and any other value means uncertain.
                holder.containerView.findViewById<TextView>(R.id.relativeDesc).text = when (entity.vipState) {
                    0 -> forString(R.string.no_open_vip)
                    // With a null effectiveDate the date slot is left empty
                    // before the expire label.
                    1 -> "${getVipTypeById(entity.vipType)} ${
                            entity.effectiveDate?.let {
                                TimeKit.toPatternString(it, "yyyy-MM-dd")
                            } ?: ""
                    }${forString(R.string.expire)}"
                    // For example, vipType 3 with vipState 2 gives the expert edition label, the
                    // vip label, a space, and then the expired label.
                    2 -> "${getVipTypeById(entity.vipType)} ${forString(R.string.expired)}"
                    else -> forString(R.string.uncertainty)
                }

                // A null or empty avatar uses the bundled default image, so no load is attempted.
                // Otherwise the image is loaded by its OSS URL and center-cropped in avatar style.
                if (entity.avatar.isNullOrEmpty())
                    holder.containerView.findViewById<AvatarView>(R.id.relativeAvatar)
                        .setImageResource(R.mipmap.img_default_avatar)
                else
                    ImageKit.run {
                        with(context)
                            .loadOssUrl(entity.avatar)
                            .avatar()
                            .centerCrop()
                            .into(holder.containerView.findViewById<AvatarView>(R.id.relativeAvatar))
                    }
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_family_switch_list
    }

    /**
     * Reading this before initialize assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FamilyAdapter

    override fun initialize() {
        setAppBarTitle(R.string.switch_family)

        adapter = FamilyAdapter(supportActivity)

        requireView().findViewById<RecyclerView>(R.id.familyRecyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.familyRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // The result bundle carries the uid under "arg1" and a display name under "arg2". For
        // example, userName "" and nickName "Li" give "Li", and if both are empty the relation is
        // used.
        adapter.setOnItemClickBlock { _, position, _ ->
            val entity = adapter.getItem(position)
            // Display name: user name, then nick name, then relation
            setFragmentResult(-1, bundleOf("arg1" to entity.uid, "arg2" to
                    when {
                        !entity.userName.isNullOrEmpty() -> entity.userName
                        entity.nickName.isNotEmpty() -> entity.nickName
                        else -> entity.relation
                    }))
            // The result is set before popping, so the fragment underneath receives it when it
            // returns.
            pop()
        }
    }

    override fun doExtra() {
        runTask({
            // With no logged-in user, the block returns without a request and the list stays
            // empty.
            val user = UserConfigMMKV.user ?: return@runTask
            // Sends a GET for the user's uid with an empty parameter map. The cache mode tries the
            // network first and reads the cached response only if the request fails.
            getRequest("/vip/device/switch/friends/${user.uid}", HashMap<String, String>(), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyArrayParser<RelationVipEntity>(typeOf<RelationVipEntity>().javaType)).await().apply {
                adapter.setData(this)
            }
        })
    }

}
