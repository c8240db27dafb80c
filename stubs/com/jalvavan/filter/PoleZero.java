// Stand-in for the ECG DSP library's (com.jalvavan.filter) one stage of a filter: its poles and zeros.
package com.jalvavan.filter;

public class PoleZero {
    public final ComplexPair poles;
    public final ComplexPair zeros;

    public PoleZero(ComplexPair poles, ComplexPair zeros) {
        this.poles = poles;
        this.zeros = zeros;
    }
}
