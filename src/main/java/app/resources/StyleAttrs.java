/*
 * A plain settings object whose fields start with fixed defaults, two of them copied from resource
 * ids when each instance is made.
 */
package app.resources;

public class StyleAttrs {

    public int firstAnchor = -1;

    public int secondAnchor = -1;

    public int thirdAnchor = -1;

    public int count;

    public int scaleAlpha = AnimatorResources.scale_with_alpha;

    public int flag = 0;

    public int whiteRadius = DrawableResources.white_radius;

    public int state = 0;

    public int defaultGravity = 17;
}
