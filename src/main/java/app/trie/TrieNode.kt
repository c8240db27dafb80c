package app.trie

/**
 * A node of a hash trie: its key/value pairs first, two slots each, then its child nodes, all in
 * one buffer (the layout TrieNodeBaseIterator walks and the buffer helpers of TrieNodeKt edit).
 */
class TrieNode<K, V>(val buffer: Array<Any?>) {

    companion object {
        /** The node of an empty trie: no pairs, no children. */
        val EMPTY = TrieNode<Nothing, Nothing>(emptyArray())
    }
}
