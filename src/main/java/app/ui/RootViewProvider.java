/*
 * Redeclares ViewBinding's getRoot, returning the binding's top-level View.
 */
package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface RootViewProvider extends ViewBinding {
   View getRoot();
}
