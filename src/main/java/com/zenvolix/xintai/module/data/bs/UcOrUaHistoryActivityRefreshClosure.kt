/*
 * Loads one page of history into the activity's adapter: a refresh resets pageNum to 1 and
 * replaces the data, while a load-more increments pageNum and appends.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.loadsir.ListEmptyCallback

import kotlinx.coroutines.CoroutineScope

/*内部工具-刷新历史数据*/
internal class UcOrUaHistoryActivityRefreshClosure(
    val refreshFlag: Boolean,
    val activity: UcOrUaHistoryActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshFlag) {
            activity.pageNum = 1
        } else {
            activity.pageNum++
        }
        // Any type other than "ua" takes the uc branch.
        val dataList = if (activity.type != "ua") {
            activity.refreshUcHistoryData()
        } else {
            activity.refreshUaHistoryData()
        }
        if (refreshFlag) {
            activity.adapter.setData(dataList)
        } else {
            activity.adapter.addData(dataList)
        }
        // Only a refresh shows the empty or success state; after a load-more the state stays as it
        // was.
        if (refreshFlag) {
            if (activity.adapter.itemCount <= 0) {
                activity.loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                activity.loadService.showSuccess()
            }
        }
    }
}
