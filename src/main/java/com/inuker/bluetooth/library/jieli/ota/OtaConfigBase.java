/*
 * An empty abstract class; JLOTAManager's config constructor accepts one and then ignores it.
 */
package com.inuker.bluetooth.library.jieli.ota;

public abstract class OtaConfigBase {

}
