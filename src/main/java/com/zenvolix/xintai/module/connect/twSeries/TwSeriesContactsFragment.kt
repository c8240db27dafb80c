/*
 * Shows a device's address book and pushes edits back to the device. initialize picks the personal
 * or family settings (by whether the "arg1" argument is set) and splits their sos and phl comma
 * lists into name/phone pairs. It fills the adapter with SOS contacts first. bindEvent opens a
 * contact dialog from the add button or an item tap. On confirm the adapter is changed first, then
 * buildContactStrList serializes its current contents for TwSeriesNetworkService.setContacts,
 * followed by getAlertAndDeviceInfo.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.TwContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.fragment_tw_series_contacts.*
import kotlinx.android.synthetic.main.item_rv_f_series_contact.view.*

class TwSeriesContactsFragment : CommonFragment() {

    companion object {
        /**
         * Binds one TwContact per row and shows the SOS marker only for contacts whose isSos is
         * true.
         */
        class TwContactAdapter(context: Context) : ListAdapter<TwContact>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_f_series_contact
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: TwContact) {
                holder.containerView.contactName.text = entity.name
                holder.containerView.contactNumber.text = entity.phone
                holder.containerView.sosFlag.visibility = if (entity.isSos) View.VISIBLE else View.GONE
            }
        }
    }

    // Null or empty means the user's own device. It selects which settings are read and the
    // isFamilyAccount flag sent on save.
    internal val familyUserId by lazy { arguments?.getString("arg1") }

    // Assigned in initialize; bindEvent dereferences it directly, so initialize has to have run
    // first.
    internal lateinit var twContactAdapter: TwContactAdapter

    override fun initialize() {
        setAppBarTitle(R.string.address_book)
        setAppBarOptionButton(R.drawable.ic_add)
        twContactAdapter = TwContactAdapter(supportActivity)
        contactList.apply {
            adapter = twContactAdapter
        }
        val list = ArrayList<TwContact>()
        val settings = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.twSettings else DeviceConfigMMKV.familyTwSettings
        // stored as "name,phone,name,phone,..." pairs
        settings?.sos?.split(",")?.run {
            // A list with an odd count is skipped entirely, e.g. "A,1,B" has size 3 and adds
            // nothing.
            if (isNotEmpty() && size % 2 == 0) {
                // For size 4 the loop visits 0 and 2, pairing items 0/1 and 2/3. The even size
                // keeps i + 1 in range, so the getOrNull fallbacks never apply.
                for (i in this.indices step 2) {
                    val name = this.getOrNull(i) ?: ""
                    val phone = this.getOrNull(i + 1)?.decodeUnicode() ?: ""
                    list.add(TwContact(name, phone, true))
                }
            }
        }
        // Regular contacts are appended after all SOS ones with isSos false, so adapter order is
        // SOS first.
        settings?.phl?.split(",")?.run {
            if (isNotEmpty() && size % 2 == 0) {
                for (i in this.indices step 2) {
                    val name = this.getOrNull(i) ?: ""
                    val phone = this.getOrNull(i + 1)?.decodeUnicode() ?: ""
                    list.add(TwContact(name, phone, false))
                }
            }
        }
        twContactAdapter.setData(list)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        appBarRightButton.setOnClickListener {
            // Checked before opening the dialog and again on confirm, both against the adapter's
            // current count.
            if (twContactAdapter.itemCount >= 10) {
                ToastKit.show("最多只能添加10个联系人")
                return@setOnClickListener
            }
            TwContactDialogFragment::class.java.newInstance().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                setOnConfirm {
                    if (twContactAdapter.itemCount >= 10) {
                        ToastKit.show("最多只能添加10个联系人")
                        return@setOnConfirm
                    }
                    if (it.isSos) {
                        // A null collection counts as zero SOS contacts.
                        val sosCount = twContactAdapter.collection?.count { it.isSos } ?: 0
                        if (sosCount >= 3) {
                            ToastKit.show("最多只能添加3个SOS号码")
                            return@setOnConfirm
                        }
                    }
                    // addData runs before buildContactStrList, so the new contact is part of the
                    // list that is sent.
                    this@TwSeriesContactsFragment.runTask({
                        twContactAdapter.addData(it)
                        val isFamilyAccount = !familyUserId.isNullOrEmpty()
                        val str = buildContactStrList()
                        TwSeriesNetworkService.setContacts(isFamilyAccount, str)
                        TwSeriesNetworkService.getAlertAndDeviceInfo()
                    }, null, onStart = {
                        this@TwSeriesContactsFragment.showProgressDialog(R.string.operating)
                    }, onFinally = {
                        this@TwSeriesContactsFragment.dismissProgressDialog()
                    })
                }
            }.show(parentFragmentManager, null)
        }
        // The tapped position i is handed to both the delete and the confirm handlers, which act
        // on that adapter slot.
        twContactAdapter.setOnItemClickBlock { _, i, _ ->
            TwContactDialogFragment::class.java.newInstance().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                twContact = twContactAdapter.getItem(i)
                setOnDelete(TwSeriesContactsFragmentBindEventClosure3x1(this@TwSeriesContactsFragment, i))
                setOnConfirm(TwSeriesContactsFragmentBindEventClosure3x2(this@TwSeriesContactsFragment, i))
            }.show(parentFragmentManager, null)
        }
    }

    // always 10 entries, empty slots padded with ",,"
    internal fun buildContactStrList(): List<String> {
        val list = ArrayList<String>()
        for (i in 0 until 10) {
            // Adapter items beyond the tenth are not sent. For example, 3 contacts give their
            // three toStr strings followed by seven padding entries.
            if (i < twContactAdapter.itemCount) {
                list.add(twContactAdapter.getItem(i).toStr())
            } else {
                list.add(",,")
            }
        }
        return list
    }

    override fun setViewLayout(): Int = R.layout.fragment_tw_series_contacts
}
