/*
 * Implements IRealTimeSportCallback with no members; RegisterRealTimeSportCallbackTask registers
 * instances.
 */
package app.wear;

import com.altania.wear.IRealTimeSportCallback;

public final class EmptyRealTimeSportCallback implements IRealTimeSportCallback {
}
