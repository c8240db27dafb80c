/*
 * Shows a bar of tabs above a pop-up panel of grouped extra tabs, and lets the user move tabs
 * between the two in edit mode. Each of two mutable lists is set as the models of its own
 * RecyclerView. The click handlers edit those lists in place and then send the matching notify
 * call. The flags isEditing and showMorePanel drive what the binders show and what taps do, so
 * each change to isEditing is followed by a full rebind of both lists. The bar's 更多 tab toggles
 * the panel, and a tap on the dim view closes it.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.zenvolix.xintai.databinding.BottomTabLayoutBinding
import com.zenvolix.xintai.databinding.ItemRvHomeBottomTabBinding
import com.zenvolix.xintai.databinding.ItemRvMoreTabBinding
import com.zenvolix.xintai.databinding.ItemRvMoreTabTitleBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R

class XtBottomTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    private val binding: BottomTabLayoutBinding
    /**
     * Read by both binders and both click handlers; it is true only from the edit button until the
     * finish button or a panel dismiss.
     */
    private var isEditing = false
    private var showMorePanel = false


    private val bottomTabList = mutableListOf(//底部栏数据
        XtTab("智能体", isInTab = true),
        XtTab("数据", isInTab = true),
        XtTab("消息", canRemoveTab = true, isInTab = true),
        XtTab("我的", canRemoveTab = true, isInTab = true),
        XtTab("更多", isInTab = true),
    )

    private val moreTabList = mutableListOf<Any>(//更多 每个表盒数据
        "报告",
        XtTab("定制报告"),
        XtTab("中医报告"),
        XtTab("周期报告"),
        XtTab("报告识别"),
        "AI智能",
        XtTab("报告识别"),
        XtTab("预警中心"),
        XtTab("中医舌诊"),
        XtTab("饮食记录", canAddTab = true),
        "更多",
        XtTab("医嘱计划", canAddTab = true),
        XtTab("健康档案"),
        XtTab("商城", canAddTab = true),
        XtTab("创新研究"),
        XtTab("问卷评估", canAddTab = true),
        XtTab("消息中心", canAddTab = true)
    )

    /**
     * Inflation comes first because every later step reads binding, and the click handlers are
     * attached last because they go through the adapters that the two setup calls create.
     */
    init {
        binding = BottomTabLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        initBottomTabRv()
        initMoreTabRv()
        initBindEvent()
    }


    data class XtTab(
        val title: String = "",//菜单栏名称
        val selectIcon: String = "",
        val unselectIcon: String = "",
        val moreIcon: String = "",
        val canAddTab: Boolean = false,//更多弹窗是否支持添加--是否显示加号
        val canRemoveTab: Boolean = false,//底部列表是否支持减少--是否显示减号
        val isInTab: Boolean = false//底部列表是否存在
    )

    /**
     * Closing the panel also leaves edit mode, so the next opening starts with add and remove taps
     * ignored.
     */
    private fun hideMorePanel() {
        isEditing = false
        showMorePanel = false
        binding.dimView.isVisible = false
        binding.morePanel.isVisible = false
    }

    private fun showMorePanel() {
        showMorePanel = true
        binding.dimView.isVisible = true
        binding.morePanel.isVisible = true
    }

    /**
     * Bind code reads isEditing to show the add and remove flags and the ripple background, so
     * both lists are fully rebound after the flag changes.
     */
    private fun showEditMode() {
        isEditing = true
        binding.editButton.isVisible = false
        binding.editingLayout.isVisible = true
        binding.rvMoreTab.bindingAdapter.notifyDataSetChanged()
        binding.rvBottomTab.bindingAdapter.notifyDataSetChanged()
    }

    private fun hideEditMode() {
        isEditing = false
        binding.editButton.isVisible = true
        binding.editingLayout.isVisible = false
        binding.rvMoreTab.bindingAdapter.notifyDataSetChanged()
        binding.rvBottomTab.bindingAdapter.notifyDataSetChanged()
    }

    private fun initBindEvent() {
        binding.dimView.apply {
            this.setOnClickListener {
                hideMorePanel()
            }
        }

        binding.rvBottomTab.bindingAdapter.apply {
            onClick(R.id.bottomTabLayout) {
                val item = getModel<XtTab>()
                // The 更多 tab is matched by title, so it toggles the panel even in edit mode and is
                // never removed.
                when (item.title) {
                    "更多" -> if (showMorePanel) hideMorePanel() else showMorePanel()
                    else -> if (isEditing && item.canRemoveTab) {
                        // Only while editing does a tap on a removable tab other than "更多" move it
                        // into the panel; outside edit mode such a tap does nothing here.
                        bottomTabList.removeAt(modelPosition)
                        moreTabList.add(item)
                        (binding.rvBottomTab.layoutManager as GridLayoutManager).spanCount = bottomTabList.size
                        binding.rvBottomTab.bindingAdapter.notifyItemRemoved(modelPosition)
                        // The moved tab is appended at the end of the panel, after the last group,
                        // not back under a title.
                        binding.rvMoreTab.bindingAdapter.notifyItemInserted(moreTabList.size - 1)
                    }
                }
            }
        }

        binding.rvMoreTab.bindingAdapter.apply {
            onClick(R.id.moreTabLayout) {
                val item = getModel<XtTab>()
                // Tabs without canAddTab ignore taps, and outside edit mode, where the add flag
                // is hidden, no add takes place.
                if (!isEditing || !item.canAddTab) return@onClick
                // Caps the bar at six entries: the five defaults plus one added tab fill it, and
                // further adds only raise the error toast.
                if (bottomTabList.size >= 6) {
                    ToastHelper.showError("最多只能展示6个底部入口")
                } else {
                    moreTabList.removeAt(modelPosition)
                    binding.rvMoreTab.bindingAdapter.notifyItemRemoved(modelPosition)
                    // Inserting two places before the end keeps the last two tabs in place; with
                    // the five defaults the index is 3, so the new tab lands between 消息 and 我的.
                    val index = bottomTabList.size - 2
                    bottomTabList.add(index, item)
                    (binding.rvBottomTab.layoutManager as GridLayoutManager).spanCount = bottomTabList.size
                    binding.rvBottomTab.bindingAdapter.notifyItemInserted(index)
                }
            }
        }


        binding.editButton.setOnClickListener {
            showEditMode()
        }

        binding.editResume.setOnClickListener {

        }

        binding.editFinish.setOnClickListener {
            hideEditMode()
        }
    }

    private fun initBottomTabRv() {
        binding.bottomBar.outlineProvider = ViewOutlineProvider.BACKGROUND;
        binding.bottomBar.clipToOutline = true;
        binding.bottomBar.setRadius(20f)
        binding.rvBottomTab.setup {
            addType<XtTab>(R.layout.item_rv_home_bottom_tab)
            onBind {
                val mBinding: ItemRvHomeBottomTabBinding = getBinding()
                val tab = getModel<XtTab>()
                ImageKit.with(context).load(tab.moreIcon).placeholder(R.mipmap.ic_app_logo).into(mBinding.icon)
                mBinding.title.text = tab.title
                // The minus flag shows only for removable tabs during editing, so 更多 and the first
                // two defaults never show it.
                mBinding.removeFlag.isVisible = isEditing && tab.canRemoveTab
            }
        }.models = bottomTabList
    }

    private fun initMoreTabRv() {
        binding.rvMoreTab.let { rv_child ->

            //分组标题占2列
            (rv_child.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The lookup reads moreTabList at each call, so the String titles still
                        // get the wide span after entries are moved; positions past the end get
                        // one span.
                        return if (moreTabList.getOrNull(position) is String) {
                            2
                        } else 1
                    }
                }

            rv_child.setup {
                addType<XtTab>(R.layout.item_rv_more_tab)
                addType<String>(R.layout.item_rv_more_tab_title)
                onBind {
                    // A null model matches neither branch, so that row is left unbound.
                    when (val item = getModelOrNull<Any>()) {
                        is XtTab -> {
                            val mBinding: ItemRvMoreTabBinding = getBinding()
                            ImageKit.with(context).load(item.moreIcon).placeholder(R.mipmap.ic_app_logo).into(mBinding.icon)
                            mBinding.title.text = item.title
                            mBinding.addFlag.isVisible =
                                isEditing && item.canAddTab
                            // Both branches set the background because recycled rows would
                            // otherwise keep the ripple from an earlier bind.
                            if (isEditing) {
                                mBinding.moreTabRl.setBackgroundResource(R.drawable.ripple_round_rect_r90)
                            } else {
                                mBinding.moreTabRl.background = null
                            }
                        }

                        is String -> {
                            val mBinding: ItemRvMoreTabTitleBinding = getBinding()
                            mBinding.tabTitle.text = item
                        }
                    }
                }
            }.models = moreTabList
        }
    }
}
