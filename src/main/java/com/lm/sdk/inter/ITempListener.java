/*
 * Reports a temperature measurement: in-progress readings, a final value and error codes, all as
 * ints.
 */
package com.lm.sdk.inter;

public interface ITempListener {
    void resultData(int temp);

    void testing(int temp);

    void error(int action);
}
