/*
 * Saves the SOS contact list to the watch. Each contact in the fragment's adapter is marked as SOS
 * and turned into IW36 command strings. The watch's own contacts are then parsed from the stored
 * comma-separated phl value, taken from the family or the own settings depending on familyUserId,
 * and their commands are appended after them. Both sets go out in one setContacts call. After that
 * returns, it shows a success toast, sets fragment result -1 and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.decodeUnicode
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class IW36SeriesSOSContactFragmentBindEventClosure4x1(private val fragment: IW36SeriesSOSContactFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = arrayListOf<String>()
        // count() is the number of adapter contacts, not of command strings, since one contact can
        // add several entries to settings.
        val sosContactString = fragment.adapter.collection.orEmpty().onEach {
            it.sosFlag = true
            settings.addAll(it.toIw36Cmd())
        }.count()
        // 原来手表本身的sos联系人
        val phl = if (fragment.familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.phl
        } else {
            DeviceConfigMMKV.familyIW36Settings?.phl
        }.orEmpty().split(",")
        // phl alternates values, so "a,b,c,d" pairs (a,b) and (c,d) and counts 2. An empty or
        // odd-length list, including the single element that splitting an empty string gives, adds
        // nothing and counts 0.
        val watchSosContactString = if (phl.size % 2 == 0 && phl.isNotEmpty()) {
            phl.filterIndexed { index, _ -> index % 2 == 0 }
                .zip(phl.filterIndexed { index, _ -> index % 2 == 1 })
                .forEach { pair ->
                    val contact = FSeriesContact(pair.second.decodeUnicode(), pair.first, false)
                    settings.addAll(contact.toIw36Cmd())
                }
            phl.size / 2
        } else 0
        // The first argument is true only when a familyUserId is set.
        IW36SeriesNetWorkService.setContacts(
            fragment.familyUserId.isNullOrEmpty().not(),
            sosContactString + watchSosContactString,
            settings.toTypedArray()
        )
        ToastKit.show(R.string.save_successful)
        fragment.setFragmentResult(-1, null)
        fragment.pop()
    }
}
