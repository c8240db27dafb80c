package com.zenvolix.xintai.module.device.huawei

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a Huawei-style watch's pages in one activity: a page whose work changed the watch's
 * data (a finished RRI detection) asks for a refresh, and the device page reloads what it shows.
 */
class HwDeviceViewModel : ViewModel() {
    /** The time of the last refresh request. */
    val refreshEvent = MutableLiveData<Long>()

    fun refresh() {
        refreshEvent.value = System.currentTimeMillis()
    }
}
