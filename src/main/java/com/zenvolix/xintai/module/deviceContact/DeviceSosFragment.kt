/*
 * Base screen for editing a device's SOS list. initData refills contacts and sosContacts through
 * the subclass fetch methods and switches the page state between loading, empty, content and
 * error. sosContacts is the model list of the SOS RecyclerView, and every add or delete changes
 * that list in place and then sends the matching adapter notification. Adding is delegated to
 * resolveSosContact. Saving passes the current list to saveSosContacts.
 */
package com.zenvolix.xintai.module.deviceContact

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.launchX
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.DeviceSosPhoneBinding
import app.ui.binding.PhoneNumItemBinding
import com.zenvolix.xintai.R

/**
 * SOS 联系人配置页面基类。管理通讯录和 SOS 列表，删除和保存通用；
 * 联系人获取、添加和保存由子类实现。
 */
abstract class DeviceSosFragment : BaseBindingFragment<DeviceSosPhoneBinding>() {

    /**
     * Only refilled by initData here; reading it is left to subclasses.
     */
    open val contacts: MutableList<DeviceContact> = ArrayList()
    /**
     * Given to the RecyclerView as its models, so any change must be followed by an adapter notify
     * call.
     */
    open val sosContacts: MutableList<DeviceContact> = ArrayList()

    /**
     * 子类实现的"添加 SOS 联系人"流程：返回要添加的联系人，返回 null 时不添加。
     */
    abstract suspend fun resolveSosContact(current: List<DeviceContact>): DeviceContact?

    abstract suspend fun fetchContacts(): List<DeviceContact>
    abstract suspend fun fetchSosContacts(): List<DeviceContact>
    abstract fun saveSosContacts(list: List<DeviceContact>)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DeviceSosPhoneBinding.inflate(inflater, container, false)

    override fun initViews() {
        setTitle(R.string.sos_num)
        getAppBar()?.setRightIcon(R.drawable.ic_add)
        binding.rvSos.setup {
            addType<DeviceContact>(R.layout.item_rv_device_sos)
            onBind {
                val model = getModel<DeviceContact>()
                getBinding<PhoneNumItemBinding>().phoneNum.text = model.phone
            }
        }.models = sosContacts
    }

    override fun initListeners() {
        getAppBar()?.onRightIconClick { onAddSos() }
        // Sends the list as it currently stands, including unsaved adds and deletes.
        binding.saveSetting.setOnClickListener { saveSosContacts(sosContacts) }
        binding.rvSos.bindingAdapter.onClick(R.id.delete) {
            // Removes the model first, then notifies at the same position so the adapter and the
            // list stay aligned.
            sosContacts.removeAt(modelPosition)
            binding.rvSos.bindingAdapter.notifyItemRemoved(modelPosition)
            if (sosContacts.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            }
        }

    }


    private fun onAddSos() {
        lifecycleScope.launchX {
            // Receives the live list; a null result ends the flow with no change.
            val picked = resolveSosContact(sosContacts) ?: return@launchX
            // Leaves the empty state before the first item is appended, so the new row is visible.
            if (sosContacts.isEmpty()) {
                binding.pageStateLayout.showContent()
            }
            sosContacts += picked
            // The appended item is last, for example index 2 when the list grows to 3.
            binding.rvSos.bindingAdapter.notifyItemInserted(sosContacts.size - 1)
        }
    }

    /** 拉取通讯录和 SOS 联系人并刷新列表；失败时显示错误。 */
    override fun initData() {
        execute(lifecycleScope, {
            // The loading state is shown only when there is nothing to display; a reload keeps
            // existing rows on screen.
            if (sosContacts.isEmpty()) {
                binding.pageStateLayout.showLoading()
            }
            // If fetchContacts throws, contacts stays empty while sosContacts keeps its old items,
            // and the error state is shown.
            contacts.clear()
            contacts += fetchContacts()
            sosContacts.clear()
            sosContacts += fetchSosContacts()
            if (sosContacts.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            } else {
                binding.pageStateLayout.showContent()
            }
            // A full refresh, because both lists were replaced wholesale.
            binding.rvSos.bindingAdapter.notifyDataSetChanged()
        }, {
            // Shows the error text from getErrorMsg in place of the list.
            binding.pageStateLayout.showError(getErrorMsg(it))
        })
    }
}
