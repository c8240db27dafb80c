/*
 * Estimates the speed of scroll-axis motion from recent MotionEvents, kept in a 20-slot ring of
 * values and timestamps tracked by index and sampleCount. addMovement appends samples,
 * computeCurrentVelocity turns the retained samples into a clamped velocity, and getAxisVelocity
 * reads it back. Each stored value is divided by the time since the previous sample, so it acts as
 * the distance moved in that step, giving amount per millisecond before scaling.
 */
package app.input;

import android.view.MotionEvent;

public class VelocityTracker {
    /**
     * The ring has a fixed capacity of 20, so once it is full the oldest slot is overwritten.
     */
    public final float[] values = new float[20];
    public final long[] timestamps = new long[20];
    public float velocity = 0.0f;
    public int sampleCount = 0;
    public int index = 0;

    /**
     * Converts an accumulated energy E back into a speed as sqrt(2·|E|), keeping the sign of E.
     * For example, 2 gives 2 and 5 gives about 3.16.
     */
    public static float signedSqrt(float value) {
        return (value < 0.0f ? -1.0f : 1.0f) * ((float) Math.sqrt(Math.abs(value) * 2.0f));
    }

    public void addMovement(MotionEvent motionEvent) {
        long eventTime = motionEvent.getEventTime();
        // A pause of more than 40 ms starts a new series of samples
        if (this.sampleCount != 0) {
            long[] times = this.timestamps;
            int lastIndex = this.index;
            if (eventTime - times[lastIndex] > 40) {
                clear();
            }
        }
        // The index is advanced before the write, so index always points at the newest sample.
        this.index = (this.index + 1) % 20;
        int count = this.sampleCount;
        if (count != 20) {
            this.sampleCount = count + 1;
        }
        this.values[this.index] = motionEvent.getAxisValue(MotionEvent.AXIS_SCROLL);
        this.timestamps[this.index] = eventTime;
    }

    public final void clear() {
        this.sampleCount = 0;
        this.velocity = 0.0f;
    }

    public void computeCurrentVelocity(int units, float maxVelocity) {
        // sampleMotion yields amount per millisecond, so a units value of 1000 gives amount per
        // second. The result is then clamped to ±|maxVelocity|.
        this.velocity = sampleMotion() * units;
        if (this.velocity < (-Math.abs(maxVelocity))) {
            this.velocity = -Math.abs(maxVelocity);
        } else if (this.velocity > Math.abs(maxVelocity)) {
            this.velocity = Math.abs(maxVelocity);
        }
    }

    public float getAxisVelocity(int axis) {
        if (axis != MotionEvent.AXIS_SCROLL) {
            return 0.0f;
        }
        return this.velocity;
    }

    /**
     * Trimming old samples lowers sampleCount for good, so later calls see fewer samples.
     */
    public final float sampleMotion() {
        int newestIndex = this.index;
        long nextTime;
        long sampleTime;
        if (this.sampleCount < 2) {
            return 0.0f;
        }
        // Finds the oldest retained slot. For example, index 1 with 5 samples gives (21 − 4) % 20
        // = 17.
        int previousOffset = ((newestIndex + 20) - (this.sampleCount - 1)) % 20;
        // Drop samples more than 100 ms older than the newest one
        for (long newestTime = this.timestamps[newestIndex]; newestTime - this.timestamps[previousOffset] > 100; ) {
            this.sampleCount--;
            previousOffset = (previousOffset + 1) % 20;
        }
        if (this.sampleCount < 2) {
            return 0.0f;
        }
        if (this.sampleCount == 2) {
            long[] times = this.timestamps;
            int nextOffset = (previousOffset + 1) % 20;
            nextTime = times[nextOffset];
            sampleTime = times[previousOffset];
            if (nextTime == sampleTime) {
                return 0.0f;
            }
            // With exactly two samples, the result is the newer value divided by the time gap
            // between them.
            return this.values[nextOffset] / (((float) (nextTime - sampleTime)));
        }
        // Accumulate the kinetic energy of the samples and convert it back to a velocity
        float sum = 0.0f;
        int chunkIndex = 0;
        for (int n = 0; n < this.sampleCount - 1; n++) {
            int sampleOffset = (n + previousOffset) % 20;
            long[] times = this.timestamps;
            long startTime = times[sampleOffset % 20];
            int nextIndex = (sampleOffset + 1) % 20;
            sampleTime = times[nextIndex];
            // Pairs with equal timestamps are skipped, which also avoids dividing by zero.
            if (sampleTime != startTime) {
                chunkIndex++;
                float previousVelocity = signedSqrt(sum);
                float currentVelocity = this.values[nextIndex] / (((float) (sampleTime - startTime)));
                float energyDelta = (currentVelocity - previousVelocity) * Math.abs(currentVelocity);
                sum += energyDelta;
                // For the first pair the previous speed is 0, so the delta is v·|v|, and halving
                // it makes signedSqrt return v. For example, 4 over 2 ms gives v = 2 and sum = 2.
                // A next step of 6 over 2 ms gives v = 3 and a delta of (3 − 2)·3 = 3, so sum = 5
                // and the speed is about 3.16.
                if (chunkIndex == 1) {
                    sum = energyDelta * 0.5f;
                }
            }
        }
        return signedSqrt(sum);
    }
}
