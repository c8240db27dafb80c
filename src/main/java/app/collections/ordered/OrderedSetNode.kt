package app.collections.ordered

import common.Unset

/** The neighbours of one element of an OrderedPersistentSet; Unset where there is none. */
class OrderedSetNode(val prev: Any? = Unset, val next: Any? = Unset) {

    fun hasPrev(): Boolean = prev !== Unset

    fun hasNext(): Boolean = next !== Unset

    fun withNext(newNext: Any?): OrderedSetNode = OrderedSetNode(prev, newNext)

    fun withPrev(newPrev: Any?): OrderedSetNode = OrderedSetNode(newPrev, next)
}
