/*
 * Holds one place result: an id, a name, a category id and name, a type and a distance. It can be
 * built empty, from explicit values, or from a JSON object. There are no setters, so the values
 * are fixed once a constructor has run.
 */
package com.tallano.location;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public final class WzPlace {
    /**
     * The string fields start as "", so the no-argument constructor never leaves a getter
     * returning null; the five-argument constructor stores whatever it receives, null included.
     */
    private String id = "";
    private String name = "";
    private int categoryId = 0;
    private String categoryName = "";
    private String type = "";
    /**
     * Not set by the five-argument constructor, so it stays 0.0 there.
     */
    private double distance;

    public WzPlace() {
    }

    public WzPlace(String id, String name, int categoryId, String categoryName, String type) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.type = type;
    }

    public WzPlace(JSONObject json) {
        try {
            // optString returns "" for a missing key, and optInt and optDouble fall back to 0, so
            // absent fields read as empty or zero rather than failing.
            id = json.optString("id");
            name = json.optString("name");
            categoryName = json.optString("categoryName");
            type = json.optString("type");
            categoryId = json.optInt("categoryId", 0);
            distance = json.optDouble("distance", 0);
        } catch (Throwable e) {
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

    public double getDistance() {
        return distance;
    }
}
