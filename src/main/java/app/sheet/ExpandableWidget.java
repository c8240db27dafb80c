/*
 * Declares the single query that reports whether a widget is expanded.
 */
package app.sheet;

public interface ExpandableWidget {
    boolean isExpanded();
}
