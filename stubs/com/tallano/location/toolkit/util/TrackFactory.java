// Stand-in for the tallano location SDK (not served): builds the tracks posted to the positioning service.
package com.tallano.location.toolkit.util;

import com.tallano.location.toolkit.model.DeviceInfo2;
import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.SessionInfo;
import com.tallano.location.toolkit.model.Track;
import com.tallano.location.toolkit.sensor.SensorRecorder;

import java.util.UUID;

public final class TrackFactory {
    private TrackFactory() {
    }

    public static Track getLocationTrack(DeviceInfo2 device, Location2 observations, String version) {
        Track track = new Track();
        track.id = UUID.randomUUID().toString();
        track.version = version;
        track.device = device;
        track.observations = observations;
        return track;
    }

    public static Track getSensorTrack(SessionInfo session, SensorRecorder recorder, String version) {
        Track track = new Track();
        track.id = UUID.randomUUID().toString();
        track.version = version;
        track.device = session;
        track.sensorDatas = recorder.getSensorDatas();
        return track;
    }
}
