// Stand-in for the tallano location SDK (not served): how the user travels.
package com.tallano.location.toolkit.model;

public enum TransportMode { AUTO, WALKING, RIDING, DRIVING }
