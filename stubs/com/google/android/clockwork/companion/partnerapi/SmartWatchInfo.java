// Stand-in for the altania wear SDK: SmartWatchInfo, with the members the SDK's sources call.
package com.google.android.clockwork.companion.partnerapi;

public class SmartWatchInfo {
}
