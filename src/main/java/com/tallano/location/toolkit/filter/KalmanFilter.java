/*
 * Smooths a stream of location fixes with a four-state Kalman filter: latitude and longitude in
 * radians, plus north and east velocity in metres per second. The 4x4 symmetric covariance is
 * packed as its upper triangle in ten doubles, row by row: 0-3, 4-6, 7-8, then 9, with position
 * variances in square metres. ProcesRecord is the entry point: it screens a record, reseeds the
 * state on a first fix or a long gap, and otherwise runs Predict then Correction. Correction reads
 * the predicted arrays that Predict writes, so it must follow a successful Predict.
 */
package com.tallano.location.toolkit.filter;

import com.tallano.location.toolkit.model.LocationRecord;

public class KalmanFilter {
    /**
     * Time of the last accepted fix, or -1 when there is none; only Correction and the reseed path
     * in ProcesRecord advance it, so repeated Predict calls all measure dT from the same fix.
     */
    private double lastTime=-1;
    private double [] predictedState =new double[4];
    private double [] state=new double[4];
    private double [] predictedCovariance=new double[10];
    private double [] covariance=new double[10];

    private FilterParameters filterParameters;

    public FilterParameters getFilterParameters() {
        return filterParameters;
    }

    // Meridian radius of curvature (WGS84)
    public double getM(double latitude){
        return 6.378137E06*(1-Math.pow(0.081819190842622,2))/Math.pow(1-Math.pow(0.081819190842622*Math.sin(latitude),2), 1.5);
    }

    // Prime vertical radius of curvature (WGS84)
    public double getN(double latitude){
        return 6.378137E06/Math.pow(1-Math.pow(0.081819190842622*Math.sin(latitude),2), 0.5);
    }

    public KalmanFilter(double accelerationSigma,double velocitySigma,double maxTimeGap) {
        FilterReset();
        this.filterParameters=new FilterParameters(accelerationSigma,velocitySigma,maxTimeGap);
    }

    public KalmanFilter(FilterParameters filterParameters) {
        FilterReset();
        this.filterParameters = filterParameters;
    }

    public void FilterReset() {
        lastTime=-1;
        for (int i = 0; i < 4; ++i) {
            predictedState[i]=0;
            state[i]=0;
        }
        for (int i = 0; i < 10; ++i) {
            predictedCovariance[i]= 0;
            covariance[i]=0;
        }
    }
    /**
     * which == 1 reads the predicted arrays and any other value reads the corrected ones; of the
     * covariance only the two position variances, indices 0 and 4, are used.
     */
    public LocationRecord ConvertStateToLocation(int which, double _time){
        double localState[]=new double[6];
        LocationRecord _lr = new LocationRecord();
        if (which == 1) {
            localState[0]=predictedState[0];
            localState[1]=predictedState[1];
            localState[2]=predictedState[2];
            localState[3]=predictedState[3];
            localState[4]=predictedCovariance[0];
            localState[5]=predictedCovariance[4];
        }
        else {
            localState[0]=state[0];
            localState[1]=state[1];
            localState[2]=state[2];
            localState[3]=state[3];
            localState[4]=covariance[0];
            localState[5]=covariance[4];
        }
        _lr.m_time = _time;
        _lr.m_lat = localState[0]/(Math.PI / 180.0);
        _lr.m_lon = localState[1]/(Math.PI / 180.0);
        // atan2(east, north) gives degrees clockwise from north: north 0, east 1 gives 90, while
        // north 0, east -1 gives -90, which the next step lifts to 270.
        _lr.m_heading = (float)(Math.atan2(localState[3], localState[2])/(Math.PI/180));
        if (_lr.m_heading < 0)
            _lr.m_heading += 360.0f;
        _lr.m_speed = (float)Math.sqrt(localState[2]*localState[2] + localState[3]*localState[3]);
        double e = Math.sqrt(localState[4]);
        double n = Math.sqrt(localState[5]);
        // e*e+n*n is just the sum of the two position variances, so variances of 50 and 50 give an
        // accuracy of 10 m.
        _lr.m_pos_acc = (float)Math.sqrt(e*e+n*n);
        _lr.m_src = 0x10;
        _lr.m_error = 0;
        _lr.m_validFields=507;
        return _lr;
    };

