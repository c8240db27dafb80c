/*
 * Declares attempt counting, failure recording and delay lookup for a retry loop.
 */
package app.retry;

public interface RetryPolicy {
    boolean consumeAttempt();

    void resetFailures();

    long getDelayMillis();

    void recordFailure();

    void giveUp();
}
