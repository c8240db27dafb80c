/*
 * Click listener that passes the holder's swipeMenuLayout view and a fixed position of -1 to the
 * optional delete callback.
 */
package com.zenvolix.xintai.module

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.jstudio.jkit.adapter.BaseRecyclerAdapter

class DeviceLogicBuildMyDeviceItemInlinedOnClickClosure48(private val onDelClickBlock: ((swipeMenuLayout:SwipeMenuLayout, position:Int)->Unit)?,
                            private val holder: BaseRecyclerAdapter.Holder
) : View.OnClickListener {
    /**
     * With a null callback nothing happens; the view is looked up again on each click rather than
     * stored when the listener is built.
     */
    override fun onClick(v: View?) {
        onDelClickBlock?.invoke(holder.containerView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout),-1)
    }
}
