package app.collections.ordered

import common.Unset

/** Walks an OrderedPersistentSet from first along each node's next link. */
class OrderedSetIterator(private var nextElement: Any?, private val map: Map<Any?, OrderedSetNode>) : Iterator<Any?> {

    override fun hasNext(): Boolean = nextElement !== Unset

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val current = nextElement
        nextElement = map.getValue(current).next
        return current
    }
}
