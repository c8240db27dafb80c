/*
 * Saves the given contacts through the network service in a coroutine. On success it shows a
 * toast, returns RESULT_OK to the caller and closes the fragment.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.app.Activity
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

/**
 * 将联系人保存并关闭界面。
 */
internal class N126SeriesContactFragmentSaveContactsClosure(
    private val contactList: List<FSeriesContact>,
    private val fragment: N126SeriesContactFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If this call throws, the lines below do not run, so no toast, result or pop happens.
        N126SeriesNetWorkService.saveContact(contactList, fragment.isFamilyDevice)
        ToastKit.show(R.string.save_successful)
        fragment.setFragmentResult(Activity.RESULT_OK, null)
        fragment.pop()
    }

}
