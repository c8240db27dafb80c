/*
 * Account-and-security screen. initialize reads the stored user and builds rows for a non-empty
 * phone and a non-empty email, and the email also adds a password-reset row with empty content; it
 * then shows the rows in the recycler view. bindEvent wires row clicks by each row's
 * string-resource name, plus the back and log-out buttons. bindEvent uses adapter, which only
 * initialize assigns, so initialize must run first.
 */
package com.zenvolix.xintai.module.settings

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.login.EmailInputAddressFragment
import com.zenvolix.xintai.module.login.MobileInputNumFragment
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone

class AccountSettingFragment :CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_account_security

    override fun initialize() {
        setAppBarTitle(R.string.account_and_security)
        // With no stored user the list stays empty and only the buttons respond.
        UserConfigMMKV.user?.let { user ->
            user.phone?.let {
                if(it.isNotEmpty()) accountList.add(AccountSetting(R.string.phone_number, it))
            }
            user.email?.let {
                if(it.isNotEmpty()) {
                    accountList.add(AccountSetting(R.string.email, it))
                    accountList.add(AccountSetting(R.string.reset_account_password,"",))
                }
            }
        }
        adapter = AccountSettingAdapter(supportActivity, accountList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter = adapter
    }

    private lateinit var adapter: AccountSettingAdapter
    /**
     * Rows keep insertion order: phone, then email, then reset password, and any of them may be
     * absent.
     */
    private val accountList = mutableListOf<AccountSetting>()


    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        adapter.setOnItemClickBlock { _, position, _ ->
            when(adapter.getItem(position).name){
                R.string.email->changeOrBindEmail()
                R.string.phone_number->changeOrBindPhoneNum()
                R.string.reset_account_password->start(EmailInputAddressFragment().apply { arguments = bundleOf("arg1" to 13) })
            }
        }

        requireView().findViewById<TextView>(R.id.logOut).setOnClickListener {
            start(LogOutConfirmFragment())
        }
    }


    private fun changeOrBindPhoneNum(){
        // Starts the phone entry flow only when there is no stored user or its phone is null or
        // empty.
        if(UserConfigMMKV.user?.phone.isNullOrEmpty()){
            start(MobileInputNumFragment())
        }
    }

    private fun changeOrBindEmail(){
        // Starts the email entry flow under the same rule: no user, or a null or empty email.
        if(UserConfigMMKV.user?.email.isNullOrEmpty()){
            start(EmailInputAddressFragment())
        }
    }

    companion object{
        /**
         * name is a string resource id that serves both as the row label and as the click key;
         * content is the text shown beside it.
         */
        data class AccountSetting(val name:Int,val content:String)
        class AccountSettingAdapter(context: Context, collection: MutableList<AccountSetting>) : ListAdapter<AccountSetting>(context, collection) {

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: AccountSetting) {
                // Icon and arrow are hidden on every row, so only the label and content appear.
                holder.containerView.findViewById<ImageView>(R.id.entranceIcon).gone()
                holder.containerView.findViewById<ImageView>(R.id.entranceArrow).gone()

                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).text = entity.content
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_function_entrance
        }
    }
}
