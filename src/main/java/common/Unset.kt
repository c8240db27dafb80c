package common

/** Marks a missing neighbour in an OrderedPersistentSet's chain, so that null can be an element. */
object Unset