    /**
     * lat is in radians and alt in metres is added to both radii; if time is not after lastTime it
     * returns a record with m_error 2 and leaves the predicted arrays untouched.
     */
    public LocationRecord Predict(double time,double lat,double alt) {
        LocationRecord _tmp = new LocationRecord();
        double dT = time - lastTime;
        if (dT <= 0) {
            _tmp.m_error=2;
            _tmp.m_validFields=256;
            return _tmp;
        }
        double dT2=dT*dT;
        double dT3=dT2*dT;
        double dT4 = dT3 * dT;
        // The radii turn metres per second into radians per second: north velocity over M advances
        // latitude, and east velocity over RE = N·cos(lat) advances longitude.
        double M = getM(lat) + alt;
        double N = getN(lat) + alt;
        double RE = N * Math.cos(lat);
        double AccelSig = filterParameters.accelerationSigma;
        AccelSig = AccelSig * AccelSig;
        predictedState[0]=state[0] + state[2] * dT / M;
        predictedState[1]=state[1] + state[3] * dT / RE;
        predictedState[2]=state[2];
        predictedState[3]=state[3];
        // Computes F·P·Fᵀ for constant velocity, where each position row gains dT times its
        // velocity row; the north-east term at index 1 picks up dT·(P03+P12)+dT²·P23.
        predictedCovariance[0]=covariance[0] + covariance[2] * dT + (covariance[2] + covariance[7] * dT) * dT;
        predictedCovariance[1]=covariance[1] + covariance[5] * dT + (covariance[3] + covariance[8] * dT) * dT;
        predictedCovariance[2]=covariance[2] + covariance[7] * dT;
        predictedCovariance[3]=covariance[3] + covariance[8] * dT;
        predictedCovariance[4]=covariance[4] + covariance[6] * dT + (covariance[6] + covariance[9] * dT) * dT;
        predictedCovariance[5]=covariance[5] + covariance[8] * dT;
        predictedCovariance[6]=covariance[6] + covariance[9] * dT;
        predictedCovariance[7]=covariance[7];
        predictedCovariance[8]=covariance[8];
        predictedCovariance[9]=covariance[9];
        // Adds white-noise acceleration scaled by accelerationSigma squared: dT⁴/4 on position
        // variances, dT³/2 on position-velocity terms and dT² on velocity variances. With sigma 1
        // and dT 2 each of these six entries grows by 4.
        predictedCovariance[0] += AccelSig * dT4 / 4.0;
        predictedCovariance[2] += AccelSig * dT3 / 2.0;
        predictedCovariance[4] += AccelSig * dT4 / 4.0;
        predictedCovariance[6] += AccelSig * dT3 / 2.0;
        predictedCovariance[7] += AccelSig * dT2;
        predictedCovariance[9] += AccelSig * dT2;
        return ConvertStateToLocation(1, time);
    }

