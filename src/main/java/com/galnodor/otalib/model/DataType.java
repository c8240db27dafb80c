/*
 * Tells whether a log entry's data was sent, received or other.
 */
package com.galnodor.otalib.model;

public enum DataType {
    TX,
    RX,
    OTHER
}
