/*
 * Lets the user choose which of the selected member's home cards are shown and in what order. The
 * card list is fetched on open, on pull and on retry, then split by its visible flag into a
 * draggable shown list and a plain hidden list. The minus and plus buttons move a card object
 * between the two adapters and flip that flag, while long-press dragging reorders the shown
 * adapter's own list in place. On back, shown cards followed by hidden ones are numbered, stripped
 * of display fields and posted to the server, after which refresh events are broadcast and the
 * screen closes.
 */
package com.zenvolix.xintai.module.home.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.CardModule
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.event.RefreshDataModule
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.setListRetry
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.forAttrColor
import com.jstudio.jkit.gone
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.activity_module_combination.*
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ModuleCombinationActivity : CommonActivity(){

    /**
     * Internal rather than private so the top-level fetchCardList can switch it to success after
     * loading.
     */
    internal lateinit var loadService: LoadService<Any>

    private lateinit var shownModuleAdapter: ShownModuleAdapter
    private lateinit var hiddenModuleAdapter: HiddenModuleAdapter
    /**
     * Wrapper made by the drag manager around shownModuleAdapter; the RecyclerView observes this
     * one, so changes to the shown list are announced on it.
     */
    private lateinit var wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    override fun setViewLayout(): Int = R.layout.activity_module_combination

    override fun initialize() {
        setAppBarTitle(R.string.edit_module_card)
        appBar.setBackgroundColor(this.forAttrColor(R.attr.windowBg_1))

        // Only pull-down refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false)

        // Loading, error and success states are drawn over the refresh layout.
        loadService = LoadSir.getDefault().register(refreshLayout)

        //Drag And Move Shown List
        val dragDataManager = RecyclerViewDragDropManager()
        // A drag starts only after a long press, not as soon as a finger moves;
        // onCheckCanStartDrag further limits it to the handle.
        dragDataManager.setInitiateOnMove(false)
        dragDataManager.setInitiateOnLongPress(true)
        shownModuleAdapter = ShownModuleAdapter()
        // The RecyclerView gets the wrapper, not the adapter itself, and the manager is attached
        // only after the adapter is set.
        wrappedAdapter = dragDataManager.createWrappedAdapter(shownModuleAdapter)
        shownRecyclerView.adapter = wrappedAdapter
        dragDataManager.attachRecyclerView(shownRecyclerView)

        //Hidden List
        hiddenModuleAdapter = HiddenModuleAdapter(this)
        hiddenRecyclerView.adapter = hiddenModuleAdapter
    }

    /**
     * Uses the adapters and loadService created in initialize; the lateinit fields throw if that
     * has not run first.
     */
    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }
        loadService.setListRetry {
            refreshList()
        }
        refreshLayout.setOnRefreshListener {
            refreshList()
        }
        // A card leaving the shown list gets visible 0, the same value splitList uses for the
        // hidden list, so the flag sent on back matches the list the card ended in.
        shownModuleAdapter.onMinusClickBlock = { entity ->
            shownModuleAdapter.collection?.remove(entity)
            wrappedAdapter.notifyDataSetChanged()
            entity.visible = 0
            hiddenModuleAdapter.addData(entity)
        }
        // Mirror of the minus case: the card gets visible 1 and is appended at the end of the
        // shown list.
        hiddenModuleAdapter.onPlusClickBlock = { entity ->
            hiddenModuleAdapter.removeData(entity)
            entity.visible = 1
            shownModuleAdapter.addData(entity)
            wrappedAdapter.notifyDataSetChanged()
        }
    }

    override fun doExtra() {
        refreshList()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onBackPressedSupport() {
        val user = UserConfigMMKV.user
        if (user == null) {
            super.onBackPressedSupport()
            return
        }
        if (shownModuleAdapter.collection.isNullOrEmpty() &&
                hiddenModuleAdapter.collection.isNullOrEmpty()) {
            super.onBackPressedSupport()
            return
        }
        this.runTask({
            val combineListWithOrder = combineListWithOrder()
            // With no shown card (a toast is shown) or no hidden list, the task ends here without
            // calling super, so the screen stays open.
            if (combineListWithOrder.isNullOrEmpty()) return@runTask
            val request = postRequest("/user/home/rearrangeCards", hashMapOf(
                    "familyUserId" to UserConfigMMKV.selectedFamilyId,
                    "mainUserId" to user.uid,
                    "healthCardBodyList" to combineListWithOrder,
            ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            // await throws on failure, so the events below are posted only after a successful
            // save; onError then shows the message and still leaves.
            request.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // The home and data screens are told to reload.
            EventBus.getDefault().post(RefreshHomeModule())
            EventBus.getDefault().post(RefreshDataModule())
            super.onBackPressedSupport()
        }, onError = {
            ToastKit.show(it.getErrorMsg())
            super.onBackPressedSupport()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * Does nothing without a logged-in user. The loading page appears only while the shown list is
     * empty, so a pull-to-refresh over loaded rows keeps them visible. Any failure replaces the
     * page with the error callback, whose retry calls here again.
     */
    private fun refreshList() {
        val user = UserConfigMMKV.user ?: return
        this.runTask({
            fetchCardList(user, this@ModuleCombinationActivity)
        }, onError = {
            val errorMsg = it.getErrorMsg()
            ToastKit.show(errorMsg)
            loadService.showCallback(ListErrorCallback::class.java)
        }, onStart = {
            if (shownModuleAdapter.collection.isNullOrEmpty()) {
                loadService.showCallback(ListLoadingCallback::class.java)
            }
        }, onFinally = {
            refreshLayout.finishRefresh()
        })
    }

    internal fun splitList(list: List<CardModule>) {
        // Cards whose visible value is neither 1 nor 0 land in neither list, so they are also left
        // out of the list sent on back.
        val shownList: MutableList<CardModule> = list.filter { it.visible == 1 }.toMutableList()
        val hiddenList: MutableList<CardModule> = list.filter { it.visible == 0 }.toMutableList()

        shownModuleAdapter.setData(shownList)
        wrappedAdapter.notifyDataSetChanged()
        hiddenModuleAdapter.setData(hiddenList)
    }

    private fun combineListWithOrder(): List<CardModule>? {
        if (shownModuleAdapter.collection.isNullOrEmpty()) {
            ToastKit.show(R.string.choose_one_at_least)
            return null
        }

        val shownList = shownModuleAdapter.collection ?: return null
        val hiddenList = hiddenModuleAdapter.collection ?: return null
        val combineList = mutableListOf<CardModule>()
        combineList.addAll(shownList)
        combineList.addAll(hiddenList)

        // The index in the combined list becomes orderNum: shown [A, B] and hidden [C] give A 0, B
        // 1, C 2, so hidden cards always follow shown ones.
        combineList.forEachIndexed { orderNum, entity ->
            entity.orderNum = orderNum
            //这里不应该传参回去
            entity.cardBg = null
            // The upload needs only ids, order and visibility. The display fields are emptied on
            // the same card objects the adapters hold.
            entity.cardImg = null
            entity.cardName = ""
            entity.cardSubName = ""
            entity.cardData = null
        }
        return combineList
    }

    companion object {

        /**
         * Adapter for the shown cards, wrapped by the drag manager; it owns the list that drags
         * rearrange.
         */
        class ShownModuleAdapter : RecyclerView.Adapter<DraggableModuleViewHolder>(),
            DraggableItemAdapter<DraggableModuleViewHolder> {

            var collection: MutableList<CardModule>? = null
            var onMinusClickBlock: ((CardModule) -> Unit)? = null

            init {
                // Ids come from getItemId, which is built from each card's orderNum, with 0 for a
                // position that has no card.
                setHasStableIds(true)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraggableModuleViewHolder {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rv_home_module_combination, parent, false)
                return DraggableModuleViewHolder(inflate)
            }

            override fun onBindViewHolder(holder: DraggableModuleViewHolder, position: Int) {
                collection?.getOrNull(position)?.let { entity ->
                    holder.moduleName.text = entity.cardName
                    holder.addOrDel.setImageResource(R.drawable.ic_minus_module)
                    holder.addOrDel.setOnClickListener {
                        // The card bound to this row is handed over, so moves since binding do not
                        // change which card is hidden.
                        onMinusClickBlock?.invoke(entity)
                    }
                }
            }

            override fun getItemCount(): Int = collection?.size ?: 0

            override fun getItemId(position: Int): Long {
                return collection?.getOrNull(position)?.orderNum?.toLong() ?: 0
            }

            /**
             * Coordinates arrive relative to the row. Subtracting the container's position, with
             * its translation rounded by adding 0.5 then truncating, makes them relative to the
             * container that holds the handle. For example, with container left 16 and
             * translationX 2.6 the offset is 19, so a touch at x 40 is tested at 21.
             */
            override fun onCheckCanStartDrag(holder: DraggableModuleViewHolder, position: Int, x: Int, y: Int): Boolean {
                val container = holder.dragAndMoveContainer
                val offsetX = container.left + (container.translationX + 0.5f).toInt()
                val offsetY = container.top + (container.translationY + 0.5f).toInt()
                return hitTest(holder.dragAndMove, x - offsetX, y - offsetY)
            }

            override fun onGetItemDraggableRange(holder: DraggableModuleViewHolder, position: Int): ItemDraggableRange {
                // Every position is a valid target: for 4 cards the range is 0..3.
                return ItemDraggableRange(0, itemCount - 1)
            }

            /**
             * Moves the card within the list itself: from 0 to 2 in [A, B, C], removing A leaves
             * [B, C], and inserting it at 2 gives [B, C, A].
             */
            override fun onMoveItem(fromPosition: Int, toPosition: Int) {
                val entity = collection?.getOrNull(fromPosition) ?: return
                collection?.removeAt(fromPosition)
                collection?.add(toPosition, entity)
            }

            override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

            override fun onItemDragStarted(position: Int) {}

            override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}

            /**
             * Takes the given list as its own without notifying; splitList notifies through the
             * wrapper right after.
             */
            fun setData(data: MutableList<CardModule>) {
                collection = data
            }

            /**
             * Does nothing before setData has given it a list; callers notify the wrapper.
             */
            fun addData(data: CardModule) {
                collection?.add(data)
            }

            // Checks whether (x, y) lies inside the view's translated bounds
            private fun hitTest(v: View, x: Int, y: Int): Boolean {
                val tx = (v.translationX + 0.5f).toInt()
                val ty = (v.translationY + 0.5f).toInt()
                val left = v.left + tx
                val right = v.right + tx
                val top = v.top + ty
                val bottom = v.bottom + ty
                // Both edges count as inside.
                return x in left..right && y >= top && y <= bottom
            }
        }

        /**
         * Plain list of the hidden cards on the same row layout, with the drag handle hidden and a
         * plus icon instead of minus.
         */
        class HiddenModuleAdapter(
                context: Context
        ) : ListAdapter<CardModule>(context, null) {

            var onPlusClickBlock: ((CardModule) -> Unit)? = null

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_home_module_combination

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: CardModule) {
                holder.containerView.findViewById<ImageView>(R.id.dragAndMove).gone()
                holder.containerView.findViewById<ImageView>(R.id.addOrDel).setImageResource(R.drawable.ic_plus_module)
                holder.containerView.findViewById<TextView>(R.id.moduleName).text = entity.cardName
                holder.containerView.findViewById<ImageView>(R.id.addOrDel).setOnClickListener {
                    // The card is looked up by the holder's position at click time, not captured
                    // when bound.
                    onPlusClickBlock?.invoke(getItem(holder.adapterPosition))
                }
            }
        }

        /**
         * Views are found once per holder rather than on each bind, as the hidden adapter does.
         */
        class DraggableModuleViewHolder(containerView: View) : AbstractDraggableItemViewHolder(containerView) {
            val dragAndMoveContainer: ViewGroup = containerView.findViewById(R.id.dragAndMoveContainer)
            val dragAndMove: ImageView = containerView.findViewById(R.id.dragAndMove)
            val addOrDel: ImageView = containerView.findViewById(R.id.addOrDel)
            val moduleName: TextView = containerView.findViewById(R.id.moduleName)
        }
    }

}

/**
 * Loads every card of the selected member, shown and hidden, and splits them into the two lists.
 */
@OptIn(ExperimentalStdlibApi::class)
private suspend fun fetchCardList(user: User, activity: ModuleCombinationActivity) {
    // The network is tried first and the cache is read only if it fails. Any error thrown here
    // reaches refreshList's onError.
    val list = getRequest(
        "/user/home/getHealthCardsV2",
        hashMapOf(
            "mainUserId" to user.uid,
            "familyUserId" to UserConfigMMKV.selectedFamilyId
        ),
        HttpKit.encryptFlag,
        false,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toParser(ResultBodyArrayParser<CardModule>(typeOf<CardModule>().javaType)).await()
    // Both adapters get fresh lists, which drops any moves not yet saved.
    activity.splitList(list)
    activity.loadService.showSuccess()
}
