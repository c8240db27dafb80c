// Stand-in for the ring SDK's (com.lm.sdk) distance/calories result.
package com.lm.sdk.mode;

public class DistanceCaloriesBean {
    private final double distance;
    private final double calories;

    public DistanceCaloriesBean(double distance, double calories) {
        this.distance = distance;
        this.calories = calories;
    }

    public double getDistance() { return distance; }
    public double getCalories() { return calories; }
}
