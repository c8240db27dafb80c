/*
 * Hosts the password-reset flow: start stores an optional phone number as the "arg1" extra, and
 * initialization reads it back and passes it, under the same key, as the argument bundle of the
 * ForgetPwd1Fragment it adds to the container.
 */
package com.zenvolix.xintai.module.login

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

class ForgetPwdActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    companion object {
        fun start(context: Context, phone: String? = null) {
            val intent = Intent(context, ForgetPwdActivity::class.java)
            intent.putExtra("arg1", phone)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access; a null phone passed to start comes back as null and is forwarded
     * as a null "arg1" entry.
     */
    private val phone: String? by lazy { intent.getStringExtra("arg1") }

    override fun getViewBinding() = ActivityFragmentContainerBinding.inflate(LayoutInflater.from(this))

    override fun initialization() {
        supportFragmentManager.commit {
            add(
                binding.fragmentContainer.id,
                ForgetPwd1Fragment::class.java,
                bundleOf("arg1" to phone))
        }
    }

}
