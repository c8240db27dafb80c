// Stand-in for the tallano location SDK (not served): the last fixes kept in SharedPreferences as report JSON (per appkey name, and the last fast fix).
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallano.location.toolkit.model.Report2;

public final class LocationCache {
    private static final String PREFS = "tallano_location_cache";
    private static final String FAST = "last_fast_location";

    private LocationCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps a report under name; a non-empty id replaces the report's id. */
    public static void cacheLastWzlocation(String reportJson, String id, Context context, String name) {
        Report2 report = parse(reportJson);
        if (report == null) return;
        if (id != null && !id.isEmpty()) report.id = id;
        prefs(context).edit().putString(name, report.toJsonString()).apply();
    }

    public static Report2 getLastTrackResp(Context context, String name) {
        return context == null ? null : parse(prefs(context).getString(name, null));
    }

    public static void cacheFastWzlocation(Context context, Report2 report) {
        prefs(context).edit().putString(FAST, report.toJsonString()).apply();
    }

    public static Report2 getLastFastWzlocation(Context context) {
        return context == null ? null : parse(prefs(context).getString(FAST, null));
    }

    private static Report2 parse(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return Report2.fromJson(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
