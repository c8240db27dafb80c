/*
 * Cursor over a trie node's buffer. Slots before limit hold key-value pairs and are stepped two at
 * a time with skipEntry; slots from limit to the end hold child nodes and are stepped one at a
 * time with moveNext. reset and resetTo point the cursor at a new buffer, and hasNext reports only
 * whether entries remain.
 */
package app.trie

import app.collections.assert

internal abstract class TrieNodeBaseIterator : Iterator<Any?> {
    var buffer: Array<Any?> = TrieNode.EMPTY.buffer
        private set

    var limit: Int = 0
        private set

    var index: Int = 0

    val currentValue: Any?
        get() {
            assert(hasRemaining())
            return buffer[index]
        }

    val currentNode: TrieNode<Any?, Any?>
        get() {
            assert(hasValidIndex())
            @Suppress("UNCHECKED_CAST")
            return buffer[index] as TrieNode<Any?, Any?>
        }

    fun hasRemaining(): Boolean = index < limit

    fun hasValidIndex(): Boolean {
        // The node part starts at limit, so asking for a node index while entries remain breaks
        // the layout assumption.
        assert(index >= limit)
        return index < buffer.size
    }

    fun skipEntry() {
        assert(hasRemaining())
        index += 2
    }

    override fun hasNext(): Boolean = hasRemaining()

    fun moveNext() {
        assert(hasValidIndex())
        index += 1
    }

    fun reset(buffer: Array<Any?>, limit: Int) {
        resetTo(buffer, limit, 0)
    }

    fun resetTo(buffer: Array<Any?>, limit: Int, index: Int) {
        this.buffer = buffer
        this.limit = limit
        this.index = index
    }
}
