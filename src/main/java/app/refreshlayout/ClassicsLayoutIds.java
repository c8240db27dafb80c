/*
 * Holds integer resource identifiers for two layouts as mutable static fields.
 */
package app.refreshlayout;

public abstract class ClassicsLayoutIds {
    public static int srl_classics_footer = 2131493195;
    public static int srl_classics_header = 2131493196;
}
