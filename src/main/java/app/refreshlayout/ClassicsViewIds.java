/*
 * Holds integer view identifiers for five views as static fields that are not final, so any code
 * can reassign them.
 */
package app.refreshlayout;

public abstract class ClassicsViewIds {
    public static int srl_classics_arrow = 2131297460;
    public static int srl_classics_center = 2131297461;
    public static int srl_classics_progress = 2131297462;
    public static int srl_classics_title = 2131297463;
    public static int srl_classics_update = 2131297464;
}
