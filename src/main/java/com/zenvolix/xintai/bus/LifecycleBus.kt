/*
 * Ties an EventBus subscription to a LifecycleOwner: constructing LifecycleBus registers the owner
 * as subscriber and observes its lifecycle, and the destroy callback undoes both, so the owner
 * receives posted events until ON_DESTROY.
 */
package com.zenvolix.xintai.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import org.greenrobot.eventbus.EventBus

class LifecycleBus(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    companion object {

        /**
         * Posts to the default bus, so every registered owner with a matching subscriber method
         * receives the event.
         */
        fun post(event: Any) = EventBus.getDefault().post(event)
    }

    init {
        // 注册EventBus
        EventBus.getDefault().register(lifecycleOwner)
        // 观察自己
        lifecycleOwner.lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // 取消观察
        lifecycleOwner.lifecycle.removeObserver(this)
        // 取消注册EventBus
        EventBus.getDefault().unregister(lifecycleOwner)
    }

}
