/*
 * Stops the activity's refresh layout animation, calling finishRefresh when refreshFlag is true
 * and finishLoadMore otherwise, and looks the layout up by id on each call.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*内部工具-结束刷新*/
internal class UcOrUaHistoryActivityRefreshClosure3(val refreshFlag: Boolean, val activity: UcOrUaHistoryActivity) : ()->Unit {
    override fun invoke() {
        if (refreshFlag) {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh();
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore();
        }
    }
}
