// Stand-in for the tallano location SDK (not served): the client's location modes.
package com.tallano.location;

public enum WzLocationMode { HIGHT_ACCURACY, BATTERY_SAVING, DEVICE_SENSORS, INDOORS_BE, NORMAL_MODE }
