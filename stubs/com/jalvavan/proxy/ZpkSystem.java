// Stand-in for the ECG DSP library's (com.jalvavan.proxy) zero-pole-gain description of a filter: conjugate pairs, then at most one real pole/zero, and the frequency/gain it is normalised at.
package com.jalvavan.proxy;

import com.jalvavan.filter.ComplexPair;
import com.jalvavan.filter.PoleZero;

import org.apache.commons.math3.complex.Complex;

import java.util.ArrayList;
import java.util.List;

public class ZpkSystem {
    private final List<PoleZero> pairs = new ArrayList<>();
    private int poleCount;
    private double normalFrequency;
    private double normalGain = 1;

    public void reset() {
        pairs.clear();
        poleCount = 0;
        normalFrequency = 0;
        normalGain = 1;
    }

    public int getPoleCount() {
        return poleCount;
    }

    public PoleZero getPair(int index) {
        return pairs.get(index);
    }

    public void addConjugatePair(Complex pole, Complex zero) {
        pairs.add(new PoleZero(new ComplexPair(pole, pole.conjugate()), new ComplexPair(zero, zero.conjugate())));
        poleCount += 2;
    }

    public void addPoleZero(Complex pole, Complex zero) {
        pairs.add(new PoleZero(new ComplexPair(pole, pole), new ComplexPair(zero, zero)));
        poleCount += 1;
    }

    public void setNormal(double frequency, double gain) {
        normalFrequency = frequency;
        normalGain = gain;
    }

    public double getNormalFrequency() {
        return normalFrequency;
    }

    public double getNormalGain() {
        return normalGain;
    }
}
