// Stand-in for the tallano location SDK (not served): the client's transport modes.
package com.tallano.location;

public enum WzTransportMode { AUTO, WALKING, RIDING, DRIVING }
