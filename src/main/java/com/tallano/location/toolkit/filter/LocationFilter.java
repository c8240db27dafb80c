package com.tallano.location.toolkit.filter;

import com.tallano.location.toolkit.model.LocationRecord;

public class LocationFilter {

    private double lastTime;
    private double lastSpeed;
    private double lastLat;
    private double lastLon;

    private double maxAccuracy = Double.MAX_VALUE;
    private int mode = 0;

    private DistanceFilter measurementThresholds;
    private DistanceFilter estimateThresholds;

    private KalmanFilter measurementFilter;
    private KalmanFilter estimateFilter;
    private CascadeFilter cascadeFilter;

    // cutoff: 级联滤波器的参数
    private double cutoff;

    // ratio: 一个不应该超过的阈值
    private double ratio;

    public LocationFilter(double cutoff, double ratio, double maxAccuracy, int mode,
                          // DistanceFilter for measurements
                          double measurement_threshold_jump, double measurement_threshold_speed, double measurement_threshold_acceleration,
                          // DistanceFilter for estimates
                          double estimate_threshold_jump, double estimate_threshold_speed, double estimate_threshold_acceleration,
                          // FilterParameters for measurements
                          double measurement_scale_factor, double measurement_beta, double measurement_samplefreq,
                          // FilterParameters for  estimates
                          double estimate_scale_factor, double estimate_beta, double estimate_samplefreq
    ) {

        this.measurementThresholds = new DistanceFilter(measurement_threshold_jump, measurement_threshold_speed, measurement_threshold_acceleration);
        this.estimateThresholds = new DistanceFilter(estimate_threshold_jump, estimate_threshold_speed, estimate_threshold_acceleration);

        FilterParameters measurementParams = new FilterParameters(measurement_scale_factor, measurement_beta, measurement_samplefreq);
        FilterParameters estimateParams = new FilterParameters(estimate_scale_factor, estimate_beta, estimate_samplefreq);

        this.measurementFilter = new KalmanFilter(measurementParams);
        this.estimateFilter = new KalmanFilter(estimateParams);
        this.cutoff = cutoff;
        this.cascadeFilter = new CascadeFilter(cutoff, estimateParams.sampleFreq);
        this.ratio = ratio;
        this.maxAccuracy = maxAccuracy;
        this.mode = mode;

    }

    public LocationFilter(CombinedFilter CombiF, double MaxAccuracy, int mode) {

        this.measurementThresholds = CombiF.measurementThresholds;
        this.estimateThresholds = CombiF.estimateThresholds;
        this.measurementFilter = new KalmanFilter(CombiF.measurementParams);
        this.estimateFilter = new KalmanFilter(CombiF.estimateParams);
        this.cutoff = CombiF.cutoff;
        this.ratio = CombiF.ratio;
        this.cascadeFilter = new CascadeFilter(cutoff, CombiF.estimateParams.sampleFreq);

        this.maxAccuracy = MaxAccuracy;
        this.mode = mode;

    }


    public static double haversine_distance(double lata, double lona, double latb, double lonb) {

        final double earth_radius = 6371000.0; // unit is meter
        double dLat = (latb - lata) * Math.PI / 180 / 2;
        double dLon = (lonb - lona) * Math.PI / 180 / 2;

        double a = Math.sin(dLat) * Math.sin(dLat)
                + Math.cos(lata * Math.PI / 180) * Math.cos(latb * Math.PI / 180) *
                Math.sin(dLon) * Math.sin(dLon);

        double c = Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2;
        double d = c * earth_radius;

        return d;

    }

    public void Reset() {
        this.lastTime = -1.0;
        this.lastSpeed = 0;
        this.lastSpeed = 0;
        this.lastLat = 0;
        this.lastLon = 0;
        measurementFilter.FilterReset();
        estimateFilter.FilterReset();
        cascadeFilter.Reset(cutoff);
    }

    public void setCascadeFilterParams(double maxAccuracy, int mode, double cutoff, double ratio) {
        this.maxAccuracy = maxAccuracy;
        this.mode = mode;
        this.cutoff = cutoff;
        this.ratio = ratio;
        FilterParameters CurrentParams = estimateFilter.getFilterParameters();
        this.cascadeFilter = new CascadeFilter(this.cutoff, CurrentParams.sampleFreq);
    }


