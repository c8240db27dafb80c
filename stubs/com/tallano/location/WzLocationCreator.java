// Stand-in for the tallano location SDK (not served): rebuilds a WzLocation from a Parcel written by android.location.Location.
package com.tallano.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

final class WzLocationCreator implements Parcelable.Creator<WzLocation> {
    @Override
    public WzLocation createFromParcel(Parcel source) {
        return new WzLocation(Location.CREATOR.createFromParcel(source));
    }

    @Override
    public WzLocation[] newArray(int size) {
        return new WzLocation[size];
    }
}
