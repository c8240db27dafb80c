/*
 * Holds a single integer view-tag resource identifier as a static field.
 */
package app.savedstate;

public abstract class SavedStateResIds {
    public static int view_tree_saved_state_registry_owner = 2131297660;
}