    /**
     * lat and alt should match those given to Predict so the radian-to-metre conversions agree.
     */
    public LocationRecord Correction(LocationRecord _lr,double lat,double alt){
        double M = getM(lat) + alt;
        double N = getN(lat) + alt;
        double RE = N * Math.cos(lat);
        // Scaling by 0.707107 splits horizontal accuracy evenly over two axes; squared it is the
        // per-axis variance, so an accuracy of 10 m gives 50 m² north and 50 m² east.
        double pos_err = _lr.m_pos_acc * 0.707107;
        pos_err = pos_err * pos_err;

        double S[]=new double[3];
        S[0]=predictedCovariance[0] + pos_err;
        S[1]=predictedCovariance[1];
        S[2]=predictedCovariance[4] + pos_err;
        // S is the 2x2 innovation covariance stored as [00, 01, 11]; dividing by S[0] makes the
        // singularity test scale-free: [4, 1, 4] becomes [1, 0.25, 1] with determinant 0.9375.
        double f = 1.0f / S[0];
        S[0] = S[0] * f;
        S[1] = S[1] * f;
        S[2] = S[2] * f;
        double det = S[0] * S[2] - S[1] * S[1];
        if (det < 1.0e-07) {
            LocationRecord _tmp = new LocationRecord();
            _tmp.m_error = 4;
            _tmp.m_validFields=256;
            return _tmp;
        }
        // f becomes 1 over the unscaled determinant, so invS is the true inverse: for [4, 1, 4], f
        // = 0.25/0.9375 = 4/15 and invS = [4/15, -1/15, 4/15].
        f = f / det;
        double	 invS[]=new double[3];
        invS[0]=S[2]*f;
        invS[1]=-f*S[1];
        invS[2]=f*S[0];
        // The 4x2 gain P·Hᵀ·S⁻¹ stored row by row, two entries each for north, east, north
        // velocity and east velocity.
        double	SPI_K[]=new double[8];
        SPI_K[0]=predictedCovariance[0]*invS[0] + predictedCovariance[1]*invS[1];
        SPI_K[1]=predictedCovariance[0]*invS[1] + predictedCovariance[1]*invS[2];
        SPI_K[2]=predictedCovariance[1]*invS[0] + predictedCovariance[4]*invS[1];
        SPI_K[3]=predictedCovariance[1]*invS[1] + predictedCovariance[4]*invS[2];
        SPI_K[4]=predictedCovariance[2]*invS[0] + predictedCovariance[5]*invS[1];
        SPI_K[5]=predictedCovariance[2]*invS[1] + predictedCovariance[5]*invS[2];
        SPI_K[6]=predictedCovariance[3]*invS[0] + predictedCovariance[6]*invS[1];
        SPI_K[7]=predictedCovariance[3]*invS[1] + predictedCovariance[6]*invS[2];

        double inn_lat = (_lr.m_lat * (Math.PI / 180.0) - predictedState[0])*M;
        double inn_long = (_lr.m_lon * (Math.PI / 180.0) - predictedState[1])*RE;
        // Innovations were converted to metres with M and RE, so position corrections are divided
        // back to radians while velocity corrections stay in metres per second.
        state[0]=predictedState[0]+(SPI_K[0]*inn_lat+SPI_K[1]*inn_long)/M;
        state[1]=predictedState[1]+(SPI_K[2]*inn_lat+SPI_K[3]*inn_long)/RE;
        state[2]=predictedState[2]+SPI_K[4]*inn_lat+SPI_K[5]*inn_long;
        state[3]=predictedState[3]+SPI_K[6]*inn_lat+SPI_K[7]*inn_long;

        // Applies P − K·H·P to the upper triangle only: each entry subtracts its gain row times
        // the matching position column of the predicted covariance.
        covariance[0]=predictedCovariance[0] - (SPI_K[0] * predictedCovariance[0] + SPI_K[1] * predictedCovariance[1]);
        covariance[1]=predictedCovariance[1] - (SPI_K[0] * predictedCovariance[1] + SPI_K[1] * predictedCovariance[4]);
        covariance[2]=predictedCovariance[2] - (SPI_K[0] * predictedCovariance[2] + SPI_K[1] * predictedCovariance[5]);
        covariance[3]=predictedCovariance[3] - (SPI_K[0] * predictedCovariance[3] + SPI_K[1] * predictedCovariance[6]);

        covariance[4]=predictedCovariance[4] - (SPI_K[2] * predictedCovariance[1] + SPI_K[3] * predictedCovariance[4]);
        covariance[5]=predictedCovariance[5] - (SPI_K[2] * predictedCovariance[2] + SPI_K[3] * predictedCovariance[5]);
        covariance[6]=predictedCovariance[6] - (SPI_K[2] * predictedCovariance[3] + SPI_K[3] * predictedCovariance[6]);

        covariance[7]=predictedCovariance[7] - (SPI_K[4] * predictedCovariance[2] + SPI_K[5] * predictedCovariance[5]);
        covariance[8]=predictedCovariance[8] - (SPI_K[4] * predictedCovariance[3] + SPI_K[5] * predictedCovariance[6]);
        covariance[9]=predictedCovariance[9] - (SPI_K[6] * predictedCovariance[3] + SPI_K[7] * predictedCovariance[6]);
        lastTime=_lr.m_time;
        return ConvertStateToLocation(2, _lr.m_time);
    }

