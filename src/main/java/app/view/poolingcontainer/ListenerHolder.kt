package app.view.poolingcontainer

import androidx.customview.poolingcontainer.PoolingContainerListener

/** Maintains the list of [PoolingContainerListener]s on a given [View]. */
public class ListenerHolder {
    /**
     * Keeps registration order and duplicates.
     */
    private val listeners = ArrayList<PoolingContainerListener>()

    /**
     * Adds a [PoolingContainerListener] to this [ListenerHolder]. Note that the listener is _not_
     * added in a set, so the same listener may be registered more than once.
     */
    public fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    /** Removes a [PoolingContainerListener] from this [ListenerHolder]. */
    public fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first matching entry. A listener added twice needs two removals.
        listeners.remove(listener)
    }
}
