// Stand-in for the tallano location SDK (not served): the location part of a report: position, address, scenes and nearby places.
package com.tallano.location.toolkit.model;

import java.io.Serializable;
import java.util.List;

public class LocationDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    public LocationSource position;
    public Address address;
    public Place main;
    public Place sub;
    public Place place;
    public List<NearbyPlace> nearbyPlaces;
    public long timestamp;
}
