/*
 * Edits up to three SOS phone numbers for an F-series device, either the device's own settings or
 * a family user's, and suggests saved contacts in each field. initialize fills the three
 * AutoCompleteTextView fields from the comma-separated sos string and gives each field its own
 * Adapter. doExtra then loads contacts from the cached phl string behind a progress dialog.
 * bindEvent checks the numbers and passes the filled ones, in field order, to runTask. Choosing a
 * suggestion copies its phone into that field, and a result with request code 500 reloads the
 * contacts.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast

class FSeriesSOSFragment : CommonFragment() {

    /**
     * Read once from the "arg1" argument; null or empty makes settings use the device's own F
     * settings.
     */
    internal val familyUserId: String? by lazy { arguments?.getString("arg1") }

    /** The device's own F settings without a family user id; otherwise the family settings. */
    private val settings get() = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.fSettings else DeviceConfigMMKV.familyFSettings

    /**
     * Each field has its own adapter, and the item click listeners read its data, so these must be
     * assigned in initialize before a suggestion can be chosen.
     */
    private lateinit var firstAdapter: Adapter
    private lateinit var secondAdapter: Adapter
    private lateinit var thirdAdapter: Adapter
    /**
     * Assigned by doExtra and onFragmentResult; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactList: List<FSeriesContact>

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_sos_settings
    }

    override fun initialize() {
        val set = settings
        // After pop the method still goes on to create the three adapters, because that code sits
        // outside this if/else.
        if (set == null) {
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
        } else {
            if (!set.sos.isNullOrEmpty()) {
                // Fields are filled by position: "111,222" puts "111" and "222" in the first two
                // fields and clears the third, since getOrNull(2) is null; entries after the third
                // are ignored.
                val sos = set.sos.orEmpty().split(",")
                requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).setText(sos.getOrNull(0) ?: "")
                requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).setText(sos.getOrNull(1) ?: "")
                requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).setText(sos.getOrNull(2) ?: "")
            }
        }
        // The adapter starts with no data, so getCount is 0 and no suggestions show until data is
        // assigned.
        firstAdapter = Adapter(supportActivity, null)
        requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).run {
            // Suggestions appear only after at least two characters are typed.
            threshold = 2
            setAdapter(firstAdapter)
        }

        secondAdapter = Adapter(supportActivity, null)
        requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).run {
            threshold = 2
            setAdapter(secondAdapter)
        }

        thirdAdapter = Adapter(supportActivity, null)
        requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).run {
            threshold = 2
            setAdapter(thirdAdapter)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val firstNum = requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).text?.toString()
            val secondNum = requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).text?.toString()
            val thirdNum = requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).text?.toString()
            when {
                // Fields are checked in order and only the first bad one is reported; an empty
                // field passes, and the non-null assertion holds because of the check before it.
                firstNum.isNullOrEmpty().not() && firstNum!!.isValidTelephoneLength().not() -> {
                    showErrorToast(R.string.first_num_incorrect)
                }
                secondNum.isNullOrEmpty().not() && secondNum!!.isValidTelephoneLength().not() -> {
                    showErrorToast(R.string.second_num_incorrect)
                }
                thirdNum.isNullOrEmpty().not() && thirdNum!!.isValidTelephoneLength().not() -> {
                    showErrorToast(R.string.third_num_incorrect)
                }
                else -> {
                    // Empty fields are dropped, so later numbers move up: an empty first field and
                    // "123" in the second give sos = ["123"]; with all three empty an empty list
                    // is still sent.
                    val sos = ArrayList<String>()
                    if (!firstNum.isNullOrEmpty()) sos.add(firstNum)
                    if (!secondNum.isNullOrEmpty()) sos.add(secondNum)
                    if (!thirdNum.isNullOrEmpty()) sos.add(thirdNum)
                    runTask(
                        this,
                        FSeriesSOSFragmentBindEventClosure2x1(sos, this),
                        null,
                        FSeriesSOSFragmentBindEventClosure2x2(this),
                        FSeriesSOSFragmentBindEventClosure2x3(this)
                    )
                }
            }
        }
        // position indexes this field's adapter data, and getOrNull skips any position outside it;
        // only the phone is copied into the field, not the name.
        requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).setOnItemClickListener { parent, view, position, id ->
            firstAdapter.data?.getOrNull(position)?.let {
                requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).setText(it.contactPhone ?: "")
            }
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).setOnItemClickListener { parent, view, position, id ->
            secondAdapter.data?.getOrNull(position)?.let {
                requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).setText(it.contactPhone ?: "")
            }
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).setOnItemClickListener { parent, view, position, id ->
            thirdAdapter.data?.getOrNull(position)?.let {
                requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).setText(it.contactPhone ?: "")
            }
        }
    }

    override fun doExtra() {
        // With no cached settings initialize has already closed the page, so no contacts are loaded.
        if (settings == null) return
        // The last two lambdas show and hide the loading dialog around the load; an empty list
        // also opens the no-contact dialog.
        runTask(this, {
            contactList = loadContacts()
            if (contactList.isEmpty()) {
                newAlertDialog(
                    R.string.no_contact_set,
                    FSeriesSOSFragmentDoExtraClosure1x1(this@FSeriesSOSFragment),
                    FSeriesSOSFragmentDoExtraClosure1x2(this@FSeriesSOSFragment)
                )
            }
        }, FSeriesSOSFragmentDoExtraClosure2, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    // Stored as "phone,name,phone,name,..." with names unicode-escaped
    private suspend fun loadContacts(): List<FSeriesContact> {
        // Reads the device's own fSettings even when familyUserId is set, so family pages get the
        // same contacts.
        val phl = DeviceConfigMMKV.fSettings?.phl ?: ""
        val list = phl.split(",")
        // An odd count, such as a phone with no name after it, gives an empty list rather than a
        // partial one.
        if (list.size % 2 == 0) {
            // Even indexes hold phones and odd indexes hold the unicode-escaped names, so
            // "p1,n1,p2,n2" gives phones = [p1, p2] and names = [n1, n2].
            val phones = list.filterIndexed { index, _ -> index % 2 == 0 }
            val names = list.filterIndexed { index, _ -> index % 2 != 0 }
            if (phones.size == names.size) {
                // Only phones longer than 10 characters are kept: an 11-digit number stays and a
                // 5-digit one is dropped.
                val result = phones.mapIndexed { index, phone ->
                    FSeriesContact(names[index].decodeUnicode(), phone)
                }.filter { (it.contactPhone?.length ?: 0) > 10 }.toMutableList()
                return result
            }
            return ArrayList()
        }
        return ArrayList()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Request code 500 with RESULT_OK reloads the contacts in lifecycleScope, with no progress
        // dialog and no empty-list prompt.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            runTask(lifecycleScope, {
                contactList = loadContacts()
            })
        }
    }

    /**
     * An inner class, so the filter it returns can be given both the fragment and this adapter.
     */
    inner class Adapter(private val context: Context, var data: List<FSeriesContact>?) : BaseAdapter(), Filterable {

        private fun inflateContent(holder: ViewHolder, position: Int, entity: FSeriesContact) {
            holder.getView<TextView>(R.id.sosContactName)?.text = entity.contactName ?: ""
            holder.getView<TextView>(R.id.sosContactPhone)?.text = entity.contactPhone ?: ""
        }

        /**
         * Throws if data is null; the list asks only for positions below getCount, which is 0
         * while data is null.
         */
        override fun getItem(position: Int): FSeriesContact = data!![position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int {
            return data?.size ?: 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the holder stored in a recycled row's tag, or inflates a new
            // item_rv_sos_auto_text row.
            val holder = ViewHolder.getInstance(context, convertView, parent, position, R.layout.item_rv_sos_auto_text)
            inflateContent(holder, position, getItem(position))
            return holder.convertView!!
        }

        override fun getFilter(): Filter = FSeriesSOSFragmentAdapterGetFilterClosure(this@FSeriesSOSFragment, this)
    }

    /**
     * Inflates its layout once and stores itself in the root view's tag, so getInstance can find
     * it again when the row is recycled.
     */
    class ViewHolder(context: Context, parent: ViewGroup, var position: Int, layoutId: Int) {
        private val views: SparseArray<android.view.View> = SparseArray()
        var convertView: View? = null

        init {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false).also {
                it.tag = this
            }
        }

        /**
         * Found views are cached in views by id; an id missing from the layout returns null and is
         * not cached.
         */
        fun <T> getView(viewId: Int): T? {
            val view = views.get(viewId) ?: convertView?.findViewById<View>(viewId) ?: return null
            views.put(viewId, view)
            // The cast is unchecked, so asking for the wrong T fails with ClassCastException where
            // the caller uses the result.
            return view as T
        }

        companion object {
            fun getInstance(context: Context, convertView: View?, parent: ViewGroup, position: Int, layoutId: Int): ViewHolder {
                // A non-null convertView must have been inflated by this class, or the tag cast
                // fails; reuse updates only position.
                return if (convertView == null) {
                    ViewHolder(context, parent, position, layoutId)
                } else {
                    (convertView.tag as ViewHolder).also {
                        it.position = position
                    }
                }
            }
        }
    }

}
