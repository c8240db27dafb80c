package app.ui;

import android.view.View;

/**
 * Supplies the root view of a screen or component.
 */
public interface RootViewProvider {
   View getRoot();
}
