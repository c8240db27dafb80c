/*
 * Handles a failed tongue capture by undoing its progress and reporting the error. It deletes
 * every captured file, resets the step markers so that only the first one shows, and opens a fail
 * dialog through the fragment's parent fragment manager.
 */
package com.zenvolix.xintai.module.tongue.flow

import com.zenvolix.xintai.module.tongue.TongueCameraFragment
import android.view.View
import android.widget.LinearLayout
import com.zenvolix.xintai.network.getErrorMsg
import java.io.File

internal class TongueCameraFragmentOnImageSavedClosure2(
    private val fileList: List<File>,
    private val markList: List<LinearLayout>,
    private val fragment: TongueCameraFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fileList.forEach(File::delete)
        markList.forEachIndexed { index, mark ->
            mark.visibility = if (index == 0) View.VISIBLE else View.GONE
        }
        // No onReRec is set here, so the dialog's retry button only dismisses it.
        val dialog = TongueFailXDialogFragment::class.java.getDeclaredConstructor().newInstance()
        dialog.failDesc = throwable.getErrorMsg()
        dialog.show(fragment.parentFragmentManager, null)
    }
}
