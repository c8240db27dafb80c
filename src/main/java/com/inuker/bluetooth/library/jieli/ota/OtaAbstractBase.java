/*
 * An empty abstract class with no fields or methods.
 */
package com.inuker.bluetooth.library.jieli.ota;

public abstract class OtaAbstractBase {

}
