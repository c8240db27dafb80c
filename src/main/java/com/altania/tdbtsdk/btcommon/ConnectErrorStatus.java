package com.altania.tdbtsdk.btcommon;

/**
 * record the error status.
 */
public abstract class ConnectErrorStatus {

    /**
     * time of the 133 connect error.
     */
    public static long error133Time;

    /**
     * get error time.
     *
     * @return time
     */
    public static long get133ErrorTime() {
        // Returns 0 until set133ErrorTime is called.
        return error133Time;
    }

    /**
     * set error time.
     *
     * @param time time
     */
    public static void set133ErrorTime(final long time) {
        // Static and unsynchronized, so all callers share one value and concurrent writes are not
        // ordered.
        error133Time = time;
    }
}
