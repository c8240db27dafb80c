/*
 * Callback that also reports progress as current, step and total values.
 */
package com.talbeto.sdk;

public interface ProgressCallback<T> extends Callback<T> {

    void onProgress(int current, int step, int total);
}
