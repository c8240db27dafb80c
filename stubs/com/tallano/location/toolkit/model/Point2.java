// Stand-in for the tallano location SDK (not served): a point geometry (a round fence's centre).
package com.tallano.location.toolkit.model;

public class Point2 extends Geometry<Coordinates> {
    private static final long serialVersionUID = 1L;
}
