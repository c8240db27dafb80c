// Stand-in for the tallano location SDK (not served): a place (scene, building or bounding area) in a fix.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class Place implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String type;
    public Category category;
}
