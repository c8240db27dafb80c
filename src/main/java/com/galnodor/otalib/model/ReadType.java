/*
 * Tags what kind of value a characteristic read returned.
 */
package com.galnodor.otalib.model;

public enum ReadType {
    Version,
    Battery,
    Other
}
