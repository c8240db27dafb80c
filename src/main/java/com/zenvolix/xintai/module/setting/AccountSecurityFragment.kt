/*
 * Shows the account and security screen: initViews sets the title and fills the phone field from
 * the stored user, and initListeners sends the unregister row to LogoutFragment and the password
 * row to ForgetPwdActivity with that same phone.
 */
package com.zenvolix.xintai.module.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.ui.binding.AccountBinding
import app.res.StringResIds
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.login.ForgetPwdActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class AccountSecurityFragment : BaseBindingFragment<AccountBinding>() {
    override fun initViews() {
        this.setTitle(StringResIds.account_and_security)
        // If no user is stored, the safe call yields null and the field shows no text.
        binding.phoneNum.text = UserRepository.getUser()?.phone
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): AccountBinding {
        // Inflates with no parent and without attaching, so the group passed in is ignored.
        return AccountBinding.inflate(inflater, null, false)
    }

    override fun initListeners() {
        binding.unregister.setOnClickListener {
            ActivityNavigator.navigate(this,LogoutFragment::class.java)
        }

        binding.setPwd.setOnClickListener {
            ForgetPwdActivity.start(requireContext(),UserRepository.getUser()?.phone)
        }
    }

}
