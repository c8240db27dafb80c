package com.zenvolix.xintai.module.relative

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.RelativeRelationship
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.LmAppBar
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Sets what a relative (arg1, the family user id; arg2, the relative's nickname) is to the user:
 * typed, or picked from the preset relations. Saving reports RESULT_OK to the caller and goes
 * back.
 */
class SetRelativeRelationFragment : CommonFragment() {

    companion object {
        /** The preset relations, one row each, in the order RelativeHomeActivity.relations gives. */
        class RelationshipAdapter(context: Context) : ListAdapter<RelativeRelationship>(
            context, RelativeHomeActivity.relations.map { RelativeRelationship(it) }
        ) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_relationship

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: RelativeRelationship) {
                holder.containerView.findViewById<TextView>(R.id.relationCalling).text = entity.relationShip
            }
        }
    }

    private val familyUserId by lazy { arguments?.getString("arg1") }

    private val nickName by lazy { arguments?.getString("arg2") }

    private lateinit var adapter: RelationshipAdapter

    override fun setViewLayout(): Int = R.layout.fragment_relative_label_select

    override fun initialize() {
        requireView().findViewById<LmAppBar>(R.id.lmAppBar).setTitle(R.string.set_relation_alias)
        requireView().findViewById<EditText>(R.id.relationShipEditText).hint = nickName
        adapter = RelationshipAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.aliasList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<LmAppBar>(R.id.lmAppBar).onAppBackIconClick { pop() }
        adapter.setOnItemClickBlock { _, position, _ ->
            requireView().findViewById<EditText>(R.id.relationShipEditText).setText(adapter.getItem(position).relationShip)
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            val relation = requireView().findViewById<EditText>(R.id.relationShipEditText).text.toString()
            if (relation.isEmpty()) {
                ToastKit.show(R.string.hint_plz_input)
            } else {
                updateRelation(relation)
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateRelation(relation: String) {
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            postRequest(
                "/family/updateFmRelation",
                hashMapOf("familyUserId" to familyUserId, "mainUserId" to user.uid, "relation" to relation)
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }
}
