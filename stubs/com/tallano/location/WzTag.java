// Stand-in for the tallano location SDK (not served): a tag the service attaches to a fix.
package com.tallano.location;

public final class WzTag {
    private final String id;
    private final String name;

    public WzTag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
