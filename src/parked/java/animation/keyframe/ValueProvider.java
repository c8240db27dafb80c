/*
 * Supplies a value to a keyframe animation at each frame. getValueInternal loads the single reused
 * FrameInfo with the frame data, then asks getValue for a result. By default getValue ignores the
 * frame data and returns the stored value, which is null unless one was given.
 */
package animation.keyframe;

import anim.KeyframeAnimation;

public class ValueProvider {

	public KeyframeAnimation callback;
	/**
	 * This one object is refilled on every call, so a FrameInfo passed to getValue must not be
	 * kept across frames.
	 */
	public final FrameInfo helper = new FrameInfo();
	public Object value = null;

	public ValueProvider() {}

	public ValueProvider(Object defaultValue) {
		value = defaultValue;
	}

	public Object getValue(FrameInfo frameInfo) {
		return  value;
	}

	public final Object getValueInternal(
			float startFrame,
			float endFrame,
			Object startValue,
			Object endValue,
			float linearKeyframeProgress,
			float interpolatedKeyframeProgress,
			float overallProgress) {
		return getValue(helper.set(
				startFrame,
				endFrame,
				startValue,
				endValue,
				linearKeyframeProgress,
				interpolatedKeyframeProgress,
				overallProgress));
	}

	public final void setCallback(KeyframeAnimation callback) {
		this.callback = callback;
	}
}
