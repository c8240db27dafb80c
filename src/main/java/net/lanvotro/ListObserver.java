/*
 * Callback pair that receives the lists of items added to or removed from a collection.
 */
package net.lanvotro;

import java.util.List;

public interface ListObserver<T> {

    void onItemsAdded(List<T> items);

    void onItemsRemoved(List<T> items);
}
