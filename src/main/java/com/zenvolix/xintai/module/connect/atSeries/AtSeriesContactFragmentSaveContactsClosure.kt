/*
 * Suspend closure that saves contacts: each contact becomes a name/phone map, the list goes to
 * AtSeriesNetWorkService, then a success toast shows and the fragment returns RESULT_OK and pops.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

/**
 * 保存联系人
 */
internal class AtSeriesContactFragmentSaveContactsClosure(
    private val contactList: List<FSeriesContact>,
    private val fragment: AtSeriesContactFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null name or phone is sent as an empty string, so every map holds both keys.
        val list = contactList.map {
            HashMap<String, String>().apply {
                put("name", it.contactName ?: "")
                put("phone", it.contactPhone ?: "")
            }
        }
        // The flag is true only when familyUserId has text; if this call throws, the toast, result
        // and pop below are skipped.
        AtSeriesNetWorkService.setContacts(fragment.familyUserId.isNullOrEmpty().not(), list)
        ToastKit.show(R.string.save_successful)
        fragment.setFragmentResult(Activity.RESULT_OK, null)
        fragment.pop()
    }
}
