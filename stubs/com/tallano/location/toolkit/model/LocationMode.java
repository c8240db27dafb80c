// Stand-in for the tallano location SDK (not served): which signals a fix may use.
package com.tallano.location.toolkit.model;

public enum LocationMode { HIGHT_ACCURACY, BATTERY_SAVING, DEVICE_SENSORS, INDOORS_BE, NORMAL_MODE }
