// Stand-in for the ECG DSP library's (com.jalvavan.filter) pair of complex values (a conjugate pair, or one real value twice).
package com.jalvavan.filter;

import org.apache.commons.math3.complex.Complex;

public class ComplexPair {
    public final Complex first;
    public final Complex second;

    public ComplexPair(Complex first, Complex second) {
        this.first = first;
        this.second = second;
    }
}
