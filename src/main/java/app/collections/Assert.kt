package app.collections

/** Throws AssertionError when an invariant of the collections does not hold. */
fun assert(condition: Boolean) {
    if (!condition) throw AssertionError("Assertion failed")
}
