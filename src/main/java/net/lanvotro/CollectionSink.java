/*
 * Receiver of T elements that can be cleared with reset and then given a batch through any
 * Iterable.
 */
package net.lanvotro;

public interface CollectionSink<T> {
    void reset();

    void addAll(Iterable<T> items);
}
