/*
 * Generic asynchronous result contract: either a success value or a failure Throwable.
 */
package com.talbeto.sdk;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
