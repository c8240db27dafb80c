/*
 * Runs the two-step account cancellation screen, where the cancel button simply leaves and the
 * cancel-account button asks for confirmation first. Only a confirmed dialog reaches
 * performLogout, which shows a loading indicator for half a second and then an explanation dialog.
 * Acknowledging that dialog leaves the screen through the back dispatcher.
 */
package com.zenvolix.xintai.module.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils
import app.ui.binding.LogoutConfirmBinding
import kotlinx.coroutines.delay
import com.zenvolix.xintai.R

class LogoutFragment :BaseBindingFragment<LogoutConfirmBinding>() {
    override fun initListeners() {
        binding.cancel.setOnClickListener {
            // Leaves the screen without showing any dialog.
            backDispatcher.onBackPressed()
        }
        binding.cancelAccount.setOnClickListener {
            val dialog = ConfirmDialog()
            dialog.message = ResourceUtils.getString(R.string.sure_to_logout)
            // Runs only when the user confirms, so dismissing or cancelling the dialog leaves the
            // screen unchanged.
            dialog.confirmListener = {
                performLogout()
            }
            dialog.show(parentFragmentManager, null)
        }
    }

    fun performLogout() {
        lifecycleScope.launchX {
            showLoadingRes(R.string.operating)
            // Keeps the loading indicator visible for 500 ms before the explanation dialog
            // replaces it.
            delay(500)
            hideLoading()
            val dialog = ConfirmDialog()
            dialog.message = ResourceUtils.getString(R.string.logout_explain)
            // Offers only the confirm button, so acknowledging the explanation is the single path
            // to leaving the screen.
            dialog.showCancel = false
            dialog.confirmText = ResourceUtils.getString(R.string.i_known)
            dialog.confirmListener = {
                backDispatcher.onBackPressed()
            }
            dialog.show(parentFragmentManager, null)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LogoutConfirmBinding {
        // Inflates with no parent, so no container is used for the layout here.
        return LogoutConfirmBinding.inflateAndAttach(inflater, null, false)
    }
}
