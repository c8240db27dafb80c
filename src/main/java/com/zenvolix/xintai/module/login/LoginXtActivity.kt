/*
 * Login screen that opens the one-key authorization page as soon as it initializes and also adds
 * LoginXtFragment to its container; toOneKeyLogin runs the same init-then-start pair again.
 */
package com.zenvolix.xintai.module.login

import androidx.fragment.app.commit
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

class LoginXtActivity : OneKeyLoginAbsActivity<ActivityFragmentContainerBinding>() {

    override fun getViewBinding() = ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun initialization() {
        initPhoneNumAuth()
        startAuthPage(false)
        supportFragmentManager.commit {
            add(binding.fragmentContainer.id, LoginXtFragment::class.java, null)
        }
    }

    fun toOneKeyLogin() {
        initPhoneNumAuth()
        startAuthPage(false)
    }

}
