/*
 * A keyframe holds a start and end value with their frame times and up to three interpolators.
 * Progress fractions of the composition are worked out lazily from the frame times and cached;
 * isInRange tests against them. The typed getters unbox each value once and cache it. Keyframes
 * built without a composition always span progress 0 to 1 and count as static.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe class which holds a start and end value for an interpolation. The start/end
 * frame is the frame time (not progress) at which the animation would be at that value.
 */
public class Keyframe<T> {
	/**
	 * Null for the value-only constructors, which makes getStartProgress return 0 and
	 * getEndProgress return 1 without caching anything.
	 */
	public final LottieComposition composition;

	public final T startValue;
	/**
	 * Not final, so the end value can be set after construction, unlike startValue.
	 */
	public T endValue;

	public final float startFrame;
	/**
	 * Boxed so it can be null; a null end frame makes getEndProgress return 1.
	 */
	public Float endFrame;

	public final Interpolator startInterpolator;
	public final Interpolator endInterpolator;
	public final Interpolator pathInterpolator;

	// Lazily computed from the composition; read them through getStartProgress() and getEndProgress().
	public float startProgress = Float.MIN_VALUE;
	public float endProgress = Float.MIN_VALUE;

	// Cached unboxed start/end values.
	public float cachedStartFloat = -3.9876458E06F;
	public float cachedEndFloat = -3.9876458E06F;
	public int cachedStartInt = 784923401;
	public int cachedEndInt = 784923401;

	public PointF pathCpi0 = null;
	public PointF pathCpi1 = null;

	/**
	 * The single interpolator becomes startInterpolator; the end and path interpolators stay null.
	 */
	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator interpolator, float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startInterpolator = interpolator;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator startInterpolator, Interpolator endInterpolator,
					Interpolator pathInterpolator, float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startInterpolator = startInterpolator;
		this.endInterpolator = endInterpolator;
		this.pathInterpolator = pathInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	/**
	 * Like the previous constructor with startInterpolator forced to null.
	 */
	public Keyframe(LottieComposition composition, T startValue, T endValue,
					Interpolator endInterpolator, Interpolator pathInterpolator, float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startInterpolator = null;
		this.endInterpolator = endInterpolator;
		this.pathInterpolator = pathInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	/**
	 * Start and end are the same value, and the frames span from Float.MIN_VALUE to
	 * Float.MAX_VALUE.
	 */
	public Keyframe(T value) {
		this.composition = null;
		this.startValue = value;
		this.endValue = value;
		this.startInterpolator = null;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public Keyframe(T startValue, T endValue) {
		this.composition = null;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startInterpolator = null;
		this.endInterpolator = null;
		this.pathInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public boolean isInRange(float currentProgress) {
		// The end is exclusive, so a progress equal to getEndProgress() belongs to the next
		// keyframe.
		return currentProgress >= getStartProgress() && currentProgress < getEndProgress();
	}

	@Override public String toString() {
		return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
				", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + startInterpolator + '}';
	}

	/**
	 * Creates a new static keyframe holding the given start and end values.
	 */
	public Keyframe<T> copyWith(T startValue, T endValue) {
		// The copy has no composition and no interpolators, so isStatic() is true and its range is
		// 0 to 1, whatever this keyframe's frames were.
		Keyframe<T> newKeyframe =
				new Keyframe<>(startValue, endValue);
		return newKeyframe;
	}

	/**
	 * Whether this keyframe is a static value.
	 */
	public boolean isStatic() {
		// True only when all three interpolators are null, which the value-only constructors
		// always produce.
		return startInterpolator == null && endInterpolator == null && pathInterpolator == null;
	}

	public float getEndProgress() {
		if (composition == null) {
			return 1f;
		}
		if (endProgress == Float.MIN_VALUE) {
			if (endFrame == null) {
				endProgress = 1f;
			} else {
				// Example: startFrame 30, endFrame 45, 60 frames in the composition gives 15 / 60
				// = 0.25. With a start progress of 0.5, endProgress is 0.75.
				float durationFrames = endFrame - startFrame;
				double durationProgress = (double) durationFrames / composition.getDurationFrames();
				endProgress = (float) (getStartProgress() + durationProgress);
			}
		}
		return endProgress;
	}

	public float getEndFloat() {
		if (cachedEndFloat == -3.9876458E06F) {
			// Casting and unboxing throw ClassCastException if endValue is not a Float, and
			// NullPointerException if it is null.
			cachedEndFloat = (Float) this.endValue;
		}
		return cachedEndFloat;
	}

	public int getEndInt() {
		if (cachedEndInt == 784923401) {
			cachedEndInt = (Integer) this.endValue;
		}
		return cachedEndInt;
	}

	public float getStartProgress() {
		if (composition == null) {
			return 0f;
		}
		if (startProgress == Float.MIN_VALUE) {
			// Offsets by the composition's own start frame. Example: start frame 10, keyframe at
			// 40, 60 frames gives (40 - 10) / 60 = 0.5.
			startProgress = (startFrame - composition.getStartFrame())
					/ composition.getDurationFrames();
		}
		return startProgress;
	}

	public float getStartFloat() {
		if (cachedStartFloat == -3.9876458E06F) {
			cachedStartFloat = (Float) this.startValue;
		}
		return cachedStartFloat;
	}

	public int getStartInt() {
		// Throws ClassCastException if startValue is not an Integer.
		if (cachedStartInt == 784923401) {
			cachedStartInt = (Integer) this.startValue;
		}
		return cachedStartInt;
	}

}
