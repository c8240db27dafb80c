/*
 * Collects scan results whose name contains "YAK" into the caller's list, skipping repeated
 * addresses, and publishes the list and the scanning state through YakSeriesBleServiceX LiveData.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.bean.SearchResultBean
import com.lannozo.yak.sdk.listener.SearchListener

class YakSeriesBleServiceXStartScanClosure(private val list: MutableList<SearchResultBean>) : SearchListener{

    override fun onDeviceFounded(result: SearchResultBean?) {
        // Scanning is reported as active on every callback, even one with a null result.
        YakSeriesBleServiceX.scanStateLiveData.postValue(true)
        result ?: return
        // The match is case-sensitive, so a device named "yak-01" is not collected.
        if (result.name.contains("YAK")) {
            // 去重
            val findItem: SearchResultBean? = list.find { it.address == result.address }
            if (findItem != null) {
                return
            }
            list.add(result)
            // The same list object is posted each time, holding all matches found so far.
            YakSeriesBleServiceX.scanResultLiveData.postValue(list)
        }
    }

    override fun onSearchStopped() {
        // Scanning is reported as stopped.
        YakSeriesBleServiceX.scanStateLiveData.postValue(false)
    }

}
