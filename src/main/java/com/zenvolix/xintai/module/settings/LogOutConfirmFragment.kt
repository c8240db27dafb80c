/*
 * Shows a logout screen where the back and cancel buttons pop it and the account button opens a
 * confirmation dialog. Confirming shows a progress dialog for half a second, then an explanation
 * dialog whose block pops this screen.
 */
package com.zenvolix.xintai.module.settings

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import kotlinx.android.synthetic.main.fragment_logout_confirm.*
import kotlinx.coroutines.delay

class LogOutConfirmFragment : CommonFragment() {
    override fun initialize() {
        setAppBarTitle(R.string.logout)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { pop() }

        cancel.setOnClickListener {
            pop()
        }
        cancelAccount.setOnClickListener {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        newAlertDialog(R.string.sure_to_logout,{
            // delay is a suspend call, so this block runs as a coroutine in the fragment's
            // lifecycleScope.
            runTask(lifecycleScope){
                showProgressDialog(R.string.operating)
                delay(500)

                newAlertDialog(R.string.logout_explain,{
                    pop()
                },{},R.string.i_know)
                dismissProgressDialog()
            }
        })
    }


    override fun setViewLayout(): Int = R.layout.fragment_logout_confirm
}
