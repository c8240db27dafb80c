// Stand-in for the tallano location SDK (not served): a point (longitude, latitude, altitude).
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class Coordinates implements Serializable {
    private static final long serialVersionUID = 1L;

    public double longitude;
    public double latitude;
    public double altitude;

    public Coordinates() {
    }

    public Coordinates(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
