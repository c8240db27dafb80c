// Stand-in for the tallano location SDK (not served): a tag in a report.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class Tag implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
}
