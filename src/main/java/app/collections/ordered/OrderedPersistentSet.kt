package app.collections.ordered

import common.Unset
import immutable.PersistentSet
import app.trie.PersistentMap

/**
 * Insertion-ordered set: each element maps to a node holding its neighbouring elements, forming a
 * linked list from first to last. Both ends are Unset when the set is empty.
 */
class OrderedPersistentSet(
    val first: Any?,
    val last: Any?,
    val map: PersistentMap<Any?, OrderedSetNode>
) : AbstractSet<Any?>(), PersistentSet<Any?> {

    companion object {
        private val EMPTY = OrderedPersistentSet(Unset, Unset, PersistentMap.empty())
        fun empty(): PersistentSet<Any?> = EMPTY
    }

    override fun add(element: Any?): PersistentSet<Any?> {

        // A duplicate returns the same instance, so the element keeps its original position.
        if (map.containsKey(element))
            return this

        return if (isEmpty()) {
            val newMap = map.put(element, OrderedSetNode())
            OrderedPersistentSet(element, element, newMap)
        } else {
            val field = last

            // When the set is non-empty, last is always a key, so this lookup cannot fail.
            val node = map[field]!!

            var changeMap = map
                .put(last, node.withNext(element))
                .put(element, OrderedSetNode(field))

            OrderedPersistentSet(first, element, changeMap)
        }
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> {
        return OrderedSetIterator(first, map)
    }

    override fun remove(element: Any?): PersistentSet<Any?> {
        val node = map[element]
            // not exist element, return this.
            ?: return this

        var changeMap = map.remove(element)

        if (node.hasPrev()) {
            val prevNode = changeMap[node.prev]!!
            changeMap = changeMap.put(node.prev, prevNode.withNext(node.next))
        }

        if (node.hasNext()) {
            val nextNode = changeMap[node.next]!!
            changeMap = changeMap.put(node.next, nextNode.withPrev(node.prev))
        }

        // Removing the head makes its successor the new first, and removing the tail makes its
        // predecessor the new last.
        val changedFirst = if (!node.hasPrev()) node.next else first
        val changedLast = if (!node.hasNext()) node.prev else last

        return OrderedPersistentSet(changedFirst, changedLast, changeMap)
    }
}
