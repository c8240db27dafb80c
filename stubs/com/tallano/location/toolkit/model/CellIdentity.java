// Stand-in for the tallano location SDK (not served): one cell tower seen by the phone (equal when radio, codes and cell id are equal).
package com.tallano.location.toolkit.model;

import java.io.Serializable;
import java.util.Objects;

public class CellIdentity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String radioType;
    public int signalStrength;
    public long mcc;
    public long mnc;
    public long lac;
    public long cid;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellIdentity)) return false;
        CellIdentity c = (CellIdentity) o;
        return mcc == c.mcc && mnc == c.mnc && lac == c.lac && cid == c.cid && Objects.equals(radioType, c.radioType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(radioType, mcc, mnc, lac, cid);
    }
}
