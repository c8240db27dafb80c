/*
 * Single-method callback that receives one value of type T.
 */
package net.lanvotro;

public interface ValueCallback<T> {
    void onValue(T value);
}
