package com.amap.api.col.common;

/**
 * Empty public class with no fields or methods.
 */
public class Stub {
}
