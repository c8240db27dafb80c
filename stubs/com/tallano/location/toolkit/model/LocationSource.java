// Stand-in for the tallano location SDK (not served): a position and where it came from (gnss, wifi, cell, passive, cache).
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class LocationSource implements Serializable {
    private static final long serialVersionUID = 1L;

    public Coordinates point;
    public String source;
    public double accuracy;
    public double confidence;
    public double heading;
    public double velocity;
    public long timestamp;
}
