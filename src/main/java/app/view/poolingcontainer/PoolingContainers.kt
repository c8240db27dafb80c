/*
 * Stores per-view pooling-container state in view tags. One tag holds a listener holder and the
 * other holds a Boolean flag.
 */
package app.view.poolingcontainer

import com.zenvolix.xintai.R

import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener

private val listenerHolderTag = R.id.pooling_container_listener_holder_tag

private val poolingContainerTag = R.id.is_pooling_container_tag

public fun View.addListener(listener: PoolingContainerListener) {
    getListenerHolder().addListener(listener)
}

/**
 * Creates the holder on first access and stores it in the tag, so every later call on the same
 * view returns that instance.
 */
public fun View.getListenerHolder(): ListenerHolder =
    getTag(listenerHolderTag) as ListenerHolder?
        ?: run {
            val newListener = ListenerHolder()
            setTag(listenerHolderTag, newListener)
            newListener
        }

/**
 * A missing or non-Boolean tag counts as false.
 */
public fun View.isPoolingContainer(): Boolean = getTag(poolingContainerTag) as? Boolean ?: false

/**
 * Walks up the parent chain and checks only parents that are Views.
 */
public fun View.hasPoolingContainerAncestor(): Boolean =
    ancestors.any { it is View && it.isPoolingContainer() }

public fun View.removeListener(listener: PoolingContainerListener) {
    getListenerHolder().removeListener(listener)
}
