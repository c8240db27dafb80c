/*
 * Lists the two motion modes a MotionModeProvider can report.
 */
package app.motion;

public enum MotionMode {
    STANDARD_MOTION,
    REDUCED_MOTION;
}
