// Stand-in for the tallano location SDK (not served): a place near a fix, with its distance in metres.
package com.tallano.location.toolkit.model;

import java.io.Serializable;
import java.util.List;

public class NearbyPlace implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String type;
    public double distance;
    public List<Category> categories;
}
