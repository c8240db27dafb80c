/*
 * Shows the signed-in user's reminder memos in a list and lets the user add, edit, delete and
 * switch them on or off. The list is fetched by uid from the server and the result replaces both
 * the memos field and the adapter data, so memos always mirrors the last fetch. Detail screens are
 * opened for a result, and a RESULT_OK answer for the fragment's request code triggers another
 * fetch. Each row turns the memo's cron string into readable text through the companion helpers
 * and uses that text to decide whether the row looks active.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.MemoData
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import me.yokeyword.fragmentation.ISupportFragment
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp

class FSeriesMemoListFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_f_series_memo_list

    private lateinit var adapter: MemoAdapter

    /**
     * Wraps the RecyclerView so it can switch between the list itself and the empty-list view.
     */
    private lateinit var loadServer: LoadService<Any>

    /**
     * Starts empty, so the add button works before the first fetch. Click handlers index into it
     * by adapter position.
     */
    private var memos: List<MemoData> = arrayListOf()

    /**
     * Request code passed with each detail screen opened. onFragmentResult compares against it.
     */
    private val requestCodeX = 444

    override fun initialize() {
        setAppBarTitle(R.string.event_memo)
        adapter = MemoAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.memoList).adapter = adapter
        addPaddingItemDecoration(requireView().findViewById<RecyclerView>(R.id.memoList))
        // Must run after the adapter is set, because LoadSir registers on this same RecyclerView.
        loadServer = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.memoList))
        loadServer.setCallBack(ListEmptyCallback::class.java, FSeriesMemoListFragmentInitializeClosure)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.addNewMemo).setOnClickListener {
            // Caps the list at three memos, counted from the last fetch.
            if (memos.size >= 3) {
                ToastKit.show(R.string.memo_count_limit)
                return@setOnClickListener
            }
            val f = FSeriesMemoDetailFragment()
            startForResult(f, requestCodeX)
        }
        adapter.onContentClickBlock = {
            val f = FSeriesMemoDetailFragment().apply {
                // With no arguments the detail screen creates a new memo. These three values make
                // it edit the tapped one.
                arguments = bundleOf(
                    "arg1" to memos[it].duid,
                    "arg2" to memos[it].content,
                    "arg3" to memos[it].cron
                )
            }
            startForResult(f, requestCodeX)
        }
        // The dialog's closure receives the row's swipe layout and position so it can later call
        // deleteMemo with them.
        adapter.onDelClickBlock = { v, i ->
            newAlertDialog(
                R.string.confirm_delete_memo,
                FSeriesMemoListFragmentBindEventClosure4x1(this, v, i)
            )
        }
        // duid and state come from the switch click in MemoAdapter; state is the switch's checked
        // value after the click.
        adapter.onToggleFunction = { duid, state ->
            runTask(lifecycleScope, FSeriesMemoListFragmentBindEventClosure5x1(duid, state, this))
        }
    }

    override fun doExtra() {
        refreshMemoList()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // A cancelled or failed detail screen leaves the list unchanged.
        if (requestCode == requestCodeX && resultCode == ISupportFragment.RESULT_OK) {
            refreshMemoList()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal fun refreshMemoList() {
        // With no stored user nothing is fetched, and the list keeps its current state.
        val user = UserConfigMMKV.user ?: return
        runTask(
            this,
            {
                getRequest(
                    "/memoria/book/user",
                    hashMapOf("uid" to user.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<MemoData>(typeOf<MemoData>().javaType))
                    .await().apply {
                        memos = this@apply
                        adapter.setData(memos)
                        // An empty result shows the empty-list view, and any other result shows
                        // the list.
                        if (adapter.itemCount == 0) {
                            loadServer.showCallback(ListEmptyCallback::class.java)
                        } else {
                            loadServer.showSuccess()
                        }
                    }
            },
            null,
            { showProgressDialog(R.string.loading, false) },
            { dismissProgressDialog() }
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal fun deleteMemo(v: SwipeMenuLayout, position: Int) {
        runTask(lifecycleScope) {
            RxHttp.deleteJsonArray("/memoria/book/list").apply {
                // Sends a one-element JSON array holding the memo's duid. The duid is read before
                // the row is removed.
                addAll(JsonKit.parseToJson(mutableListOf(memos[position].duid)))
                addHeader("decrypt", "0")
                setDecoderEnabled(false)
            }.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // These steps run only after the await returns. The swipe menu is closed and the row
            // removed locally, then the list is fetched again.
            v.quickClose()
            adapter.removeData(position)
            adapter.notifyItemRangeChanged(position, 1)
            refreshMemoList()
        }
    }

    companion object {
        // second,minute,hour,day,month,week,year
        fun getTimeByCron(cron: String): String {
            // Weekly strings read the weekday list from the last field. For "0 5 9 ? * 2,4" the
            // fourth field is "?", so the result is the Monday and Wednesday strings followed by
            // "09:05".
            val data = cron.split(" ")
            // Fields are second, minute, hour, day, month, week, year. A "?" in the last field
            // means a daily reminder, for example "0 30 8 * * ?" gives "everyday 08:30".
            return if (data.last() == "?") {//每天提醒
                "${forString(R.string.everyday)} ${data[2].formatTime()}:${data[1].formatTime()}"
            } else if (data[3] == "?") {//按周提醒
                "${getWeek(data.last())} ${data[2].formatTime()}:${data[1].formatTime()}"
            } else {//具体时间
                "${data[6]}-${data[4].formatTime()}-${data[3].formatTime()} ${data[2].formatTime()}:${data[1].formatTime()}"
            }
        }

        /**
         * Pads one-character fields, so "5" becomes "05" and "12" is unchanged.
         */
        private fun String.formatTime() = if (this.length <= 1) "0$this" else this

        private fun checkMemoEnable(time: String): Boolean {
            // Only called with a 16-character string that starts with a digit. The pattern matches
            // the one-off branch of getTimeByCron, for example "Y-07-03 09:05".
            val targetDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time)
            val current = Calendar.getInstance().time
            // True while the reminder time is still ahead, which keeps the row active.
            return current < targetDate
        }

        private fun getWeek(weekString: String): String {
            // Each comma-separated entry must be an integer or toInt throws. Numbering starts with
            // 1 for Sunday.
            val data = weekString.split(",").map { it.toInt() }
            val sb = StringBuilder()
            data.forEach {
                when (it) {
                    1 -> sb.append(forString(R.string.sunday))
                    2 -> sb.append(forString(R.string.monday))
                    3 -> sb.append(forString(R.string.tuesday))
                    4 -> sb.append(forString(R.string.wednesday))
                    5 -> sb.append(forString(R.string.thursday))
                    6 -> sb.append(forString(R.string.friday))
                    7 -> sb.append(forString(R.string.saturday))
                }
                // A space follows every entry, including numbers outside 1..7 that add no name, so
                // the result ends with a space.
                sb.append(" ")
            }
            return sb.toString()
        }

        /**
         * The fragment sets the three callbacks in bindEvent. While a callback is null, its click
         * does nothing.
         */
        class MemoAdapter(context: Context) : ListAdapter<MemoData>(context, null) {
            var onContentClickBlock: ((Int) -> Unit)? = null

            var onDelClickBlock: ((SwipeMenuLayout, Int) -> Unit)? = null

            var onToggleFunction: ((String, Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_memo

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: MemoData) {
                // Runs for every bound row, so a cron string that does not match the expected
                // field layout fails here.
                val time = getTimeByCron(entity.cron)
                holder.containerView.findViewById<TextView>(R.id.time).text =
                    "${forString(R.string.memo_remind_time)}: $time"
                // Only a 16-character "yyyy-MM-dd HH:mm" string is checked against the clock, and
                // one-off strings are zero-padded to that length. Daily and weekly strings (which
                // start with no year, though "Wednesday  09:05" is 16 long too) always count as
                // active. Inactive rows are dimmed to half alpha and their switch is disabled.
                val isExpire = time.length != 16 || !time[0].isDigit() || checkMemoEnable(time)
                holder.containerView.findViewById<ConstraintLayout>(R.id.contentLayout).alpha =
                    if (isExpire) 1F else 0.5F
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isEnabled = isExpire
                // A state of 1 shows the switch as on. Any other value shows it as off.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked =
                    entity.state == 1
                holder.containerView.findViewById<TextView>(R.id.memoContent).text = entity.content
                holder.containerView.findViewById<ConstraintLayout>(R.id.contentLayout).setOnClickListener {
                    // Uses the position given at bind time, while the delete button below reads
                    // bindingAdapterPosition when it is clicked.
                    onContentClickBlock?.invoke(position)
                }
                holder.containerView.findViewById<ImageView>(R.id.delMemo).setOnClickListener {
                    onDelClickBlock?.invoke(
                        holder.containerView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout),
                        holder.bindingAdapterPosition
                    )
                }
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnClickListener {
                    // Reads isChecked inside the click handler, after the switch has flipped, so
                    // the callback receives the new state.
                    onToggleFunction?.invoke(
                        entity.duid,
                        holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked
                    )
                }
            }
        }
    }
}
