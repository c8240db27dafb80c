/*
 * Lets the user choose which health cards are shown and in what order, using two RecyclerViews.
 * The card list is fetched once and split by its visible flag into showList and hideList, which
 * back the two lists. The plus and minus buttons move a card from the end of one list to the
 * other, and the drag handle on shown rows starts a vertical drag. Saving sends both lists in one
 * request: shown cards first, then hidden ones, each with a visibility flag and an order number.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.home

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.entity.CardModule as HealthCardDrag
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.ActivityHealthCardEditBinding
import app.ui.binding.ModuleItemBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import rxhttp.toAwait
import touch.ItemTouchCallback
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HealthCardEditActivity : CommonActivity<ActivityHealthCardEditBinding>() {

    /**
     * Launches the screen with a plain intent and no extras, since all data is loaded from the
     * server.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HealthCardEditActivity::class.java))
        }
    }

    /**
     * Cards the user wants visible, in screen order. These same list instances are the adapter
     * models, so they must be changed in place, never reassigned.
     */
    private val showList = mutableListOf<HealthCardDrag>()
    /**
     * Cards the user has hidden. They are sent after the shown cards when saving.
     */
    private val hideList = mutableListOf<HealthCardDrag>()

    override fun createBinding(): ActivityHealthCardEditBinding {
        return ActivityHealthCardEditBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.edit_module_card)
        setupRecyclers()
    }

    override fun initObservers() {
        lifecycleScope.execute(
            {
                val pairs = hashMapOf<String, Any?>(
                    "fetchHealth" to false,
                    "visible" to 2,
                    "familyUserId" to UserRepository.getCurrentUserId(),
                    "mainUserId" to UserRepository.getUser()?.uid
                )

                // With REQUEST_NETWORK_FAILED_READ_CACHE, a cached response is used if the network
                // request fails, so the screen can still load offline.
                val result = "/user/home/getHealthCardsV2"
                    .getRequest(pairs, false, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyArrayParser<HealthCardDrag>(typeOf<HealthCardDrag>().javaType))
                    .await()

                // Both lists are emptied before they are filled again, so a second load replaces
                // the cards instead of adding duplicates.
                showList.clear()
                hideList.clear()

                for (card in result) {
                    // Only visible == 1 counts as shown. Any other value puts the card in the
                    // hidden list.
                    if (card.visible == 1) showList.add(card) else hideList.add(card)
                }

                // A full refresh is used because both lists may have changed completely, and the
                // adapters read the same list objects that were just refilled.
                binding.rvShowList.bindingAdapter.notifyDataSetChanged()
                binding.rvHideList.bindingAdapter.notifyDataSetChanged()
            },
            null,
            onStart = { showLoading(StringResIds.loading) },
            onFinally = { dismissLoading() }
        )
    }

    override fun initData() {
        binding.save.setOnClickListener {
            // Saving is blocked while no card is shown. The user gets an error toast and no
            // request is sent.
            if (showList.isEmpty()) {
                ToastHelper.showError("请至少选择一个模块展示")
                return@setOnClickListener
            }

            lifecycleScope.execute(
                {
                    val pairs = hashMapOf<String, Any?>(
                        "familyUserId" to UserRepository.getCurrentUserId(),
                        "mainUserId" to UserRepository.getUser()?.uid,
                        "healthCardBodyList" to buildOrderedCards()
                    )

                    "/user/home/rearrangeCards"
                        .postRequest(pairs, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()

                    // The toast and finish() run only after the request returns, so the screen
                    // stays open if the save fails.
                    ToastHelper.showSuccessRes(StringResIds.save_success)
                    finish()
                },
                null,
                onStart = { showLoading(StringResIds.operating) },
                onFinally = { dismissLoading() }
            )
        }
    }

    private fun setupRecyclers() {
        // Show list
        (binding.rvShowList.layoutManager as HoverLinearLayoutManager).setScrollEnabled(false)
        // The row layout is shared with the hidden list. onBind shows the drag handle and a minus
        // icon here.
        binding.rvShowList.setup {
            addType<HealthCardDrag>(LayoutIds.item_rv_health_card_name)

            onBind {
                val b = getBinding<ModuleItemBinding>()
                b.dragAndMoveContainer.visibility = View.VISIBLE
                b.moduleName.text = getModel<HealthCardDrag>().cardName
                b.addOrDel.setImageResource(DrawableResources.ic_minus_module)
            }

            // Drag touch listener
            onCreate {
                // The drag starts on ACTION_DOWN instead of waiting for a long press. Returning
                // true consumes every touch on the handle, so the row never receives those events.
                findView<ImageView>(ViewIds.dragAndMoveContainer).setOnTouchListener { _, event ->
                    AppLogger.log(this.javaClass.simpleName, "$event helper=${itemTouchHelper == null}")
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper?.startDrag(this@onCreate)
                    }
                    true
                }
            }

            // Drag up/down only, no swipe
            itemTouchHelper = ItemTouchHelper(object : ItemTouchCallback() {
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            })

            // Add/Del button
            onClick(ViewIds.addOrDel) {
                // The card is appended to the end of hidden cards. modelPosition is read again
                // after removeAt, so the removal notice uses the card's old index. Item-level
                // notices keep the other rows in place and animate the change.
                hideList.add(getModel<HealthCardDrag>())
                showList.removeAt(modelPosition)
                binding.rvHideList.bindingAdapter.notifyItemInserted(hideList.size - 1)
                binding.rvShowList.bindingAdapter.notifyItemRemoved(modelPosition)
            }
        }.models = showList

        // Hide list
        (binding.rvHideList.layoutManager as HoverLinearLayoutManager).setScrollEnabled(false)
        binding.rvHideList.setup {
            addType<HealthCardDrag>(LayoutIds.item_rv_health_card_name)

            onBind {
                val b = getBinding<ModuleItemBinding>()
                b.moduleName.text = getModel<HealthCardDrag>().cardName
                // Hidden rows have no drag handle, so only shown cards can be reordered.
                b.dragAndMoveContainer.visibility = View.GONE
                b.addOrDel.setImageResource(DrawableResources.ic_plus_module)
            }

            onClick(ViewIds.addOrDel) {
                // A restored card always goes to the bottom of the shown list. The user can then
                // drag it into position.
                showList.add(getModel<HealthCardDrag>())
                hideList.removeAt(modelPosition)
                binding.rvShowList.bindingAdapter.notifyItemInserted(showList.size - 1)
                binding.rvHideList.bindingAdapter.notifyItemRemoved(modelPosition)
            }
        }.models = hideList
    }

    /**
     * Positions are counted across both lists. For example, shown [A, B] and hidden [C] become A
     * (visible 1, order 0), B (visible 1, order 1) and C (visible 0, order 2).
     */
    private fun buildOrderedCards(): MutableList<HealthCardDrag> {
        val result = mutableListOf<HealthCardDrag>()
        result.addAll(showList.map { it.copy(visible = 1) })
        result.addAll(hideList.map { it.copy(visible = 0) })

        // Only the copies are changed: their display fields are cleared and their order is set.
        // The on-screen models keep their names, so a failed save leaves the lists intact.
        result.forEachIndexed { index, card ->
            card.orderNum = index
            card.cardBg = null
            card.cardImg = null
            card.cardName = ""
            card.cardSubName = ""
            card.cardData = null
        }

        return result
    }
}
