/*
 * Copy-on-write helpers for a trie node buffer that stores key-value pairs first and child nodes
 * after them. Each helper returns a new array and leaves its input unchanged. The internal names
 * forward to private implementations. bitIndex picks the 5-bit slice of a hash for the level given
 * by shift.
 */
package app.trie

internal fun insertEntry(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> = insertPair(buffer, index, key, value)

internal fun removePair(buffer: Array<Any?>, index: Int): Array<Any?> = removeEntryPair(buffer, index)

internal fun removeSlot(buffer: Array<Any?>, index: Int): Array<Any?> = removeOneSlot(buffer, index)

internal fun replaceEntryWithNode(buffer: Array<Any?>, index: Int, limit: Int, node: TrieNode<*, *>): Array<Any?> = replaceEntryWithNodeAt(buffer, index, limit, node)

internal fun insertEntryIntoNode(buffer: Array<Any?>, index: Int, position: Int, key: Any?, value: Any?): Array<Any?> = insertPairAndShift(buffer, index, position, key, value)

/**
 * Result is always 0..31. Example: hash 357 (binary 101100101) with shift 5 gives 357 shr 5 = 11,
 * and 11 and 31 = 11.
 */
internal fun bitIndex(hash: Int, shift: Int): Int = (hash shr shift) and 31

/**
 * Opens a two-slot gap at index; for example [k0, v0] with index 0 becomes [key, value, k0, v0].
 */
private fun insertPair(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(buffer.size + 2)
    buffer.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    buffer.copyInto(result, destinationOffset = index + 2, startIndex = index, endIndex = buffer.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * Drops the pair at index and index + 1, so the result is two slots shorter.
 */
private fun removeEntryPair(buffer: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(buffer.size - 2)
    buffer.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    buffer.copyInto(result, destinationOffset = index, startIndex = index + 2, endIndex = buffer.size)
    return result
}

/**
 * Drops a single slot, as for a child node, so the result is one slot shorter.
 */
private fun removeOneSlot(buffer: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(buffer.size - 1)
    buffer.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    buffer.copyInto(result, destinationOffset = index, startIndex = index + 1, endIndex = buffer.size)
    return result
}

/**
 * Turns the pair at index into one child slot placed at limit - 2. Example: size 6, limit 4, index
 * 0 gives size 5, with old slots 2-3 at 0-1, node at 2 and old slots 4-5 at 3-4.
 */
private fun replaceEntryWithNodeAt(buffer: Array<Any?>, index: Int, limit: Int, node: TrieNode<*, *>): Array<Any?> {
    val result = arrayOfNulls<Any?>(buffer.size - 1)
    buffer.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    buffer.copyInto(result, destinationOffset = index, startIndex = index + 2, endIndex = limit)
    result[limit - 2] = node
    buffer.copyInto(result, destinationOffset = limit - 1, startIndex = limit, endIndex = buffer.size)
    return result
}

/**
 * Drops the single slot at index and inserts the pair at position, shifting the slots between them
 * up by two. Example: [a, b, c, d, e] with position 0 and index 2 gives [key, value, a, b, d, e].
 */
private fun insertPairAndShift(buffer: Array<Any?>, index: Int, position: Int, key: Any?, value: Any?): Array<Any?> {
    val result = buffer.copyOf(buffer.size + 1)
    result.copyInto(result, destinationOffset = index + 2, startIndex = index + 1, endIndex = buffer.size)
    result.copyInto(result, destinationOffset = position + 2, startIndex = position, endIndex = index)
    result[position] = key
    result[position + 1] = value
    return result
}
