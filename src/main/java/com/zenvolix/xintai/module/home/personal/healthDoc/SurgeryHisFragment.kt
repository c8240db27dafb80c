/*
 * Lets the user edit the surgery history of the selected family member. On load, doExtra fills the
 * upper list with the surgery catalogue and the lower list with the saved history, switching the
 * lower list's empty view by the result. Tapping a catalogue item asks for a date and appends it
 * to the selection unless that name is already there; a typed name can be added too. Commit splits
 * the selection by whether operationDuid is null, posts both groups and leaves the page. The
 * handlers in bindEvent use the adapters and loadService built in initialize, so initialize must
 * run first.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.entity.Surgery
import com.zenvolix.xintai.entity.SurgeryHistory
import com.zenvolix.xintai.entity.SurgeryItem
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newInputDialog
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class SurgeryHisFragment : CommonFragment() {

    /**
     * Wraps the selected list and is switched between ListEmptyCallback and success as entries
     * come and go.
     */
    lateinit var loadService: LoadService<Any>
    private lateinit var surgeryAdapter: AllSurgeryAdapter
    lateinit var selectSurgeryAdapter: SelectSurgeryAdapter
    /**
     * Captured once when the fragment is created, then used as both the initial and the latest
     * date of the picker.
     */
    private val now: Calendar = Calendar.getInstance()
    /**
     * Earliest pickable date: sixty years before the fragment was created.
     */
    private val minCalendar: Calendar = Calendar.getInstance().apply {
        TimeKit.setYear(this, TimeKit.getYear(this) - 60)
    }

    companion object {


        class AllSurgeryAdapter(context: Context) : ListAdapter<SurgeryItem>(context, null) {
            override fun fillContent(holder: Holder, position: Int, entity: SurgeryItem) {
                holder.containerView.findViewById<TextView>(R.id.canSelectRiskName).text = entity.name
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_document_risk
            }
        }

        class SelectSurgeryAdapter(context: Context) : ListAdapter<Surgery>(context, null) {
            var onRiskRemove: ((Surgery) -> Unit)? = null
            override fun fillContent(holder: Holder, position: Int, entity: Surgery) {
                holder.containerView.findViewById<TextView>(R.id.selectRiskName).text = entity.operation
                holder.containerView.findViewById<TextView>(R.id.riskTime).text = entity.operationDate
                // absoluteAdapterPosition is read at click time, so the right row is removed even
                // after earlier rows have gone.
                holder.containerView.findViewById<ImageButton>(R.id.removeRisk).setOnClickListener {
                    removeData(holder.absoluteAdapterPosition)
                    // Runs after removeData, so the callback sees the count without this entry.
                    onRiskRemove?.invoke(entity)
                }
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_health_document_select_risk
            }
        }

    }


    override fun initialize() {
        setAppBarTitle(R.string.surgery_history)
        surgeryAdapter = AllSurgeryAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.surgeryRecyclerView).adapter = surgeryAdapter
        selectSurgeryAdapter = SelectSurgeryAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.selectSurgeryRecyclerView).adapter = selectSurgeryAdapter
        requireView().findViewById<RecyclerView>(R.id.selectSurgeryRecyclerView).addPaddingItemDecoration()
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.selectSurgeryRecyclerView))
        // Registers an empty handler, so taps on the empty view do nothing.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, _ -> }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        surgeryAdapter.setOnItemClickBlock { _, p, _ ->
            val item = surgeryAdapter.getItem(p)
            // Matches the catalogue name against operation, so a typed entry with the same name
            // also blocks the item; a null collection finds no match.
            val exist = selectSurgeryAdapter.collection?.firstOrNull { a ->
                a.operation == item.name
            }
            if (exist != null) {
                ToastKit.show(R.string.value_already_exist)
                return@setOnItemClickBlock
            }

            DatePickerDialogFragment.show(
                parentFragmentManager, now, minCalendar, now, forString(R.string.surgery_time), { date ->
                    val picked = Calendar.getInstance().apply { time = date }
                    // TimeKit.getMonth is zero-based here, so one is added and both parts are
                    // zero-padded. For example, month index 2 and day 5 give "-03-05".
                    val month = TimeKit.getMonth(picked) + 1
                    val strMonth = "$month".let {
                        if (month < 10) "0$it" else it
                    }
                    val day = TimeKit.getDay(picked)
                    val strDay = "$day".let {
                        if (day < 10) "0$it" else it
                    }
                    val time = "${TimeKit.getYear(picked)}-$strMonth-$strDay"
                    // The empty view goes as the entry comes, as on the other history pages.
                    loadService.showSuccess()
                    selectSurgeryAdapter += item.getSelectModeData(time)
                }
            )
        }
        selectSurgeryAdapter.onRiskRemove = {
            if (selectSurgeryAdapter.itemCount <= 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.addOtherRisk).setOnClickListener {
            // A typed name is added with today's date and no operationDuid, so on commit it is sent
            // as a custom operation.
            newInputDialog(R.string.surgery_history, R.string.input_surgery_name_hint, {
                val time = TimeKit.getTimeLong()
                loadService.showSuccess()
                selectSurgeryAdapter += Surgery(it.toString(), TimeKit.time2Date(time), null)
            })
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            val surgeryList = ArrayList<Surgery>()
            val customSurgeryList = ArrayList<Surgery>()

            // A null collection leaves both lists empty, and they are still posted.
            selectSurgeryAdapter.collection?.forEach { s ->
                if (s.operationDuid == null) {
                    // A custom entry sends its typed name in both the first and third fields.
                    customSurgeryList.add(Surgery(s.operation, s.operationDate, s.operation))
                } else {
                    // A catalogue entry sends its operationDuid in both the first and third fields
                    // in place of the name.
                    surgeryList.add(Surgery(s.operationDuid, s.operationDate, s.operationDuid))
                }
            }
            runTask({
                val map = HashMap<String, Any?>()
                // familyUserId and mainUserId select whose record is written; mainUserId is null
                // when no user is stored.
                map["familyUserId"] = UserConfigMMKV.selectedFamilyId
                map["mainUserId"] = UserConfigMMKV.user?.uid
                map["operations"] = surgeryList
                map["customOperations"] = customSurgeryList
                postRequest("/health/archives/operation", map)
                    .toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
                // Runs only if await returned without throwing, so a failed post neither shows
                // success nor leaves the page.
                ToastKit.show(R.string.submit_success)
                supportActivity.onBackPressedSupport()
            }, null, onStart = {
                showProgressDialog(R.string.submitting)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    override fun doExtra() {
        // Both loads share one task and one progress dialog. If the catalogue request throws, the
        // history is not loaded.
        runTask({
            getAllSurgery()
            getSelectedRisk()
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private suspend fun getAllSurgery() {
        // The request asks for at most 100 catalogue items. It uses the network first and reads
        // the cache only when the network request fails.
        val surgeryList = getRequest(
            "/health/archives/selectOperationPage", hashMapOf(
                "pageSize" to 100
            ), enableEncrypt = HttpKit.encryptFlag, enableCache = true, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<SurgeryItem>(typeOf<SurgeryItem>().javaType)).await()
        surgeryAdapter.setData(surgeryList)
    }

    /**
     * Unlike the catalogue load, failure here does not abort. tryAwait yields null, which becomes
     * an empty list and shows the empty view.
     */
    private suspend fun getSelectedRisk() {
        val map = HashMap<String, Any?>()
        map["familyUserId"] = UserConfigMMKV.selectedFamilyId
        map["mainUserId"] = UserConfigMMKV.user?.uid
        val surgeryList = getRequest(
            "/health/archives/operation/history", map, enableCache = true
        ).toParser(ResultBodyDataParser<SurgeryHistory>(typeOf<SurgeryHistory>().javaType))
            .tryAwait()?.getSurgeryList() ?: mutableListOf()
        if (surgeryList.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
            // The result is copied into a mutable list so the adapter can add and remove entries
            // later.
            selectSurgeryAdapter.setData(surgeryList.toMutableList())
        }
    }


    /**
     * Supplies the layout that holds the two RecyclerViews, the add and commit buttons and the app
     * bar used above.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_surgery_his
    }


}
