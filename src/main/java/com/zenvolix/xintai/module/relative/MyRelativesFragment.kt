/*
 * Shows the signed-in user's associated relatives in a pull-to-refresh list and lets the user
 * associate new ones. Rows come from observing the local database's relative table. getRelatives
 * only triggers a refresh through Repository.updateRelative and switches the LoadService between
 * loading, empty, error and success views. bindEvent and doExtra use the lateinit loadService and
 * adapter, so they depend on initialize having assigned them first. Tapping a row opens the
 * personal detail screen for the user's own entry and a relative detail fragment for anyone else.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.database.Repository
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.personal.PersonalDetailActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.view.AvatarView
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyRelativesFragment : CommonFragment() {
    private lateinit var loadService: LoadService<Any>
    private lateinit var adapter: RelativeAdapter

    override fun setViewLayout(): Int = R.layout.fragment_my_relatives

    override fun initialize() {
        setAppBarTitle(R.string.associate_with_relative)
        // Registers the refresh layout with LoadSir, so later showCallback calls can swap its
        // content for the loading, empty or error views.
        loadService = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        adapter = RelativeAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.relativeList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.relativeList).adapter = adapter
        // Starts in the success state so the list shows at once; the database observer in
        // bindEvent supplies its rows.
        loadService.showSuccess()
    }

    override fun doExtra() {
        getRelatives()
    }

    private fun getRelatives() {
        // The fetched list only decides between the empty and success views, because the adapter
        // is filled by the database observer. onStart shows the loading view only when the adapter
        // holds no rows, so a pull-to-refresh keeps existing rows visible. setNoMoreData(true)
        // tells the layout there is nothing more to load. finishRefresh sits in onFinally so the
        // spinner stops after both success and error.
        runTask(owner = this, block = {
            val relatives = Repository.updateRelative()
            if (relatives.isNullOrEmpty()) loadService.showCallback(ListEmptyCallback::class.java)
            else loadService.showSuccess()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        }, onError = {
            loadService.showCallback(ListErrorCallback::class.java)
        }, onStart = {
            if (adapter.collection.isNullOrEmpty()) loadService.showCallback(ListLoadingCallback::class.java)
        }, onFinally = {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.associateRelative).setOnClickListener {
            ListDialogFragment(
                listContent = arrayListOf(R.string.associate_via_account, R.string.associate_via_imei),
                itemClickBlock = { index ->
                    when (index) {
                        0 -> BindRelativeActivity.bindRelativeViaAccount(supportActivity)
                        1 -> BindRelativeActivity.bindRelativeViaIMEI(supportActivity)
                    }
                },
                converterBlock = {
                    forString(this)
                }
            ).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, this.javaClass.simpleName)
        }

        loadService.setListRetry {
            getRelatives()
        }

        // Observed with this fragment as lifecycle owner. Every change replaces the adapter's
        // data, so the list always mirrors the stored relatives.
        AppDatabase.obtain().relativeDao().getRelatives().observe(this) {
            adapter.setData(it)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getRelatives()
        }

        adapter.setOnItemClickBlock { _, position, _ ->
            val relative = adapter.getItem(position)
            // A row whose familyUserId equals the current user's uid is the user's own entry and
            // opens PersonalDetailActivity. Any other row passes its familyUserId under the key
            // "arg1" to RelativeDetailFragment.
            if (relative.familyUserId == UserConfigMMKV.user?.uid) startActivity(
                Intent(supportActivity, PersonalDetailActivity::class.java)
            )
            else start(
                RelativeDetailFragment().apply { arguments = bundleOf("arg1" to relative.familyUserId) }
            )
        }

    }

    companion object {
        /**
         * Binds one Relative per row using a single layout for every view type.
         */
        class RelativeAdapter(context: Context) : ListAdapter<Relative>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_relative
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Relative) {
                // The user's own entry is labelled with the "myself" string and has an empty
                // right-hand text; other rows show the nickname and the relatives-account label.
                if (entity.familyUserId == UserConfigMMKV.user?.uid) {
                    holder.containerView.findViewById<TextView>(R.id.relativeName).setText(R.string.myself)
                    holder.containerView.findViewById<TextView>(R.id.rightText).text = ""
                } else {
                    holder.containerView.findViewById<TextView>(R.id.relativeName).text = entity.nickName
                    holder.containerView.findViewById<TextView>(R.id.rightText).text = forString(R.string.relatives_account)
                }

                holder.containerView.findViewById<AvatarView>(R.id.relativeAvatar).auto(entity)

                // The description is hidden when riskList is null or empty. Otherwise the risks
                // are joined with "；", so ["a", "b"] shows as "a；b". Both branches set the same
                // primary text color.
                if (entity.riskList.isNullOrEmpty()) {
                    UIKit.gone(holder.containerView.findViewById<TextView>(R.id.relativeDesc))
                    holder.containerView.findViewById<TextView>(R.id.relativeDesc).setTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
                } else {
                    UIKit.visible(holder.containerView.findViewById<TextView>(R.id.relativeDesc))
                    holder.containerView.findViewById<TextView>(R.id.relativeDesc).text = StringKit.combineString("；", entity.riskList)
                    holder.containerView.findViewById<TextView>(R.id.relativeDesc).setTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
                }
            }
        }
    }
}
