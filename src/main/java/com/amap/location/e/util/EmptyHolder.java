/*
 * Declares an empty public class with no fields or methods.
 */
package com.amap.location.e.util;

public class EmptyHolder {
}
