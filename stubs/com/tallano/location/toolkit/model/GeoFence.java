// Stand-in for the tallano location SDK (not served): a geofence as the client sends it to the service.
package com.tallano.location.toolkit.model;

import java.io.Serializable;
import java.util.List;

public class GeoFence implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String tenant;
    public String name;
    public String[] activeTime;
    public long createTime;
    public int pointRadius;
    public List<Geometry> geometries;
}
