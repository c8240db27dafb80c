// Stand-in for the tallano location SDK (not served): where the positioning service is reached: system property tallano.location.server (this machine by default).
package com.tallano.location.toolkit.util;

final class ServerSetting {
    private ServerSetting() {
    }

    static String base() {
        return System.getProperty("tallano.location.server", "http://127.0.0.1:8080");
    }
}
