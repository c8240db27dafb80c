// Stand-in for the tallano location SDK (not served): reads the positioning service's JSON answer as a report (the track's id when the answer has none).
package com.tallano.location.toolkit.control;

import com.google.gson.JsonParseException;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.model.Track;

public final class FastLocationResponseHandler {
    private FastLocationResponseHandler() {
    }

    public static Report2 parseFastLocation(String json, LocationOptions options, Track track) {
        try {
            Report2 report = Report2.fromJson(json);
            if (report != null && (report.id == null || report.id.isEmpty()) && track != null) {
                report.id = track.id;
            }
            return report;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
