/*
 * Shows one kind of personal health history as a list, loads it for the selected family member,
 * and lets the user add and remove entries before submitting. Subclasses supply hisType and the
 * mapping between OtherHis and ItemOtherHis, and hisType picks the title, tip, input hint and
 * whether a date is collected. adapter and loadService are lateinit and are created in initialize,
 * so bindEvent and doExtra depend on it having run first. doExtra fills the list from the server,
 * and the add button inserts new rows at the top through either a date picker or a text input
 * dialog.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.entity.ItemOtherHis
import com.zenvolix.xintai.entity.OtherHis
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newInputDialog
import com.jstudio.jkit.TimeKit.getYear
import com.jstudio.jkit.TimeKit.setYear
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import java.util.Calendar
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

abstract class OtherHisFragment : CommonFragment() {
    companion object {
        /**
         * Type codes drive every title, tip and hint lookup below, and any value outside these
         * falls through to the personal history strings.
         */
        const val HIS_TYPE_ALLERGY: Int = 0x00
        const val HIS_TYPE_MARITAL: Int = 0x01
        const val HIS_TYPE_MENSTRUATION: Int = 0x02
        const val HIS_TYPE_SPORT_HABIT: Int = 0x03
        const val HIS_TYPE_MEDICINE: Int = 0x04
        const val HIS_TYPE_PERSONAL: Int = 0x05

        /**
         * Each row shows a record name and an optional date, and has a remove button that deletes
         * the row and then reports it through onRiskRemove.
         */
        class OtherHisAdapter(context: Context) : ListAdapter<ItemOtherHis>(context, null) {

            var onRiskRemove: ((his: ItemOtherHis) -> Unit)? = null

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_health_document_select_risk

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ItemOtherHis) {
                holder.containerView.findViewById<TextView>(R.id.selectRiskName).text = entity.hisName
                // Entries without a date, such as plain text entries, hide the time view instead
                // of showing an empty line.
                holder.containerView.findViewById<TextView>(R.id.riskTime).visibility =
                    if (entity.date.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.riskTime).text = entity.date
                holder.containerView.findViewById<ImageButton>(R.id.removeRisk).apply {
                    setOnClickListener {
                        // The position is read when the click happens, because rows shift once new
                        // items are inserted at index 0.
                        removeData(holder.absoluteAdapterPosition)
                        // This runs after the removal, so the listener sees the reduced item
                        // count.
                        onRiskRemove?.invoke(entity)
                    }
                }
            }
        }
    }

    internal lateinit var adapter: OtherHisAdapter

    internal lateinit var loadService: LoadService<Any>

    /**
     * Earliest date the picker allows: the current year minus 60, so a screen opened in year Y
     * accepts dates back to Y-60.
     */
    internal val minCalendar = Calendar.getInstance()
        .apply {
            this.setYear(this.getYear() - 60)
        }

    /**
     * Captured when the fragment is created and passed as both the initial and the latest
     * selectable date.
     */
    internal val now: Calendar = Calendar.getInstance()

    override fun setViewLayout(): Int = R.layout.fragment_other_his

    abstract val hisType: Int

    abstract fun OtherHis.toItemHis(): ItemOtherHis

    abstract fun ItemOtherHis.toOtherHis(): OtherHis

    override fun initialize() {
        setAppBarTitle(getAppBarTitle(hisType))
        setAppBarOptionButton(R.drawable.ic_add)
        requireView().findViewById<TextView>(R.id.tipTitle).setText(getTipTitle(hisType))
        adapter = OtherHisAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView).addPaddingItemDecoration()
        loadService = LoadSir.getDefault().register(
            requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView)
        )
        loadService.setCallBack(
            ListEmptyCallback::class.java,
            OtherHisFragmentInitializeClosure
        )
    }

    /**
     * Subclasses may override this. By default only medicine and menstruation records carry a
     * date.
     */
    open fun needInputDate(type: Int) = when (type) {
        HIS_TYPE_MEDICINE, HIS_TYPE_MENSTRUATION -> true
        else -> false
    }

    /**
     * Returns an empty string for types that have no date prompt.
     */
    internal fun getSelectTimeTitle(type: Int): String {
        return when (type) {
            HIS_TYPE_MEDICINE -> R.string.use_medicine_time
            HIS_TYPE_MENSTRUATION -> R.string.last_menstruation_time
            else -> null
        }?.forString() ?: ""
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            // Only the menstruation type adds entries by date. Every other type, medicine
            // included, gets a free text input dialog.
            if (hisType == HIS_TYPE_MENSTRUATION) {
                DatePickerDialogFragment.show(
                    parentFragmentManager,
                    now,
                    minCalendar,
                    now,
                    R.string.menstruation_time.forString()
                ) { date ->
                    val data = ItemOtherHis(
                        R.string.menstruation_time.forString(),
                        date.toPatternString("yyyy-MM-dd")
                    )
                    // The count is checked before inserting, so the empty placeholder is swapped
                    // for the list only when the first row arrives.
                    if (adapter.itemCount <= 0) {
                        loadService.showSuccess()
                    }
                    // New rows go on top, and the scroll keeps them in view.
                    adapter.addData(0, mutableListOf(data))
                    requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView)
                        .scrollToPosition(0)
                }
            } else {
                newInputDialog(
                    messageRes = getAppBarTitle(hisType),
                    hintRes = getInputHint(hisType),
                    confirm = OtherHisFragmentBindEventClosure2x2(this)
                )
            }
        }
        // This runs after removeData, so a count of zero means the last row was just removed.
        adapter.onRiskRemove = {
            if (adapter.itemCount <= 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            //提交数据
            runTask(
                OtherHisFragmentBindEventClosure4x1(this),
                null,
                OtherHisFragmentBindEventClosure4x2(this),
                OtherHisFragmentBindEventClosure4x3(this)
            )
        }
    }

    /**
     * Unknown type codes map to the personal history title.
     */
    private fun getAppBarTitle(type: Int) = when (type) {
        HIS_TYPE_ALLERGY -> R.string.allergy_history
        HIS_TYPE_MARITAL -> R.string.marital_history
        HIS_TYPE_MENSTRUATION -> R.string.menstruation_history
        HIS_TYPE_SPORT_HABIT -> R.string.sport_habit
        HIS_TYPE_MEDICINE -> R.string.use_medicine_history
        else -> R.string.personal_history
    }

    /**
     * Unknown type codes map to the personal history tip.
     */
    private fun getTipTitle(type: Int) = when (type) {
        HIS_TYPE_ALLERGY -> R.string.allergy_history_desc
        HIS_TYPE_MARITAL -> R.string.marital_history_desc
        HIS_TYPE_MENSTRUATION -> R.string.menstruation_history_desc
        HIS_TYPE_SPORT_HABIT -> R.string.sport_habit_desc
        HIS_TYPE_MEDICINE -> R.string.use_medicine_history_desc
        else -> R.string.personal_history_desc
    }

    /**
     * Unknown type codes map to the smoke and liquor hint.
     */
    private fun getInputHint(type: Int) = when (type) {
        HIS_TYPE_ALLERGY -> R.string.hint_plz_input_allergy
        HIS_TYPE_MARITAL -> R.string.hint_plz_input_marital
        HIS_TYPE_MENSTRUATION -> R.string.hint_plz_input_menstruation
        HIS_TYPE_SPORT_HABIT -> R.string.hint_plz_input_sport_habit
        HIS_TYPE_MEDICINE -> R.string.hint_plz_input_medicine
        else -> R.string.hint_plz_input_smoke_liquor
    }

    /**
     * Loads the stored records once, inside runTask, with a loading dialog shown at the start and
     * dismissed at the end.
     */
    override fun doExtra() {
        runTask(
            {
                requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                // Network is tried first and the cache is read only if the request fails. The body
                // is parsed as a list of OtherHis.
                val his = getRequest(
                    "/health/archives/queryUserRecords",
                    HashMap<String, Any?>().apply {
                        // Records are filtered by this screen's type and by the family member
                        // currently selected in UserConfigMMKV.
                        put("type", hisType)
                        put("uid", UserConfigMMKV.selectedFamilyId)
                    },
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<OtherHis>(typeOf<OtherHis>().javaType))
                    .async(this)
                    .await()
                // A failed load ends the task before this, leaving commit off: saving would
                // replace the stored records with only the new ones.
                requireView().findViewById<TextView>(R.id.commit).isEnabled = true
                // Each server record is converted through the subclass's toItemHis.
                val data = his.map { it.toItemHis() }.toMutableList()
                // An empty result shows the empty placeholder and returns from the task lambda,
                // leaving the adapter untouched.
                if (data.isEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                    return@runTask
                }
                loadService.showSuccess()
                // setData replaces the adapter contents with the loaded records.
                adapter.setData(data)
            },
            null,
            { showProgressDialog(R.string.loading) },
            { dismissProgressDialog() }
        )
    }
}