    // check large jump of position, by GPS locations
    public boolean checkValidMeasurement(LocationRecord rec, double lastlat, double lastlon, double lasttime, double lastspeed) {
        double dt = rec.m_time - lasttime;
        if (dt < 1.0e-05) return false;
        double speed = haversine_distance(rec.m_lat, rec.m_lon, lastlat, lastlon) / dt;
        return !(speed >= lastspeed);
    }


    // check large acceleration
    public boolean checkValidAcceleration(LocationRecord rec, double lastspeed, double lasttime, double max_acceleration) {
        double dt = rec.m_time - lasttime;
        if (dt < 1.0e-05) return false;
        double acceleration = (rec.m_speed - this.lastSpeed) / dt;
        return !(Math.abs(acceleration) >= max_acceleration);
    }

    // check large deviation between internal estimates and measurements, by GPS locations
    public boolean checkValidEstimate(LocationRecord rec, LocationRecord rece, double max_distance) {
        double distance = haversine_distance(rec.m_lat, rec.m_lon, rece.m_lat, rece.m_lon);
        return !(distance > max_distance);
    }

    public LocationRecord processLocationRecord(LocationRecord rec) {
        if (rec.isValid(1) &&
                rec.isValid(2) &&
                rec.isValid(32) &&
                rec.isValid(16)) {

            // check invalid jump of position
            if (lastTime > 0 && !checkValidMeasurement(rec, lastLat, lastLon, lastTime, measurementThresholds.thresholdSpeed)) {
                LocationRecord invrec = new LocationRecord();
                invrec.m_error = 8;
                invrec.m_validFields = 256;
                return invrec;
            }

            // process kalman filter estimates as measurements
            // check large acceleration, which might affect the output
            LocationRecord recm = measurementFilter.ProcesRecord(rec, maxAccuracy, mode);
            if (recm.isValid(256) && recm.m_error != 0) {
                return recm;
            }
            // check filtered speed
            if (Math.abs(recm.m_speed) > measurementThresholds.thresholdSpeed) {
                recm.m_error = 8;
                recm.m_validFields |= 0x100;
                return recm;
            }

            // check large deviation between measurements and their filtered estimates
            if (!checkValidEstimate(rec, recm, measurementThresholds.thresholdJump)) {
                recm.m_error = 8;
                recm.m_validFields |= 0x100;
                return recm;
            }

            // check invalid acceleration
            if (lastTime > 0 && !checkValidAcceleration(recm, lastSpeed, lastTime, measurementThresholds.thresholdAcceleration)) {
                recm.m_error = 8;
                recm.m_validFields |= 0x100;
                return recm;
            }

            // passed all checks, further process kalman filter estimates as estimates again
            LocationRecord rece = estimateFilter.ProcesRecord(recm, maxAccuracy, mode);

            // if there is not enough information, just return current result
            if (rece.isValid(256) && rece.m_error != 0) {
                return rece;
            }
            // check filtered speed
            if (Math.abs(rece.m_speed) > estimateThresholds.thresholdSpeed) {
                rece.m_error = 8;
                rece.m_validFields |= 0x100;
                return rece;
            }

            // further process the estimates as estimates, i.e., smooth filtering
            // no check on measurement changes in smooth filter
            double filtered_speed = cascadeFilter.Update(rece.m_speed, rece.m_time);

            // reject speeds far above the smoothed speed
            if (Math.abs(rece.m_speed) > ratio * Math.abs(filtered_speed)) {
                rece.m_error = 8;
                rece.m_validFields |= 0x100;
                return rece;
            }

            if (!checkValidEstimate(rec, rece, estimateThresholds.thresholdJump)) {
                rece.m_error = 8;
                rece.m_validFields |= 0x100;
                return rece;
            }

            lastTime = rece.m_time;
            lastSpeed = rece.m_speed;
            lastLat = rece.m_lat;
            lastLon = rece.m_lon;
            return rece;

        } else {
            LocationRecord invrec = new LocationRecord();
            invrec.m_error = 2;
            invrec.m_validFields = 256;
            return invrec;
        }
    }

}
