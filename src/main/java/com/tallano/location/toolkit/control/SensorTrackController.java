/*
 * Records sensor data through the shared SensorRecorder for a bounded time and uploads it as a
 * trace. start begins recording and the periodic processing. beforeProcess stops once
 * sensorMaxLength ms have passed since recording began. stop halts the recorder, uploads the
 * gathered data once through process, and clears running.
 */
package com.tallano.location.toolkit.control;

import android.content.Context;

import com.tallano.location.toolkit.sensor.SensorRecorder;
import com.tallano.location.toolkit.task.HttpRequestTask;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.util.TraceUrlHelper;
import com.tallano.location.toolkit.util.TrackFactory;
import com.tallano.location.toolkit.model.Track;
import com.tallano.location.toolkit.model.LocationOptions;

public class SensorTrackController extends BaseController implements Controller {

    private Context context;
    private long lastRecordTime = 0;
    private SensorRecorder recorder;

    public SensorTrackController(Context context, int userTimeout) {
        this.context = context;
        recorder = SensorRecorder.getInstance();
        recorder.init(context, userTimeout);
    }

    private boolean isRecordExpired() {
        // lastRecordTime is set only when recording starts, so the limit counts from the start.
        // With sensorMaxLength 60000, the first check after 60 s stops the recording.
        return (System.currentTimeMillis() - lastRecordTime) > this.profile.sensorMaxLength;
    }

    @Override
    public void beforeProcess() {
        // 超出cooling time，停止录制并上传trace
        if (isRecordExpired()) {
            stop();
        }
    }

    @Override
    public void start(int interval, int timeout, LocationOptions wzProfile) {
        Logger2.e("CONTROL_SERVICE", "startSensor: ");
        if (running) return;
        // profile falls back to default options when none is given, but super.start still receives
        // the argument as passed.
        profile = wzProfile == null ? new LocationOptions() : wzProfile;
        startRecording();
        super.start(interval, timeout, wzProfile);
        running = true;
    }

    private void startRecording() {
        recorder.registerListener();
        recorder.startRecord();
        lastRecordTime = System.currentTimeMillis(); // 更新录制时间
    }

    @Override
    public void stop() {
        Logger2.e("CONTROL_SERVICE", "stopSensor: ");
        if ( recorder != null) {
            recorder.stopRecord();
            recorder.unRegisterListener();
        }
        // process runs before running is cleared, because process does nothing once running is
        // false. A second stop therefore uploads nothing.
        if (running) {
            process();
        }
        super.stop();
        running = false;
    }

    @Override
    public void onDestroy() {
        stop();
    }

    // sensor提交数据
    @Override
    public void process() {
        if (running && recorder != null) {
            // 构造trace数据
            Track track = TrackFactory.getSensorTrack(this.config, recorder, "4.2.0");

            // The POST is sent only when the first sensor data entry has at least one value. It
            // goes to the trace URL with config.apiKey as access_key.
            Logger2.e("DATASET", "Sensor: " + track.toJsonString());
            // 判断是否有值
            if (track.sensorDatas != null && track.sensorDatas.size() > 0 &&
                    track.sensorDatas.get(0).values != null && track.sensorDatas.get(0).values.size() > 0) {
                // 上传trace
                (new HttpRequestTask(profile.httpTimeout,
                        config.userAgent,
                        "POST",
                        TraceUrlHelper.getTraceUrl(context, profile.traceUrl) + "?access_key=" + config.apiKey,
                        track.toJsonString(),
                        false,
                        null)).send();
            }
        }
    }
}
