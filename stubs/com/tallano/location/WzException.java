// Stand-in for the tallano location SDK (not served): an error with the SDK's numeric code (1008: no appkey, 1010: not found, 1002: no signal).
package com.tallano.location;

public class WzException extends Exception {
    private final int errorCode;

    public WzException(int errorCode) {
        super("location error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
