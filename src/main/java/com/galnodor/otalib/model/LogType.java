/*
 * Log severity levels for entries: info, warning, debug and error.
 */
package com.galnodor.otalib.model;

public enum LogType {
    LOG_I,
    LOG_W,
    LOG_D,
    LOG_E
}
