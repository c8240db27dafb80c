/*
 * On a failed load, shows the throwable's error message as a toast, then switches the load service
 * to the list error view.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.network.getErrorMsg
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadService

class PagingRefreshClosure2(private val loadService: LoadService<Any>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastKit.show(it.getErrorMsg())
        loadService.showCallback(ListErrorCallback::class.java)
    }
}
