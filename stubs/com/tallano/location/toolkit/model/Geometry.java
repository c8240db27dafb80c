// Stand-in for the tallano location SDK (not served): a fence shape holding its coordinates.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public abstract class Geometry<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T coordinates;

    public T getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(T coordinates) {
        this.coordinates = coordinates;
    }
}
