// Stand-in for the tallano location SDK (not served): tells the controllers whether the phone is moving (active) so they can save battery when it is not.
package com.tallano.location.toolkit.control;

import android.content.Context;

import com.tallano.location.toolkit.model.LocationOptions;

public interface BatterySavingManager {
    void init(Context context);

    boolean isActive();

    void startProfile(int interval, int timeout, LocationOptions options);

    void stopProfile();
}
