// Stand-in for the altania wear SDK: BleAdvertisedData, what a watch's advertising data tells: its name.
package com.altania.tdbtsdk.btcommon;

public class BleAdvertisedData {
    private final String name;

    public BleAdvertisedData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
