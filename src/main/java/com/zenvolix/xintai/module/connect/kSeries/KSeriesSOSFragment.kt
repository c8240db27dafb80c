/*
 * Lets the user edit up to three SOS phone numbers, either for the device's own K settings or,
 * when a family user id is passed in the arguments, for the family settings. initialize fills the
 * three fields from the comma-separated sos value and gives each field its own Adapter. On save,
 * bindEvent checks the numbers and passes the non-empty ones to runTask. doExtra and
 * onFragmentResult fill contactList by parsing the settings' phl value in loadContacts. Each
 * Adapter draws its rows through ViewHolder, which inflates the item layout once per row and
 * caches the row's child views.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.app.Activity.RESULT_OK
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
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class KSeriesSOSFragment : CommonFragment() {

    /**
     * Read lazily from the "arg1" argument and fixed after first access, so settings keeps
     * choosing the same source for the fragment's lifetime.
     */
    internal val familyUserId: String? by lazy { arguments?.getString("arg1") }

    /**
     * Without a family user id this is the device's own K settings; otherwise the family
     * settings.
     */
    private val settings get() = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.kSettings else DeviceConfigMMKV.familyKSettings

    /**
     * Assigned after loadContacts in doExtra and onFragmentResult; being lateinit, reading it
     * before the first load completes throws.
     */
    internal lateinit var contactList: List<FSeriesContact>

    /**
     * One adapter per number field, created in initialize; the item click listeners in bindEvent
     * read their data, so initialize must run before a suggestion can be picked.
     */
    private lateinit var firstAdapter: Adapter

    private lateinit var secondAdapter: Adapter

    private lateinit var thirdAdapter: Adapter

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_sos_settings
    }

    override fun initialize() {

        // Reads settings once, so the null check and the sos parsing see the same object.
        val set = settings
        // Without settings the page pops and shows an error, but the method carries on and still
        // creates the adapters below.
        if (set == null) {
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
        }
        set?.sos?.takeIf { it.isNotEmpty() }?.apply {
            // Missing positions leave a field empty: "111,222" fills the first two fields and
            // clears the third, and entries after the third are ignored.
            val list = this.split(",")
            requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum)
                .setText(if (list.lastIndex >= 0) list[0] else "")
            requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum)
                .setText(if (list.lastIndex >= 1) list[1] else "")
            requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum)
                .setText(if (list.lastIndex >= 2) list[2] else "")
        }
        firstAdapter = Adapter(supportActivity, null)
        // Suggestions appear only after two characters have been typed.
        requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).threshold = 2
        requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum)
            .setAdapter(firstAdapter)
        secondAdapter = Adapter(supportActivity, null)
        requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).threshold = 2
        requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum)
            .setAdapter(secondAdapter)
        thirdAdapter = Adapter(supportActivity, null)
        requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).threshold = 2
        requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum)
            .setAdapter(thirdAdapter)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val firstNum = requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).text?.toString()
            val secondNum = requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).text?.toString()
            val thirdNum = requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).text?.toString()
            // Checks run in field order and stop at the first invalid non-empty number, so at most
            // one error toast shows; empty fields pass.
            when {
                (!firstNum.isNullOrEmpty() && !firstNum!!.isValidTelephoneLength()) -> showErrorToast(R.string.first_num_incorrect)
                (!secondNum.isNullOrEmpty() && !secondNum!!.isValidTelephoneLength()) -> showErrorToast(R.string.second_num_incorrect)
                (!thirdNum.isNullOrEmpty() && !thirdNum!!.isValidTelephoneLength()) -> showErrorToast(R.string.third_num_incorrect)
                else -> {
                    // Empty fields are dropped, so later numbers move forward: an empty first
                    // field and "222" in the second give the one-element list ["222"], and the
                    // list can be empty.
                    val list = arrayListOf<String>()
                    if (!firstNum.isNullOrEmpty()) list.add(firstNum!!)
                    if (!secondNum.isNullOrEmpty()) list.add(secondNum!!)
                    if (!thirdNum.isNullOrEmpty()) list.add(thirdNum!!)
                    // onError is null, so this task is given no error handler.
                    runTask(
                        this@KSeriesSOSFragment,
                        block = KSeriesSOSFragmentBindEventClosure2x1(list, this@KSeriesSOSFragment),
                        onError = null,
                        onStart = KSeriesSOSFragmentBindEventClosure2x2(this@KSeriesSOSFragment),
                        onFinally = KSeriesSOSFragmentBindEventClosure2x3(this@KSeriesSOSFragment)
                    )
                }
            }
        }
        // The picked row is looked up by position in the adapter's current data, so data must be
        // the list the dropdown shows; getOrNull turns an out-of-range position into a no-op.
        requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum).setOnItemClickListener { parent, view, position, id ->
            firstAdapter.data?.getOrNull(position)?.apply {
                requireView().findViewById<AutoCompleteTextView>(R.id.firstPhoneNum)
                    .setText(this.contactPhone ?: "")
            }
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum).setOnItemClickListener { parent, view, position, id ->
            secondAdapter.data?.getOrNull(position)?.apply {
                requireView().findViewById<AutoCompleteTextView>(R.id.secondPhoneNum)
                    .setText(this.contactPhone ?: "")
            }
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum).setOnItemClickListener { parent, view, position, id ->
            thirdAdapter.data?.getOrNull(position)?.apply {
                requireView().findViewById<AutoCompleteTextView>(R.id.thirdPhoneNum)
                    .setText(this.contactPhone ?: "")
            }
        }
    }

    override fun doExtra() {
        // With no stored settings initialize has already closed the page, so no contacts are loaded.
        if (settings == null) return
        // Shows a loading dialog at start and dismisses it in onFinally; an empty parsed list also
        // opens the no-contact dialog with its two handlers.
        runTask(this@KSeriesSOSFragment, block = {
            contactList = loadContacts()
            if (contactList.isEmpty()) {
                newAlertDialog(
                    R.string.no_contact_set,
                    KSeriesSOSFragmentDoExtraClosure1x1(this@KSeriesSOSFragment),
                    KSeriesSOSFragmentDoExtraClosure1x2(this@KSeriesSOSFragment)
                )
            }
        }, onError = KSeriesSOSFragmentDoExtraClosure2,
            onStart = { this@KSeriesSOSFragment.showProgressDialog(R.string.loading) },
            onFinally = { this@KSeriesSOSFragment.dismissProgressDialog() })
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // A successful result for request code 500 reloads the contacts on lifecycleScope,
            // with no progress dialog.
            if (requestCode == 500) {
                runTask(lifecycleScope, block = {
                    contactList = loadContacts()
                })
            }
        }
    }

    // phl holds alternating entries: phone, unicode-escaped name, phone, name, ...
    private suspend fun loadContacts(): List<FSeriesContact> = suspendCoroutine { continuation ->
        var phl = settings?.phl ?: ""
        // An empty phl splits into one empty string, an odd count, so it yields an empty list.
        val list = phl.split(",")
        // Pairs are taken by position, with even indexes as phones and odd indexes as names; an
        // odd entry count means a broken pairing and gives no contacts at all.
        val contacts: List<FSeriesContact> = if (list.size % 2 == 0) {
            val phones = list.filterIndexed { index, _ -> index % 2 == 0 }
            val names = list.filterIndexed { index, _ -> index % 2 == 1 }
            if (phones.size != names.size) {
                continuation.resume(arrayListOf())
            }
            // Only phones longer than ten characters are kept: "13800000000,a,123,b" yields one
            // contact with the 11-character phone, and "123" is dropped.
            phones.mapIndexed { index, phone ->
                FSeriesContact(names[index].decodeUnicode(), phone)
            }.filter { (it.contactPhone?.length ?: 0) > 10 }.toMutableList()
        } else {
            arrayListOf()
        }
        // Resumes with the parsed list; the parsing itself runs without suspending.
        continuation.resume(contacts)
    }

    /**
     * data starts null, and getCount then returns 0, so getItem, which asserts non-null, is not
     * reached until data is set.
     */
    inner class Adapter(private val context: Context, var data: List<FSeriesContact>?) :
        BaseAdapter(), Filterable {
        override fun getItem(p: Int): FSeriesContact = data!![p]

        override fun getItemId(p: Int): Long = p.toLong()

        override fun getCount(): Int = data?.size ?: 0

        /**
         * Reuses the recycled row's holder when convertView is given, or else inflates
         * item_rv_sos_auto_text, then binds the contact at p.
         */
        override fun getView(p: Int, convertView: View?, parent: ViewGroup): View {
            val helper = ViewHolder.getInstance(
                context,
                convertView,
                parent,
                p,
                R.layout.item_rv_sos_auto_text
            )
            inflateContent(helper, p, getItem(p))
            return helper.convertView!!
        }

        private fun inflateContent(helper: ViewHolder, p: Int, entity: FSeriesContact) {
            // A null name or phone shows as empty text.
            helper.getView<TextView>(R.id.sosContactName)?.apply { this.text = entity.contactName ?: "" }
            helper.getView<TextView>(R.id.sosContactPhone)?.apply { this.text = entity.contactPhone ?: "" }
        }

        override fun getFilter(): Filter {
            return KSeriesSOSFragmentAdapterGetFilterClosure(this@KSeriesSOSFragment, this)
        }
    }

    /**
     * Holds one inflated row and caches its child views by id, so repeated binds of a recycled row
     * skip findViewById.
     */
    class ViewHolder(context: Context, parent: ViewGroup, position: Int, layoutId: Int) {
        private val views: SparseArray<View> = SparseArray()
        var position: Int = position
        var convertView: View?

        init {
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            // The tag links the row back to this holder, and getInstance reads it when the row is
            // recycled.
            view.tag = this
            convertView = view
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getView(viewId: Int): T? {
            // On a cache miss the row is searched once; an id that is not found returns null and
            // is not cached, so it is searched again on the next call.
            var view = views.get(viewId)
            if (view == null) {
                view = convertView?.findViewById<View>(viewId)
                if (view == null) {
                    return null
                }
            }
            views.put(viewId, view)
            // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the
            // caller uses the result, not here.
            return view as T
        }

        companion object {
            // Reuses the holder stored in the recycled view's tag, or inflates a new one
            fun getInstance(
                context: Context,
                convertView: View?,
                parent: ViewGroup,
                position: Int,
                layoutId: Int
            ): ViewHolder {
                val holder: ViewHolder
                if (convertView == null) {
                    holder = ViewHolder(context, parent, position, layoutId)
                } else {
                    // Assumes every recycled view was inflated by this class's constructor; a view
                    // with a different tag would fail this cast.
                    holder = convertView.tag as ViewHolder
                    holder.position = position
                }
                return holder
            }
        }
    }

}