    public LocationRecord ProcesRecord(LocationRecord _lr, double max_accuracy, int reject_source) {
        // Drops the record when flag 8 is set and m_src shares a bit with reject_source.
        if (_lr.isValid(8) && (_lr.m_src & reject_source) != 0) {
            LocationRecord _tmp = new LocationRecord();
            _tmp.m_error = 2;
            _tmp.m_validFields=256;
            return _tmp;
        }
        // Flags 1, 2, 32 and 16 are all required, so the accuracy test below always applies.
        if (   !_lr.isValid(1) || !_lr.isValid(2)
                || !_lr.isValid(32) || !_lr.isValid(16)   ) {
            LocationRecord _tmp = new LocationRecord();
            _tmp.m_error = 2;
            _tmp.m_validFields=256;
            return _tmp;
        }
        if (_lr.isValid(16) && _lr.m_pos_acc > max_accuracy) {
            LocationRecord _tmp = new LocationRecord();
            _tmp.m_error = 2;
            _tmp.m_validFields=256;
            return _tmp ;
        }
        double pos_err = _lr.m_pos_acc * 0.707107;
        pos_err = pos_err * pos_err;
        double posSig = filterParameters.velocitySigma;
        posSig = posSig * posSig;
        double dT = 0.0;
        if (lastTime > 0)
            dT = _lr.m_time - lastTime;
        if (dT < 0) {
            LocationRecord _tmp = new LocationRecord();
            _tmp.m_error = 2;
            _tmp.m_validFields=256;
            return _tmp ;
        }
        // Reseeds on the first fix or after a gap above maxTimeGap: with maxTimeGap 5 and a fix at
        // 100, a fix at 107 reseeds while one at 103 runs Predict and Correction with dT 3.
        if (lastTime < 0 || dT > filterParameters.maxTimeGap) {
            FilterReset();
            state[0]= _lr.m_lat * (Math.PI / 180.0);
            state[1]= _lr.m_lon * (Math.PI / 180.0);
            // Velocity starts at zero with variance velocitySigma squared on each axis and no
            // cross terms.
            state[2]= 0.0f;
            state[3]= 0.0f;
            covariance[0]= pos_err;
            covariance[1]= 0.0;
            covariance[2]= 0.0;
            covariance[3]= 0.0;
            covariance[4]= pos_err;
            covariance[5]= 0.0;
            covariance[6]= 0.0;
            covariance[7]= posSig;
            covariance[8]= 0.0;
            covariance[9]= posSig;
            lastTime=_lr.m_time;
            LocationRecord _tmp = ConvertStateToLocation(2, _lr.m_time);
            _tmp.m_reset_flag = true;
            _tmp.m_validFields|= 0x200;
            if (_lr.isValid(4)) {
                _tmp.m_alt = _lr.m_alt;
                _tmp.m_validFields|= 4;
            }
            return _tmp;
        }
        double alt = 0.0;
        if (_lr.isValid(4))
            alt = _lr.m_alt;
        // Both steps take the last corrected latitude for the radii; a repeated timestamp (dT 0)
        // fails inside Predict with m_error 2.
        LocationRecord _tmp = Predict(_lr.m_time, state[0], alt);
        if (_tmp.m_error != 0)
            return _tmp;
        _tmp = Correction(_lr, state[0], alt);
        if (_lr.isValid(4)) {
            _tmp.m_alt = _lr.m_alt;
            _tmp.m_validFields|= 4;
        }
        return _tmp;
    }
}
