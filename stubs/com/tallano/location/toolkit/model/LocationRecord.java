// Stand-in for the tallano location SDK (not served): a fix as the Kalman filters take it (degrees, seconds, metres); m_validFields flags which fields are set.
package com.tallano.location.toolkit.model;

public class LocationRecord {
    public double m_time;
    public double m_lat;
    public double m_lon;
    public double m_alt;
    public float m_heading;
    public float m_speed;
    public float m_pos_acc;
    public int m_src;
    public int m_error;
    public int m_validFields;
    public boolean m_reset_flag;

    public boolean isValid(int field) {
        return (m_validFields & field) != 0;
    }
}
