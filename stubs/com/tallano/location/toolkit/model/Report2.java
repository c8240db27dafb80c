// Stand-in for the tallano location SDK (not served): a location report as the service sends it to the client.
package com.tallano.location.toolkit.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class Report2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String source;
    public LocationDetail location;
    public List<Tag> tags;

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public static Report2 fromJson(String json) {
        return new Gson().fromJson(json, Report2.class);
    }
}
