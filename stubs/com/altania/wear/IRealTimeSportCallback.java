// Stand-in for the altania wear SDK: IRealTimeSportCallback, with the members the SDK's sources call.
package com.altania.wear;

public interface IRealTimeSportCallback {
}
