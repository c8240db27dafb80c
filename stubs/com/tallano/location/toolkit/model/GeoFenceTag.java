// Stand-in for the tallano location SDK (not served): whether a fence was created online or offline.
package com.tallano.location.toolkit.model;

public enum GeoFenceTag { ONLINE, OFFLINE }
