/*
 * An IRealTimeSportCallback implementation that adds no behaviour of its own.
 */
package app.wear;

import com.altania.wear.IRealTimeSportCallback;

public final class NoOpSportCallback implements IRealTimeSportCallback {}
