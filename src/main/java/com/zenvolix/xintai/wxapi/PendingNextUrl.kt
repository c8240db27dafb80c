/*
 * Shared holder for a pending page path and a live (result code, url) pair.
 */
package com.zenvolix.xintai.wxapi

import androidx.lifecycle.MutableLiveData

object PendingNextUrl {
    var nextUrl = ""

    val nextUrlLiveData = MutableLiveData<Pair<Int, String>>(0 to "")

}
