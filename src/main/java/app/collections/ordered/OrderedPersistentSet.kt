/*
 * Keeps a set immutable while remembering the order elements were added in. Each element is a key
 * in a persistent map, and its value is a node that links it to its previous and next elements;
 * first and last mark the two ends of that chain. Adding appends after last. Removing relinks the
 * two neighbours and moves first or last if an end was removed. Each change returns a new set, and
 * a no-op returns this same instance; the builder relies on that to detect changes by reference.
 * Bulk operations fold over single adds and removes, so they keep the same order rules.
 */
package app.collections.ordered

import common.Unset
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentHashMapOf

class OrderedPersistentSet(
    val first: Any?,
    val last: Any?,
    val map: PersistentMap<Any?, OrderedSetNode>
) : AbstractSet<Any?>(), PersistentSet<Any?> {

    companion object {
        /**
         * An empty set has no element to point at, so first and last hold Unset. Sharing one
         * instance lets clear return it without allocating.
         */
        private val EMPTY = OrderedPersistentSet(Unset, Unset, persistentHashMapOf())
        fun empty(): PersistentSet<Any?> = EMPTY
    }

    override fun add(element: Any?): PersistentSet<Any?> {

        // A duplicate add returns this unchanged, so the element keeps its original position and
        // the builder's identity check reports false.
        if (map.containsKey(element))
            return this

        return if (isEmpty()) {
            val newMap = map.put(element, OrderedSetNode())
            OrderedPersistentSet(element, element, newMap)
        } else {
            val field = last

            // A non-empty set always maps last to a node. For example, adding c to a, b gives b a
            // node whose next is c, gives c a node whose prev is b, and makes c the new last.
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

        // The neighbours are looked up in changeMap after this removal, which still holds them
        // because only element itself is gone.
        var changeMap = map.remove(element)

        if (node.hasPrev()) {
            val prevNode = changeMap[node.prev]!!
            changeMap = changeMap.put(node.prev, prevNode.withNext(node.next))
        }

        if (node.hasNext()) {
            val nextNode = changeMap[node.next]!!
            changeMap = changeMap.put(node.next, nextNode.withPrev(node.prev))
        }

        // Removing the head promotes its successor to first, and removing the tail promotes its
        // predecessor to last.
        val changedFirst = if (!node.hasPrev()) node.next else first
        val changedLast = if (!node.hasNext()) node.prev else last

        return OrderedPersistentSet(changedFirst, changedLast, changeMap)
    }

    override fun addAll(elements: Collection<Any?>): PersistentSet<Any?> =
        elements.fold(this as PersistentSet<Any?>) { set, element -> set.add(element) }

    override fun removeAll(elements: Collection<Any?>): PersistentSet<Any?> =
        elements.fold(this as PersistentSet<Any?>) { set, element -> set.remove(element) }

    /**
     * filter first copies the matching elements into a list, so removals do not run while this set
     * is being iterated.
     */
    override fun removeAll(predicate: (Any?) -> Boolean): PersistentSet<Any?> = removeAll(filter(predicate))

    /**
     * Retaining means removing every element of this set that is absent from elements.
     */
    override fun retainAll(elements: Collection<Any?>): PersistentSet<Any?> = removeAll(filterNot { it in elements })

    override fun clear(): PersistentSet<Any?> = empty()

    override fun builder(): PersistentSet.Builder<Any?> = OrderedBuilder(this)

    /** A mutable set over a persistent one: each change replaces the set it holds, build hands it out. */
    private class OrderedBuilder(private var set: PersistentSet<Any?>) : AbstractMutableSet<Any?>(), PersistentSet.Builder<Any?> {

        override val size: Int get() = set.size

        override fun contains(element: Any?): Boolean = element in set

        override fun add(element: Any?): Boolean {
            val changed = set.add(element)
            // add and remove return the same instance when nothing changes, so a reference
            // comparison tells whether the set changed.
            val added = changed !== set
            set = changed
            return added
        }

        override fun remove(element: Any?): Boolean {
            val changed = set.remove(element)
            val removed = changed !== set
            set = changed
            return removed
        }

        // The iterator walks the set captured when iteration starts. remove replaces the builder's
        // set but does not disturb that walk.
        override fun iterator(): MutableIterator<Any?> = object : MutableIterator<Any?> {
            private val elements = set.iterator()
            private var last: Any? = Unset

            override fun hasNext(): Boolean = elements.hasNext()

            override fun next(): Any? = elements.next().also { last = it }

            override fun remove() {
                // This throws IllegalStateException when next has not been called, or when remove
                // is called twice for one element.
                check(last !== Unset)
                set = set.remove(last)
                last = Unset
            }
        }

        override fun build(): PersistentSet<Any?> = set
    }
}
