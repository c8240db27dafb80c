/*
 * A mutable pair of x and y scale factors that defaults to 1 by 1. equalsXY compares both factors
 * exactly, and toString prints them as "XxY".
 */
package animation.keyframe;

public class ScaleXY {

	public float x;
	public float y;

	public ScaleXY(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public ScaleXY() {
		this(1, 1);
	}

	public boolean equalsXY(final float x, final float y) {
		return this.x == x && this.y == y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void set(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return getX() + "x" + getY();
	}

}
