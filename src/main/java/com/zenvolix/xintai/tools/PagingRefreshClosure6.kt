/*
 * Handles a load failure by toasting the message taken from the throwable and then showing the
 * list error view in the load service.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.network.getErrorMsg
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadService

class PagingRefreshClosure6(private val loadService: LoadService<Any>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastKit.show(it.getErrorMsg())
        loadService.showCallback(ListErrorCallback::class.java)
    }
}
