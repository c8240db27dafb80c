// Stand-in for the tallano location SDK (not served): what is posted to the positioning service: who asks and what was observed.
package com.tallano.location.toolkit.model;

import com.google.gson.Gson;

import java.util.List;

public class Track {
    public static class SensorData {
        public int type;
        public List<float[]> values;
    }

    public String id;
    public String version;
    public DeviceInfo2 device;
    public Location2 observations;
    public List<SensorData> sensorDatas;
    public long timestamp = System.currentTimeMillis();

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
