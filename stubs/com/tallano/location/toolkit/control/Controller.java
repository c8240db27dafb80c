// Stand-in for the tallano location SDK (not served): what the service starts, stops and destroys (interval and delay in ms).
package com.tallano.location.toolkit.control;

import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.SessionInfo;

public interface Controller {
    void init(SessionInfo session);

    void start(int interval, int delay, LocationOptions options);

    void stop();

    boolean isRunning();

    void onDestroy();
}
