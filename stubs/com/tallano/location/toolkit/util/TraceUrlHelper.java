// Stand-in for the tallano location SDK (not served): the positioning and report URLs: the ones set in the options, else the configured server.
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.text.TextUtils;

public final class TraceUrlHelper {
    private TraceUrlHelper() {
    }

    public static String getTraceUrl(Context context, String traceUrl) {
        return TextUtils.isEmpty(traceUrl) ? ServerSetting.base() + "/positioning/track" : traceUrl;
    }

    /** Comma-separated report hosts, or "" when none is set. */
    public static String getReportUrls(Context context, String reportUrls) {
        return TextUtils.isEmpty(reportUrls) ? "" : reportUrls;
    }
}
