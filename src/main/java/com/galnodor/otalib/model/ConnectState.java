/*
 * Connection stages: not yet connected, connecting, connected, then disconnected.
 */
package com.galnodor.otalib.model;

public enum ConnectState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}
