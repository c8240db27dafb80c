/*
 * Shows a bottom dialog with three wheels for picking a country, a province and a city, each
 * filled from a region endpoint. doExtra starts the chain: the country list loads, its first entry
 * becomes the pick, and, while the province wheel is still empty, provinces for that country are
 * requested. Picking on a wheel stores the item and asks for the next level's children by that
 * item's id, so each wheel's list depends on the one to its left. Each level keeps its own Job,
 * passed to safeCancel before a new request starts, and the three Area fields hold the current
 * picks that the confirm button hands to the callback given to show.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Area
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.safeCancel
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.jstudio.jkit.ResKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class AreaPickerDialogFragment : CommonDialogFragment() {

    companion object {
        /**
         * Creates the fragment reflectively, which needs a public no-argument constructor, then
         * sets a frameless style and stores the callback before showing it with no tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            onSelectedBlock: ((country: Area, province: Area, city: Area) -> Unit)? = null
        ) {
            AreaPickerDialogFragment::class.java.newInstance().also {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                it.onSelectedDate = onSelectedBlock
            }.show(fragmentManager, null)
        }

        /**
         * Backs a WheelView with a list that is swapped whole when a request finishes; getItem
         * throws for an index outside it, and indexOf gives -1 for an item it does not hold.
         */
        class AreaAdapter(var data: List<Area>) : WheelAdapter<Area> {

            override fun getItemsCount(): Int {
                return data.size
            }

            override fun getItem(index: Int): Area {
                return data[index]
            }

            override fun indexOf(o: Area?): Int {
                return data.indexOf(o)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // Width becomes the screen width from GlobalVar while height stays as the window
            // attributes had it; with bottom gravity the dialog spans the lower edge of the
            // screen.
            val params = window.attributes.apply {
                width = GlobalVar.obtain().screenWith
            }
            window.setLayout(params.width, params.height)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_area_picker
    }

    private lateinit var countryAdapter: AreaAdapter
    private var countryArea: Area? = null
    /**
     * Internal rather than private, so code outside this class in the same module can read and set
     * these.
     */
    internal lateinit var provinceAdapter: AreaAdapter
    internal var provinceArea: Area? = null
    internal lateinit var cityAdapter: AreaAdapter
    internal var cityArea: Area? = null

    /**
     * Callback passed to show; only the confirm button calls it.
     */
    private var onSelectedDate: ((country: Area, province: Area, city: Area) -> Unit)? = null

    override fun initialize() {
        countryAdapter = AreaAdapter(arrayListOf())
        requireView().findViewById<WheelView>(R.id.countryPicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity!!, R.attr.colorPrimary))
            setItemsVisibleCount(7)
            setCyclic(false)
            setAlphaGradient(true)
            adapter = countryAdapter
            requestLayout()

            // getOrNull leaves countryArea null for an index outside the list, and then no
            // province request is made; otherwise provinces are fetched with delay set to true.
            setOnItemSelectedListener {
                countryArea = countryAdapter.data.getOrNull(it)
                countryArea?.also { country ->
                    getProvinceList(true, country.id)
                }
            }
        }

        provinceAdapter = AreaAdapter(arrayListOf())
        requireView().findViewById<WheelView>(R.id.provincePicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity!!, R.attr.colorPrimary))
            setItemsVisibleCount(7)
            setCyclic(false)
            setAlphaGradient(true)
            adapter = provinceAdapter
            requestLayout()

            setOnItemSelectedListener {
                provinceArea = provinceAdapter.data.getOrNull(it)
                provinceArea?.also { province ->
                    getCityList(true, province.id)
                }
            }
        }

        cityAdapter = AreaAdapter(arrayListOf())
        requireView().findViewById<WheelView>(R.id.cityPicker).apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity!!, R.attr.colorPrimary))
            setItemsVisibleCount(7)
            setCyclic(false)
            setAlphaGradient(true)
            adapter = cityAdapter
            requestLayout()

            setOnItemSelectedListener {
                cityArea = cityAdapter.data.getOrNull(it)
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The callback runs only when all three levels have a pick; the dialog closes either
            // way, so a partial choice is dropped without notice.
            if (countryArea != null && provinceArea != null && cityArea != null) {
                onSelectedDate?.invoke(countryArea!!, provinceArea!!, cityArea!!)
            }
            dismiss()
        }
    }

    override fun doExtra() {
        getCountryList()
    }

    private var queryCountryJob: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    private fun getCountryList() {
        queryCountryJob.safeCancel()
        // Cleared before the request so confirm cannot hand over a stale country while the list
        // loads.
        countryArea = null
        queryCountryJob = runTask(lifecycleScope) {
            val data = "/region/all/country/list".getRequest(
                hashMapOf(),
                HttpKit.encryptFlag,
                true,
                CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK
            ).toParser(ResultBodyArrayParser<Area>(typeOf<Area>().javaType)).await()

            countryAdapter.data = data
            // Setting the adapter again and requesting layout makes the wheel redraw with the new
            // list.
            requireView().findViewById<WheelView>(R.id.countryPicker).apply {
                adapter = countryAdapter
                requestLayout()
            }
            // The first entry counts as picked so confirm works without scrolling; it stays null
            // when the list is empty.
            countryArea = data.firstOrNull()
            // Provinces load here only when none are shown yet, and without the delay.
            if (provinceAdapter.data.isEmpty()) {
                data.firstOrNull()?.also { country ->
                    getProvinceList(false, country.id)
                }
            }
        }
    }

    private var queryProvinceJob: Job? = null

    private fun getProvinceList(delay: Boolean, parentId: Long) {
        queryProvinceJob.safeCancel()
        provinceArea = null
        // The fetch runs in a separate closure object that is given the flag, the parent id and
        // this fragment.
        queryProvinceJob = runTask(lifecycleScope, AreaPickerDialogFragmentGetProvinceListClosure(delay, parentId, this))
    }

    private var queryCityJob: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    internal fun getCityList(delay: Boolean, parentId: Long) {
        queryCityJob.safeCancel()
        cityArea = null
        queryCityJob = runTask(lifecycleScope) {
            // Each call first passes the previous job to safeCancel, so this wait gives a
            // following pick time to replace queryCityJob before a request goes out; for example,
            // scrolling past several provinces within 300 ms leaves only the last call's job to
            // send one.
            if (delay) {
                delay(300)
            }

            // Fetches the children of parentId; with this cache mode the cache is read first and
            // the network is used only if that read fails.
            val data = "/region/by/parent".getRequest(
                hashMapOf("parentId" to parentId),
                HttpKit.encryptFlag,
                true,
                CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK
            ).toParser(ResultBodyArrayParser<Area>(typeOf<Area>().javaType)).await()

            cityAdapter.data = data
            requireView().findViewById<WheelView>(R.id.cityPicker).apply {
                adapter = cityAdapter
                requestLayout()
            }
            cityArea = data.firstOrNull()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
