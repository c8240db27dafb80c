// Stand-in for the tallano location SDK (not served): a place's category.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
}
