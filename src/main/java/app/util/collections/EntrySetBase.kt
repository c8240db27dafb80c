/*
 * Routes entry lookups and removals to two abstract hooks. Subclasses implement the hooks against
 * their own storage, and the final overrides guard the element type first.
 */
package app.util.collections

abstract class EntrySetBase<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>?>() {
    abstract fun containsEntryImpl(element: Map.Entry<K, V>): kotlin.Boolean

    abstract fun removeEntryImpl(element: Map.Entry<K, V>): kotlin.Boolean

    fun containsEntry(element: Map.Entry<K, V>): kotlin.Boolean {
        return containsEntryImpl(element)
    }

    final override operator fun contains(element: kotlin.collections.MutableMap.MutableEntry<K, V>?): kotlin.Boolean {
        // A null or non-entry element fails this check and yields false, so the hooks never
        // receive null.
        if (element !is kotlin.collections.Map.Entry<*, *>) return false
        return containsEntry(element as kotlin.collections.Map.Entry<K, V>)
    }

    final override fun remove(element: kotlin.collections.MutableMap.MutableEntry<K, V>?): kotlin.Boolean {
        if (element !is kotlin.collections.Map.Entry<*, *>) return false
        return removeEntryImpl(element as kotlin.collections.Map.Entry<K, V>)
    }
}
