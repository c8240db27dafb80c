// Stand-in for the tallano location SDK (not served): the listener a location client reports fixes and errors to.
package com.tallano.location;

public interface WzLocationListener {
    void onLocationReceived(WzLocation location);

    void onLocationError(WzException exception);
}
