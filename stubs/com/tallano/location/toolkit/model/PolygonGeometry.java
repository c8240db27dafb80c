// Stand-in for the tallano location SDK (not served): a polygon geometry (its vertices in order).
package com.tallano.location.toolkit.model;

import java.util.List;

public class PolygonGeometry extends Geometry<List<Coordinates>> {
    private static final long serialVersionUID = 1L;
}
