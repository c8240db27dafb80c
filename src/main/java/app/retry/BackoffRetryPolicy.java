/*
 * Counts attempts down from five and picks a retry delay from how many failures have been
 * recorded.
 */
package app.retry;

public class BackoffRetryPolicy implements RetryPolicy {
    public final int maxAttempts = 5;
    public int attemptsLeft = this.maxAttempts;
    public int failureCount = 0;
    public long[] delays = {2000, 5000, 5000, 5000};

    @Override
    public boolean consumeAttempt() {
        // Starting from 5, the first five calls return true and the sixth returns false.
        this.attemptsLeft--;
        return this.attemptsLeft >= 0;
    }

    @Override
    public void resetFailures() {
        this.failureCount = 0;
    }

    @Override
    public long getDelayMillis() {
        // Failures 0–9 give 2000 ms, and every count from 10 upward gives 5000 ms. The index is
        // capped at 3, the last slot.
        int i = this.failureCount / 10;
        return delays[i > 3 ? 3 : i];
    }

    @Override
    public void recordFailure() {
        this.failureCount++;
    }

    @Override
    public void giveUp() {
        // After giveUp, the next consumeAttempt leaves −2 and returns false.
        this.attemptsLeft = -1;
    }
}
